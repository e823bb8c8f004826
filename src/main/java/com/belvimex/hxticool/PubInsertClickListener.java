/*
 * Offers to clear the post text, but only when StringUtil.isEmpty reports the text field as
 * non-empty. The dialog is given both the field and the word-count view.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.StringUtil;

final class PubInsertClickListener implements View.OnClickListener {
	final BangBangPub pub;

	PubInsertClickListener(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	@Override
	public final void onClick(View v) {
		if (!StringUtil.isEmpty(pub.contentEdit.getText().toString())) {
			IntentHelper.showClearWordsDialog(v.getContext(), pub.contentEdit,
					pub.wordCountView);
		}
	}
}
