/*
 * Reacts to the outcome of a WeChat SDK request for the WXEntryActivity it was built with. On
 * success it reads this app's version name into activity.appVersion and sets the title to a
 * success message. It also starts a ShareUploadTask thread, but only when the "timewx" preference
 * is absent or CacheCleaner.isExpired reports the stored time as expired. A cancel or any other
 * code only changes the title text.
 */
package com.belvimex.hxticool.wxapi;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享回调
 *
 */
final class ShareResultHandler implements IWXAPIEventHandler {

	final WXEntryActivity activity;

	ShareResultHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	// 微信向应用回调
	@Override
	public final void onReq(BaseReq req) {
	}

	// 应用向微信发送分享请求后返回结果
	@Override
	public final void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// 分享成功
			/**
			 * 分享成功才进行的操作
			 */
			try {
				PackageManager manager = activity.getApplication().getPackageManager();
				PackageInfo info = manager.getPackageInfo(
						"com.belvimex.hxticool", 0);
				// Set before the upload thread starts, because ShareUploadTask sends this field;
				// if the lookup fails, the previous value is kept.
				activity.appVersion = info.versionName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			String tempTime = activity.sharedPrefs.getString("timewx", "-1");
			if ("-1".equals(tempTime)) {
				new Thread(new ShareUploadTask(activity)).start();
				// Stores the current time, so later successes skip the upload until this stored
				// time expires.
				activity.sharedPrefs.edit().putString("timewx", ExamJsonParser.currentDateTime()).commit();
			} else if (CacheCleaner.isExpired(tempTime)) {
				new Thread(new ShareUploadTask(activity)).start();
				activity.sharedPrefs.edit().putString("timewx", ExamJsonParser.currentDateTime()).commit();
			} 
			activity.titleText.setText("发送成功");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			// 取消分享
			activity.titleText.setText("取消发送");
			break;
		default:
			activity.titleText.setText("发送失败");
			break;
		}
	}
}
