/*
 * Records a completed share by POSTing to the hxurl string plus "pay/shareapp". The app's
 * versionName is sent as content with type "1", and the user's name, token and logintype go as
 * auth parameters. The response is ignored and failures are only printed, so no handler message
 * follows.
 */
package com.belvimex.hxticool;

import java.util.HashMap;

import com.belvimex.hxticool.tools.HttpClient;

final class ShareRecordTask implements Runnable
{
  final ShareActivity activity;

  private ShareRecordTask(ShareActivity shareactivity)
  {
    activity = shareactivity;
  }

  ShareRecordTask(ShareActivity shareactivity, byte b)
  {
    this(shareactivity);
  }

  public final void run()
  {
	  HashMap authParams = new HashMap();
	 authParams.put("username",activity.userInfo.getUserName());
    authParams.put("logintype","1");
    authParams.put("token",activity.userInfo.getToken());
	HashMap params = new HashMap();
	params.put("content", activity.versionName);
	params.put("type",  "1");
	
	 try
	 {
		 HttpClient.request(new StringBuilder().append(activity.getText(R.string.hxurl)).append("pay/shareapp").toString(),params,authParams,"POST","utf-8");
		  
	 }
	 catch(Exception exception)
	 {
		 exception.printStackTrace();
	 }
  }
}
