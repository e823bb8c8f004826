/*
 * Opens the question detail screen for the article behind a tapped row of the
 * BangBangZuiDuoActivity list, passing 2 to IntentHelper.startQuestionDetail.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.tools.IntentHelper;

final class ZuiDuoItemClickListener implements AdapterView.OnItemClickListener {

	final BangBangZuiDuoActivity activity;

	ZuiDuoItemClickListener(BangBangZuiDuoActivity bangBangZuiDuoActivity) {
		activity = bangBangZuiDuoActivity;
	}

	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		// Taps on position 0 or on the activity's footer view are ignored.
		if (position == 0 || view == activity.footerView)
			return;
		Article article = null;
		// A TextView row holds the Article in its own tag; other rows hold it in the tag of their
		// question_listitem_username TextView, and no Article means no navigation.
		if (view instanceof TextView) {
			article = (Article) view.getTag();
		} else {
			TextView tv = (TextView) view
					.findViewById(R.id.question_listitem_username);
			article = (Article) tv.getTag();
		}
		if (article == null)
			return;
		// 跳转到问题详情界面
		IntentHelper.startQuestionDetail(view.getContext(),
				article, 2);
	}
}
