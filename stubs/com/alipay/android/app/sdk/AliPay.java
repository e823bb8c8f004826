// Stand-in for the Alipay secure-pay client (billing): it answers unpaid unless a test's own call sets it to paid.
package com.alipay.android.app.sdk;

public class AliPay {
	private static boolean paid = false;

	public static void setPaidForTest(boolean value) {
		paid = value;
	}

	public String pay(String orderInfo) {
		if (orderInfo == null || orderInfo.indexOf("out_trade_no=\"\"") >= 0
				|| orderInfo.indexOf("out_trade_no=\"null\"") >= 0 || orderInfo.indexOf("&sign=\"") < 0) {
			return "resultStatus={4001};memo={订单参数错误};result={}";
		}
		if (!paid) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}
}
