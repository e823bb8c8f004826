/*
 * Opens the online image viewer at the tapped thumbnail. The three thumbnail ids map to indexes 0,
 * 1 and 2, and the image list comes from the clicked view's tag.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

import java.util.List;

//图片点击事件
final class ImageClickListener implements View.OnClickListener {
	ImageClickListener(QuestionDetail detail) {
		super();
		this.detail = detail;
	}
	final QuestionDetail detail;
	@Override
	public final void onClick(View view) {
		// Any other view id falls through with index 0.
		int pos = 0;
		switch (view.getId()) {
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
		IntentHelper.showOnlineImages(
				view.getContext(), pos, (List) view.getTag());
	}
}
