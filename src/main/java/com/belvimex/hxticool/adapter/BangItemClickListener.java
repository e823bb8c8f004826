/*
 * Maps a tap on one of three thumbnail views to index 0, 1 or 2 and opens the image viewer at that
 * image.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.List;

final class BangItemClickListener implements View.OnClickListener {
	BangItemClickListener(BangAdapter arg0) {
		this.adapter = arg0;
	}

	final BangAdapter adapter;

	public final void onClick(View v) {
		int pos = 0;
		switch (v.getId()) {
		case R.id.question_listitem_image1:
			pos = 0;
			break;
		case R.id.question_listitem_image2:
			pos = 1;
			break;
		case R.id.question_listitem_image3:
			pos = 2;
			break;
		}
		// The tag must hold the row's List<String> of image URLs; the cast is unchecked.
		List<String> imgUrl = (List<String>) v.getTag();
		IntentHelper.showNotesImages(v.getContext(), pos, imgUrl);
	}
}
