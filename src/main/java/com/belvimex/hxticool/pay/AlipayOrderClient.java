package com.belvimex.hxticool.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

/**
 * Hands the signed order to the payment client on a worker thread; the client's result string
 * comes back to the handler as what 1.
 */
public final class AlipayOrderClient {

	public final boolean pay(final String orderInfo, final Handler handler, Activity activity) {
		// false means nothing started and no message will arrive.
		if (orderInfo == null || handler == null || activity == null) {
			return false;
		}
		// The payment call runs on a new thread; sendMessage brings the result back to the
		// handler's own thread.
		new Thread(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = new AliPay().pay(orderInfo);
				handler.sendMessage(msg);
			}
		}).start();
		return true;
	}
}
