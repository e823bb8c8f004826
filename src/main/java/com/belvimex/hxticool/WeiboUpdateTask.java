/*
 * Posts a text status to Weibo using the token saved under "xinlang_token_bind". The status is a
 * fixed message, the question content, a download label and apkUrl. The result goes to
 * WeiboUpdateListener, which turns it into handler codes. Exceptions thrown while building the
 * request are only printed.
 */
package com.belvimex.hxticool;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;

final class WeiboUpdateTask implements Runnable
{
  final ShareActivity activity;

  private WeiboUpdateTask(ShareActivity shareactivity)
  {
    activity = shareactivity;
  }

  WeiboUpdateTask(ShareActivity shareactivity, byte b)
  {
    this(shareactivity);
  }

  public final void run()
  {
    try
    {
        // "-1" is returned when no token has been saved.
        String s = activity.prefs.getString("xinlang_token_bind", "-1");
      Oauth2AccessToken oauth2accesstoken = new Oauth2AccessToken();
      oauth2accesstoken.setToken(s);
      (new StatusesAPI(oauth2accesstoken)).update((new StringBuilder()).append("我在题酷高考必备遇到难题了，小伙伴们快来加入题酷amily一起战斗吧！！！ ").append(activity.thumbUrlFallback).append("下载地址：").append(activity.apkUrl).toString(), null, null, new WeiboUpdateListener(this));
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return;
    }
  }
}
