package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.adapter.DetailListAdapter;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.SubFragment;

/**
 * Shows study records for the current page and dismisses the loading dialog.
 */
final class ShowUserDetailHandler extends Handler {
	final ShowUserDetailActivity activity;

	ShowUserDetailHandler(ShowUserDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;

		// Fragment lookup relies on the pager's tag with currentIndex, so currentIndex must match
		// the page shown.
		case 0: {
			// Page fragments are looked up by the tag the pager adapter gives them
			SubFragment fragment = (SubFragment) activity.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:2131165494:" + activity.currentIndex);
			// A new adapter is built on each load; item selections come back through this handler.
			activity.detailAdapter = new DetailListAdapter(activity, activity.items,
					new ShowUserDetailSelectListener(this));
			if (fragment != null) {
				fragment.setAdapter(activity.detailAdapter);
			}
		}
			// falls through to dismiss the loading dialog
		case 99:
		case 100:
			ShowUserDetailActivity.dismissLoadingDialog(activity);
			break;

		// Message 1 shows the chosen topic's knowledge points in a dialog.
		case 1:
			ShowUserDetailActivity.dismissLoadingDialog(activity);
			ShowUserDetailActivity.showDetailDialog(activity);
			break;

		// Message 5 is the network timeout case and shows a retry toast.
		case 5:
			ShowUserDetailActivity.dismissLoadingDialog(activity);
			IntentHelper.showToast(activity.context, "网络超时，请稍后再试!");
			break;
		}
	}
}
