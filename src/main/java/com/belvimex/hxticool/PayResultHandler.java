/*
 * Handles the payment screen's messages, and each one first resets the activity's pay state.
 * Message 1 carries the Alipay result string, 100 reports that the product list could not be
 * fetched, and 101 means the list text is ready to be parsed into the grid. A confirmed payment
 * marks the user as paid. Both a confirmed and a failed payment start a PayNotifyRunnable to tell
 * the server.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.pay.AlertDialogs;
import com.belvimex.hxticool.pay.PayResultChecker;
import com.belvimex.hxticool.pay.ServiceParser;
import com.belvimex.hxticool.tools.IntentHelper;

final class PayResultHandler extends Handler {
	final ZhifuActivity activity;

	PayResultHandler(ZhifuActivity zhifuActivity) {
		super();
		this.activity = zhifuActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.resetPayState();
		try {
			switch (msg.what) {
			case 1:
				String payResult = (String) msg.obj;
				activity.dismissProgress();
				try {
					String resultInfo = payResult;
					String resultStatus = "resultStatus={";
					int startIndex = resultInfo.indexOf("resultStatus=");
					int startValue = startIndex + resultStatus.length();
					// Example: for "resultStatus={9000};memo={}" the value starts at index 14 and
					// ends at "};memo=", giving "9000". If either marker is missing, substring
					// throws and the catch below shows the raw result.
					int endIndex = resultInfo.indexOf("};memo=");

					String pay_result = resultInfo.substring(startValue,
							endIndex);
					PayResultChecker resultChecker = new PayResultChecker(
							payResult);

					int retVal = resultChecker.verifySignature();
					// A verifySignature result of 1 means the check failed, and it is reported
					// before the status code is looked at.
					if (retVal == 1) {
						AlertDialogs.showAlert(
								activity,
								"提示",
								activity.getResources().getString(
										R.string.check_sign_failed),
								android.R.drawable.ic_dialog_alert);
					} else if (pay_result.equals("9000")) {
						AlertDialogs.showAlert(activity, "提示", "支付成功。",
								R.drawable.infoicon);
						activity.user.setPaid(true);

						new Thread(new PayNotifyRunnable(activity,1)).start();
					} else {
						AlertDialogs.showAlert(activity, "提示", "支付失败。交易状态码:"
								+ pay_result, R.drawable.infoicon);
						new Thread(new PayNotifyRunnable(activity,0)).start();
					}
				} catch (Exception e) {
					e.printStackTrace();
					AlertDialogs.showAlert(activity, "提示", payResult,
							R.drawable.infoicon);
				}

				break;
			case 100:
				IntentHelper.showToast(ZhifuActivity.context, "获取商品失败..");
				break;
			case 101:
				ServiceParser parser = new ServiceParser();
				activity.products = parser
						.parseServices(activity.payMessage);
				activity.gridView.setAdapter(activity.loadTask);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
