/*
 * Fetches the user's current third-party bindings on a worker thread with a GET to hxurl plus
 * "thirdpart". It copies the Weibo nick, token, uid and bound email into activity fields. These
 * are assigned before message 1 is sent, so they are in place when the handler receives it. Any
 * failure, including a parse error, sends message 5 for the network-error toast.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

//读取绑定信息类
final class LoadBindInfoTask implements Runnable {

	LoadBindInfoTask(PersionInfoActivity activity) {
		this.activity = activity;
	}

	final PersionInfoActivity activity;

	@Override
	public final void run() {
		Map pMap = new HashMap();
		pMap.put("username", activity.user.getUsername());			
		pMap.put("token", activity.user.getToken());
		pMap.put("logintype", "1");
		try {
			String url = activity.getText(R.string.hxurl) + "thirdpart";		
			Map publicServerResult = ExamJsonParser.parseThirdPartInfo(
					HttpClient.request(url, null, pMap, "GET", "utf-8"));
			activity.weiboNick = (String) publicServerResult.get("sinaweibonick");
			activity.weiboToken = (String) publicServerResult.get("sinaweibotoken");
			activity.weiboUid = (String) publicServerResult.get("sinaweibouid");
			activity.bindEmail = (String) publicServerResult.get("bindemail");
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(5);
		}
	}	
}
