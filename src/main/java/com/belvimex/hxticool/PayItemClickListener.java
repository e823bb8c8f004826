/*
 * When a product is tapped, builds an Alipay order for that position, signs it, and hands it to
 * AlipayOrderClient together with the activity's handler, which later gets the payment result.
 * Nothing happens unless AlipayConfigChecker passes. If the partner or seller is missing, only an
 * alert is shown.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.pay.AlertDialogs;
import com.belvimex.hxticool.pay.AlipayConfigChecker;
import com.belvimex.hxticool.pay.AlipayOrderClient;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.Logger;

import java.net.URLEncoder;

final class PayItemClickListener implements AdapterView.OnItemClickListener {
	final ZhifuActivity activity;

	PayItemClickListener(ZhifuActivity zhifuActivity) {
		super();
		this.activity = zhifuActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View convertView,
			int position, long id) {
		if (new AlipayConfigChecker(activity).check()) {
			if (!ZhifuActivity.hasPartnerInfo()) {
				AlertDialogs
						.showAlert(
								activity,
								"提示",
								"缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。",
								R.drawable.infoicon);
			} else {
				try {
					String orderInfo = activity.buildOrderString(position);
					ZhifuActivity.getSignTypeParam();
					// The signature covers only the order fields, because the sign and sign type
					// are appended after it is computed.
					String strsign = ZhifuActivity.signContent(orderInfo);
					Logger.debug("sign:", strsign);
					strsign = URLEncoder.encode(strsign);
					// The final string is the order fields, then &sign="encoded signature", then
					// the sign type parameter.
					orderInfo += "&sign=\"" + strsign + "\"&"
							+ ZhifuActivity.getSignTypeParam();
					Logger.debug("orderInfo:", orderInfo);
					AlipayOrderClient orderClient = new AlipayOrderClient();
					boolean success = orderClient.pay(orderInfo,
							activity.handler, activity);
					// The progress dialog is replaced only when pay reports that it started. Any
					// exception while building, signing or sending shows the remote-call-failed
					// toast instead.
					if (success) {
						activity.dismissProgress();
						activity.progressDialog = AlertDialogs
								.showProgress(activity, "正在支付");
					}
				} catch (Exception e) {
					IntentHelper.showToast(ZhifuActivity.context, activity
							.getResources().getString(R.string.remote_call_failed));
				}
			}
		}
	}
}
