/*
 * Opens the question detail screen for the article behind a tapped row of the
 * BangBangYiCaiActivity list, passing 3 to IntentHelper.startQuestionDetail.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.tools.IntentHelper;

final class YiCaiItemClickListener implements AdapterView.OnItemClickListener {

	final BangBangYiCaiActivity activity;

	YiCaiItemClickListener(BangBangYiCaiActivity bangBangYiCaiActivity) {
		activity = bangBangYiCaiActivity;
	}

	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		// Position 0 and the activity's footer view never open anything.
		if (position == 0 || view == activity.footerView)
			return;

		Article article = null;

		// A row that is itself a TextView carries the Article in its own tag; otherwise the tag of
		// its question_listitem_username TextView is used, and a missing tag ends the click.
		if (view instanceof TextView) {
			article = (Article) view.getTag();
		} else {
			TextView tv = (TextView) view
					.findViewById(R.id.question_listitem_username);
			article = (Article) tv.getTag();
		}

		if (article == null)
			return;

		// 跳转到问题详情
		IntentHelper
				.startQuestionDetail(view.getContext(), article, 3);
	}
}
