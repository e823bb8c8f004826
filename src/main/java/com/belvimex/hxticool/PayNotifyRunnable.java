/*
 * Reports a payment outcome to the server on its own thread. It posts username, login type and
 * token, together with the payment flag, order id and grade, to the pay/notifyfromapp endpoint.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class PayNotifyRunnable implements Runnable {
	final ZhifuActivity activity;
	int paymentSuccess = 0;

	public PayNotifyRunnable(ZhifuActivity zhifuActivity, int paymentSuccess) {
		activity = zhifuActivity;
		this.paymentSuccess=0;
		this.paymentSuccess = paymentSuccess;
	}

	@Override
	public final void run() {

		Map params = new HashMap();
		params.put("username", activity.user.getUsername());
		params.put("logintype", "1");
		params.put("token", activity.user.getToken());
		Map data = new HashMap();

		// PayResultHandler passes 1 for a confirmed payment and 0 otherwise, so the value is sent
		// as the string "1" or "0".
		data.put("payment_success",
				new StringBuilder(String.valueOf(paymentSuccess)).toString());
		data.put("order_id", activity.orderId);
		data.put("grade", activity.getString(R.string.gradeid));
		try {
			String path = activity.getText(R.string.hxurl) + "pay/notifyfromapp";
			HttpClient.request(path, (Map) data, params,
					"POST", "utf-8");//通知服务器
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
