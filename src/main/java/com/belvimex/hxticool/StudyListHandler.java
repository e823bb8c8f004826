/*
 * Applies loader results on the handler's thread. It closes the loading indicator for every
 * message, then either fills the study list or shows a network-error toast.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import com.belvimex.hxticool.tools.IntentHelper;

final class StudyListHandler extends Handler{
	final StepStudyListActivity activity;
	StudyListHandler(StepStudyListActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
		super.handleMessage(msg);

		// StudyListLoader sets only arg1 on its success message, so what stays 0 and the message
		// reaches the first case; message 10 is the loader's failure signal.
		switch (msg.what) {
		case 0:
			activity.items.addAll((List) msg.obj);
			activity.adapter = new StudyListAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 10:
			IntentHelper.showToast(StepStudyListActivity.context,"网络出错");
			break;
		default:
			break;
		}

	}
}
