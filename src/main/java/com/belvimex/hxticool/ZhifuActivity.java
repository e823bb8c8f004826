/*
 * Lists purchasable services in a grid and builds payment order strings for them. initListeners
 * shows the loading indicator and runs ServiceListTask with the grade id, and a grid tap goes to
 * PayItemClickListener. buildOrderString joins quoted key=value fields for the chosen product,
 * including an order id from the server. signContent and getSignTypeParam supply an RSA signature
 * and the matching sign_type field, and PayResultHandler receives this activity.
 */
package com.belvimex.hxticool;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.belvimex.hxticool.pay.RsaKeys;
import com.belvimex.hxticool.pay.RsaSigner;
import com.belvimex.hxticool.pay.ServiceItem;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ZhifuActivity extends BaseActivity {

	PayVipAdapter loadTask;
	String orderId;
	protected ProgressDialog progressDialog;
	/* 选中的商品ID */
	public static int serviceId = 0;
	String payMessage = "";
	GridView gridView;
	ArrayList products = new ArrayList();

	public Integer[] icons = { R.drawable.kemu_icon1, R.drawable.kemu_icon1, R.drawable.kemu_icon1,
			R.drawable.kemu_icon2 };

	Handler handler = new PayResultHandler(this);

	@Override
	protected final void findViews() {
		gridView = (GridView) findViewById(R.id.zhifu_grid);
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.offline_back:
			finish();
			break;
		}
	}

	@Override
	protected final void initData() {
		loadTask = new PayVipAdapter(this, (byte) 0);
	}

	@Override
	protected final void initListeners() {
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(new PayItemClickListener(this));
		showLoading();
		new ServiceListTask(this, (byte) 0).execute(getText(R.string.gradeid).toString());
	}

	/**
	 * Clearing the field after dismissing makes a second call do nothing. Any exception from
	 * dismiss is caught and printed.
	 */
	final void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Every handler message ends the wait that began with showLoading.
	 */
	final void resetPayState() {
		dismissLoading();
	}

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zhifulayout);
		setAnimationEnabled(false);
		super.onCreate(savedInstanceState);
	}


	/**
	 * Signs content with RsaSigner.sign using the key string held in RsaKeys.
	 */
	static String signContent(String content) {
		return RsaSigner.sign(content, RsaKeys.rsaKeyString);
	}

	static String getSignTypeParam() {
		// Gives sign_type="RSA", quoted the same way as the fields of buildOrderString.
		String sign_type = "sign_type=" + "\"" + "RSA" + "\"";
		return sign_type;
	}

	// 检查商户号与收款账号是否已配置
	static boolean hasPartnerInfo() {
		return "YOUR_PARTNER_ID".length() > 0 && "YOUR_PARTNER_ID".length() > 0;
	}

	/**
	 * Blocks the calling thread until the request thread ends. orderId first holds the raw
	 * response and is then replaced by its order_id field. If the request throws, the result is
	 * null; if the JSON parsing throws, the result is the raw response text.
	 */
	private String requestOrderId() {
		final HashMap requestParam = new HashMap();
		final HashMap header = new HashMap();
		header.put("username", userInfo.getUsername());
		header.put("logintype", "1");
		header.put("token", userInfo.getToken());
		requestParam.put("grade", getString(R.string.gradeid));
		requestParam.put("service_id", serviceId + "");
		// Cleared so that a failed request cannot return an earlier order id.
		orderId = null;
		// The UI thread may not use the network, so the request runs on its own thread and is
		// waited for.
		Thread request = new Thread(new Runnable() {
			public void run() {
				try {
					orderId = HttpClient.request(getText(R.string.hxurl) + "pay/getorderid",
							requestParam, header, "GET", "utf-8");
					JSONObject jsonObject = new JSONObject(orderId);
					String orderid = jsonObject.getString("order_id");
					orderId = orderid;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		request.start();
		try {
			request.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return orderId;
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	final String buildOrderString(int position) {
		// position must be a valid index into products. serviceId is set before requestOrderId
		// reads it.
		serviceId = ((ServiceItem) products.get(position)).id;
		String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";

		orderInfo += "&seller=" + "\"" + "YOUR_PARTNER_ID" + "\"";

		// Every order string fetches a new order id from the server.
		orderInfo += "&out_trade_no=" + "\"" + requestOrderId() + "\"";

		orderInfo += "&subject=" + "\""
				+ ((ServiceItem) products.get(position)).serviceName + "\"";

		orderInfo += "&body=" + "\""
				+ ((ServiceItem) products.get(position)).displayName + "\"";

		// The price text loses its 一口价: prefix; for example, "一口价:30" becomes 30.
		orderInfo += "&total_fee=" + "\""
				+ ((ServiceItem) products.get(position)).priceText.replace("一口价:", "") + "\"";

		orderInfo += "&notify_url=" + "\"http://pay.example/payment/notify_url.php\"";

		return orderInfo;
	}

}
