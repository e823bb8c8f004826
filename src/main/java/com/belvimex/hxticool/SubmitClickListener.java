/*
 * Handles the publish button. onClick hides the keyboard and refuses blank text while
 * AppConfig.listCount is 0. Otherwise it shows the message layout, hides the button and runs
 * itself on a new thread, which uploads the images and then posts according to pub.mode.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.StringUtil;

/**
 * Publish button of BangBangPub: refuses an empty post, then uploads the photos and posts by mode
 * on a worker thread (0 question, 1 daily guess, 2 comment, 3 daily-guess comment).
 */
final class SubmitClickListener implements View.OnClickListener, Runnable {
	final BangBangPub pub;

	SubmitClickListener(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	@Override
	public final void onClick(View v) {
		pub.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Blank text still passes when listCount is not 0.
		if (StringUtil.isEmpty(pub.contentEdit.getText().toString().trim()) && AppConfig.listCount == 0) {
			IntentHelper.showToast(BangBangPub.appContext, "请输入内容");
			return;
		}
		BangBangPub.messageLayout.setVisibility(View.VISIBLE);
		pub.submitButton.setVisibility(View.GONE);
		new Thread(this).start();
	}

	@Override
	public final void run() {
		// A RuntimeException during the upload sends message 100 and stops before any post; other
		// exceptions are not caught here.
		try {
			BangBangPub.uploadImages(pub);
		} catch (RuntimeException e) {
			e.printStackTrace();
			pub.handler.sendEmptyMessage(100);
			return;
		}
		// Each posting task is run with run() on this same worker thread, so it always follows the
		// upload. Modes 3 and above fall to the default branch.
		switch (pub.mode) {
		case 0:
			new QuestionPostThread(this).run();
			break;
		case 1:
			new DailyGuessPostTask(pub).run();
			break;
		case 2:
			new CommentPostTask(pub).run();
			break;
		default:
			new DailyGuessCommentTask(pub).run();
			break;
		}
	}
}
