/*
 * Runs the launcher activity's reactions to numbered messages posted by its worker threads and
 * listeners, such as the copy threads (100 to 103) and ScoreRateThread (150).
 */
package com.belvimex.hxticool;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;

final class LaucherHandler extends Handler {

	final LaucherActivity activity;

	LaucherHandler(LaucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 2, 4 and 150 only end the pending task; 9 and 10 also show a toast; unknown codes
		// are ignored.
		switch (msg.what) {
		case 2:
			activity.onTaskDone();
			break;
		case 4:
			activity.onTaskDone();
			break;
		case 7:
			// The stored microblog token and account keys are removed only for users whose login
			// type is 1.
			if (activity.user.getLoginType() == 1) {
				SharedPreferences.Editor editor = activity.preferences.edit();
				editor.remove("weibotoken");
				editor.remove("xinlang_nick");
				editor.remove("xinlang_uid");
				editor.remove("xinlang_username");
				editor.commit();
			}
			break;
		case 8:
			IntentHelper.showToast(LaucherActivity.context, "分享微博失败，请检查网络连接！");
			break;
		case 9:
			activity.onTaskDone();
			IntentHelper
					.showToast(LaucherActivity.context,
							"您的绑定已过期或者未绑定，请先去个人中心-微博绑定中绑定！");
			break;
		case 10:
			activity.onTaskDone();
			IntentHelper.showToast(LaucherActivity.context, "分享成功！");
			break;
		case 11:
			((BannerAdapter) activity.indexGallery.getAdapter()).notifyDataSetChanged();
			activity.initGridView();
			activity.startBannerTimer();
			break;
		case 12:
			// Selects the current page, then advances the counter: with currentPage 3 the gallery
			// shows item 3, and the next 12 message shows item 4.
			activity.indexGallery.setSelection(activity.currentPage);
			activity.currentPage++;
			break;
		case 100:
			activity.openKlModule();
			break;
		case 101:
			IntentHelper.startShowBook(activity);
			activity.finish();
			break;
		case 102:
			// Codes 102 and 103 finish a launch that MenuItemClickListener deferred for a database
			// copy, setting the same module names it sets when the file already exists.
			AppConfig.currentModule = (String) AppConfig.moduleNames.get(2);
			IntentHelper.startZhenAndExmaSelect(activity, 2);
			activity.finish();
			break;
		case 103:
			AppConfig.currentModule = (String) AppConfig.moduleNames.get(3);
			IntentHelper.startZhenAndExmaSelect(activity, 3);
			activity.finish();
			break;
		case 104:
			Toast.makeText(activity.getApplicationContext(), "清除完成",
					Toast.LENGTH_LONG).show();
			break;
		case 105:
			activity.onClearFailed();
			Toast.makeText(activity.getApplicationContext(), "清除失败，请稍后再试",
					Toast.LENGTH_LONG).show();
			break;
		case 150:
			activity.onTaskDone();
			break;
		default:
			break;
		}
	}

}
