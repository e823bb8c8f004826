/*
 * Shows the outcome of a feedback submission: 0 for empty text, 1 for success, which also closes
 * the screen, and 2 for failure. The loading indicator is dismissed for every message, including
 * codes that no case matches.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

final class FeedBackHandler extends Handler {
	final FeedBackActivity activity;


	FeedBackHandler(final FeedBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		activity.dismissLoading();

		switch (message.what) {
		case 0:
			IntentHelper.showToast(FeedBackActivity.context, "内容不能为空！");
			break;
		case 1:
			IntentHelper.showToast(FeedBackActivity.context, "提交成功！");
			activity.finish();
			break;
		case 2:
			IntentHelper.showToast(FeedBackActivity.context, "提交失败！");
			break;
		}
	}
}
