/*
 * Submits the feedback text on a worker thread when it is non-empty. Empty text instead posts
 * message 0 without showing the loading indicator.
 */
package com.belvimex.hxticool;

import android.view.View;

final class FeedBackSubmitListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackSubmitListener(final FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String value = activity.feedbackText.getText().toString();
		if (value != null && !value.equals("")) {
			activity.showLoading();
			new Thread(new FeedBackSubmitRunnable(activity)).start();
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
