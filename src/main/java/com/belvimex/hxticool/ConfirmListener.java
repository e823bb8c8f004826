/*
 * Confirm-button handler for the feedback dialog. Non-empty trimmed text closes the dialog, shows
 * loading and starts a FeedbackThread with that text; empty or blank text only shows a toast and
 * keeps the dialog open.
 */
package com.belvimex.hxticool;

import android.text.TextUtils;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class ConfirmListener implements View.OnClickListener {
	ConfirmListener(TiCoolWork T) {
		super();
		activity = T;
	}

	public final void onClick(View view) {
		String content = this.activity.confirmEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(content)) {
			activity.dialog.dismiss();
			activity.showLoading();
			new FeedbackThread(this, content).start();
		} else {
			IntentHelper.showToast(BaseActivity.context, "不能为空");
		}
		
	}

	final TiCoolWork activity;
}
