/*
 * Registers an email or Weibo binding with the server on a worker thread, by POSTing to hxurl plus
 * "thirdpart/email" or "thirdpart/sinaweibo". Any type other than "email" is treated as Weibo. On
 * success it commits the binding into the activity's preferences before notifying the handler:
 * message 8 carrying the email, or 4 for Weibo. Code that reads the preferences after those
 * messages therefore sees the new values, and any exception sends 5 instead.
 */
package com.belvimex.hxticool;

import android.content.SharedPreferences;
import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

//绑定远程方法类
final class BindThirdPartTask implements Runnable {
	
	public BindThirdPartTask(PersionInfoActivity activity, String type, String value) {
		this.activity = activity;
		this.actionType = type;
		this.bindValue = value;
	}
	
	final PersionInfoActivity activity;
	private String actionType;		
	private String bindValue;

	@Override
	public final void run() {				
		// Fields common to both actions go into set and the action-specific ones into removeMap;
		// both maps are handed to HttpClient.request.
		Map set = new HashMap();
		Map removeMap = new HashMap();
		set.put("username", activity.user.getUsername());
	    set.put("token", activity.user.getToken());
		set.put("logintype", "1");
		String url;
		if (!actionType.equals("email")) {
			removeMap.put("accesstoken", activity.accessToken);
			removeMap.put("uid", activity.weiboUid);
			url = activity.getText(R.string.hxurl) + "thirdpart/sinaweibo";		
		} else {
			removeMap.put("bindemail", bindValue);
			url = activity.getText(R.string.hxurl) + "thirdpart/email";		
		}	
		set.put("accesstoken", activity.accessToken);			
		set.put("uid", activity.weiboUid);
	    set.put("time", System.currentTimeMillis() + "");
	    set.put("func", "Info_BindtoThirdPart");
	    set.put("grade_id", activity.getString(R.string.gradeid));				
		try {
			String result = HttpClient.request(url, removeMap, set, 
					"POST", "utf-8");
			// Only the Weibo branch uses the parsed map, taking the display nick from its "nick"
			// entry.
			Map m = ExamJsonParser.parseNickname(result);
	        SharedPreferences.Editor editor = activity.preferences.edit();
	        if (actionType.equals("email")) {
	        	Message msg = new Message();
		    	msg.obj = bindValue;
		        msg.what = 8;
		        // commit writes synchronously, so the flags are stored before message 8 reaches
		        // the handler.
		        editor.putString("email_bind_bind", "1");
			    editor.putString("bindemail_bind", bindValue);
			    editor.commit();
				activity.handler.sendMessage(msg);
			} else {
				activity.weiboNick = (String) m.get("nick");
			    editor.putString("xinlang_bind_bind", "1");
			    editor.putString("xinlang_nick_bind", activity.weiboNick);
			    editor.putString("xinlang_token_bind", activity.accessToken);
			    editor.putString("xinlang_uid_bind", activity.weiboUid);
			    editor.commit();
	            activity.handler.sendEmptyMessage(4);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(5);
		}
	}
}
