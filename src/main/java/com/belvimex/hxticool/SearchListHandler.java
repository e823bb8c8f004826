/*
 * Applies background and dialog results to SearchListActivity, hiding the loading indicator before
 * every message.
 */
package com.belvimex.hxticool;

import android.os.Handler;

import com.belvimex.hxticool.model.ExamSummary;
import com.belvimex.hxticool.tools.IntentHelper;

// 搜索列表消息处理器
final class SearchListHandler extends Handler {
    final SearchListActivity activity;

	SearchListHandler(SearchListActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(android.os.Message msg) {
		activity.hideLoading();
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Code 1 needs arg1 to be a valid index into items. The chosen item is stored as
			// questionData before startReview is called.
			activity.questionData = activity.items.get(msg.arg1);
			activity.startReview();
			break;
		case 2:
			IntentHelper.showToast(SearchListActivity.context, "\u8be5\u9009\u62e9\u4e0d\u5b58\u5728");
			break;
		case 3:
			IntentHelper.showToast(SearchListActivity.context, "\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b");
			break;
		case 4:
			IntentHelper.showToast(SearchListActivity.context, "\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b");
			break;
		case 5:
			// 追加新加载的一页结果
			activity.pageNumber++;
			activity.appendItems((ExamSummary) msg.obj);
			break;
		case 6:
			IntentHelper.showToast(SearchListActivity.context, "\u52a0\u8f7d\u5b8c\u6bd5");
			break;
		case 7:
			// Code 7's obj is the boxed row index sent by SearchListOptionClickListener.
			IntentHelper.showToast(SearchListActivity.context, activity.items.get(((Integer) msg.obj).intValue()).getAlbum());
			break;
		}
	}

}
