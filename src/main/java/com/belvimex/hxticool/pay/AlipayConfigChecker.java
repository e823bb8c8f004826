package com.belvimex.hxticool.pay;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The payment needs the network; without it an alert is shown and the order is not built.
 */
public final class AlipayConfigChecker {
	private final Activity activity;

	public AlipayConfigChecker(Activity activity) {
		this.activity = activity;
	}

	public final boolean check() {
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		// Shows the alert itself, so callers only need to stop on false.
		AlertDialogs.showAlert(activity, "提示", "请先连接网络", android.R.drawable.ic_dialog_alert);
		return false;
	}
}
