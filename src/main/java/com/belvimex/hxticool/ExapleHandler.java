/*
 * Dispatches messages for the history list screen on the UI thread. Code 1 opens the detail screen
 * for the clicked index. Code 3 advances the page counter and calls reset. Codes 4 and 6 stop the
 * loading indicator. Code 5 appends a loaded page, code 8 starts a delete on a worker thread, and
 * code 30 shows the loading indicator.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvimex.hxticool.adapter.ExapleAdapter;
import com.belvimex.hxticool.widget.SubFragment;

import java.util.ArrayList;

final class ExapleHandler extends Handler {
	final ExapleActivity activity;

	ExapleHandler(final ExapleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:// 开启详情面板
			// 构建详情面板跳转Intent和参数
			Intent intent = new Intent(activity, GoodbadActivity.class);
			// The detail screen receives the full current list together with the clicked position.
			intent.putExtra("list", activity.questions);
			intent.putExtra("index", message.arg1);
			intent.putExtra("subjet", new StringBuilder(String.valueOf(activity.unusedFlagZero)).toString());
			intent.putExtra("cateryid", activity.categoryId);
			activity.startActivity(intent);
			break;
		case 3:
			activity.defaultCategory += 1;
			ExapleActivity.reset();
			break;
		case 4:// 发生错误
			activity.dismissLoading();
			Toast.makeText(activity.getApplicationContext(), "哎呀，网络不给力", Toast.LENGTH_SHORT).show();
			break;
		case 5:// 加载到数据，追加到列表
			activity.dismissLoading();
			// The fragment is looked up by the tag the view pager gives it, built from the pager
			// id and the current page index.
			SubFragment fragment = (SubFragment) activity.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.pager + ":" + activity.page);
			activity.questions.addAll((ArrayList) message.obj);
			// The load runnable raises defaultCategory before posting, so 2 here means the first
			// page for this subject has just arrived and a new adapter is built. Later pages only
			// refresh the existing adapter.
			if (activity.defaultCategory == 2) {
				activity.questionAdapter = new ExapleAdapter(activity, activity.questions, new ExapleAdapterCallback(ExapleHandler.this));
				if (fragment != null) {
					fragment.setAdapter(activity.questionAdapter);
				}
			} else {
				activity.questionAdapter.notifyDataSetChanged();
			}
			break;
		case 6:// 刷新列表为空
			activity.dismissLoading();
			break;
		case 8:
			new Thread(new ExapleDeleteRunnable(activity, activity.categoryId)).start();
			break;
		case 30:
			activity.showLoading();
			break;
		}
	}
}
