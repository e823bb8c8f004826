package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.Task;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Messages of the homework detail screen: 0/15/16 a question loaded (15 and 16 read only), 200
 * answering allowed, 1 jump to a question, 101 answer of question arg1 kept, 102 handed in, 104/103 feedback sent
 * or not, 4/11/12 books (11 already there, 12 in the other book), 2/6/100 failures.
 */
final class HomeworkDetailHandler extends Handler {
	final HomeworkDetailActivity activity;

	HomeworkDetailHandler(HomeworkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Only code 0 hides the progress. Codes 15 and 16 show the question with its answer
			// and leave the progress as is.
			activity.hideProgress();
			activity.showQuestion(false);
			break;
		case 15:
		case 16:
			activity.showQuestion(true);
			break;
		case 200:
			activity.submitButton.setEnabled(true);
			break;
		case 1:
			// Keeps the current answer before currentIndex is moved to the picked question.
			activity.keepAnswer();
			// Example: at question 2, picking item 6 gives target 7, step 5 and isNext true.
			activity.isNext = activity.questionItems.indexOf(msg.obj) + 1 > activity.currentIndex;
			activity.step = Math.abs(activity.questionItems.indexOf(msg.obj) + 1 - activity.currentIndex);
			activity.currentIndex = activity.questionItems.indexOf(msg.obj) + 1;
			activity.loadQuestion();
			break;
		case 101:
			((Task) activity.questions.get(msg.arg1)).markDone();
			activity.questionAdapter.notifyDataSetChanged();
			break;
		case 102:
			activity.hideProgress();
			// Cleared before finish so a later keepAnswer stores nothing and back no longer
			// prompts.
			activity.canSubmit = false;
			activity.setResult(HomeworkDetailActivity.RESULT_OK);
			IntentHelper.showToast(activity, "提交成功");
			activity.finish();
			break;
		case 104:
			activity.hideProgress();
			IntentHelper.showToast(activity, "反馈成功");
			break;
		case 103:
			activity.hideProgress();
			IntentHelper.showToast(activity, "反馈失败");
			break;
		case 4:
			IntentHelper.showToast(activity, "加入成功");
			break;
		case 11:
			IntentHelper.showToast(activity, "该题已经加入过了");
			break;
		case 12:
			// The question is already in the other book: offer to move it.
			if (Integer.valueOf(2).equals(msg.obj)) {
				activity.runOnUiThread(new MoveToWrongBookRunnable(activity));
			} else {
				activity.runOnUiThread(new MoveToGoodBookRunnable(activity));
			}
			break;
		case 2:
			activity.hideProgress();
			IntentHelper.showToast(activity, "信息错误或会话超时，请重新登录");
			break;
		case 6:
			activity.hideProgress();
			IntentHelper.showToast(activity, "哎呀，网络不给力");
			break;
		case 100:
			activity.hideProgress();
			IntentHelper.showToast(activity, "提交失败");
			break;
		default:
			break;
		}
		// Runs after the switch for every code, including unknown ones.
		super.handleMessage(msg);
	}
}
