/*
 * Brings results from the bind, load and share tasks onto the thread that created the handler,
 * where views can be updated. Every message first hides the progress dialog; codes 2 and 7 show it
 * again and start BindThirdPartTask for Weibo or email. Codes 1 and 4 refresh the bind display, 8
 * shows a newly bound email with the unbind button, and 5, 6, 9 and 10 show toasts.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.IntentHelper;

//个人信息界面的消息处理器
final class PersionInfoHandler extends Handler  {
	
	PersionInfoHandler(PersionInfoActivity activity) {
		super();
		this.activity = activity;
		
	}
	final PersionInfoActivity activity;
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dismissProgress();
		switch (msg.what) {					
			case 2:
				activity.showProgress();
			    new Thread(new BindThirdPartTask(activity, "sinaweibo",
			    		activity.weiboUid + "@sinaweibo.hx")).start();
			    break;
			case 1:
				activity.showBindInfo();
				break;
			// 4 follows a successful Weibo bind; the share is started only when an image is pending.
			case 4:
				if (ShareActivity.imageUrl != null && !"".equals(ShareActivity.imageUrl)) {
					new Thread(new ShareWeiboTask(activity)).start();
				}
				activity.showBindInfo();
				break;
			case 10:
				IntentHelper.showToast(PersionInfoActivity.instance,
				"分享成功");
				break;
			case 9:
				IntentHelper.showToast(PersionInfoActivity.instance,"分享失败");
				break;
			case 5:
				IntentHelper.showToast(PersionInfoActivity.instance,
				"哎呀，网络不给力！");
				break;
			case 6:
				IntentHelper.showToast(PersionInfoActivity.instance,
				"绑定失败！");
				break;
			case 8:
				String email = (String)msg.obj;
				activity.emailText.setText(email);
				activity.emailButton.setText("解除");
			    activity.emailButton.setBackgroundResource(R.drawable.unbindbuttonselector);
			    break;
			case 7:
				String dEmail = (String)msg.obj;
				// An invalid address only gets a toast; no progress dialog or request follows.
				if (!CacheCleaner.isValidEmail(dEmail)) {
					IntentHelper.showToast(PersionInfoActivity.instance, "邮箱格式不正确！");
					break;
				}
				activity.showProgress();
				new Thread(new BindThirdPartTask(activity, "email",
		    		dEmail)).start();
			}
	}
	
}
