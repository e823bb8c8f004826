/*
 * Opens the note image viewer at the tapped thumbnail. The view id gives the start index, 0 to 2,
 * and the view's tag, set by NoteAdapter.getView, supplies the full image list.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.List;

final class NoteImageClickListener implements View.OnClickListener {
	final NoteAdapter adapter;

	NoteImageClickListener(NoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// A view with any other id starts the viewer at index 0.
		int index = 0;
		switch (view.getId()) {
		case R.id.question_listitem_image1:
			index = 0;
			break;
		case R.id.question_listitem_image2:
			index = 1;
			break;
		case R.id.question_listitem_image3:
			index = 2;
			break;
		}
		IntentHelper.showNotesImages(view.getContext(), index, (List) view.getTag());
	}
}
