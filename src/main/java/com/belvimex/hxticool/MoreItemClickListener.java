/*
 * Routes taps in the More menu by position. Position 0 shows a progress indicator and checks the
 * version on a background thread, and 1 asks for confirmation before clearing the cache. Positions
 * 5 and 6 open the feedback and personal info screens, and every other position opens
 * MoreItemActivity with the position as the itemid extra.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity activity;

	MoreItemClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapter, View view,
			int position, long id) {
		if (position == 0) {
			activity.showVersionProgress();
			new Thread(new VersionCheckTask(activity, (byte) 0)).start();
		} else if (position == 5) {
			Intent mIntent = new Intent(activity, FeedBackActivity.class);
			activity.startActivity(mIntent);
		} else if (position == 6) {
			Intent mIntent = new Intent(activity, PersionInfoActivity.class);
			activity.startActivity(mIntent);
		} else if (position == 1) {
			// The builder is shared on the activity, so each tap sets the message and both buttons
			// again before show.
			activity.dialogBuilder.setMessage("你确定要清除吗？")
					.setNegativeButton("取消", new ClearCancelListener(this))
					.setPositiveButton("确定", new ClearConfirmListener(this))
					.show();
		} else {
			Intent mIntent = new Intent(activity, MoreItemActivity.class);
			mIntent.putExtra("itemid", position);
			activity.startActivity(mIntent);
		}
	}
}
