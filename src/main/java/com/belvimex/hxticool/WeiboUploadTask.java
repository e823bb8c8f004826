/*
 * Uploads the picture at ShareActivity.imageUrl to Weibo with a fixed caption, using the token
 * saved under "xinlang_token_bind". WeiboUploadListener turns the result into handler codes 10, 9
 * or 11. Exceptions thrown before the request is made are only printed.
 */
package com.belvimex.hxticool;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;

final class WeiboUploadTask implements Runnable
{
  final ShareActivity activity;

  private WeiboUploadTask(ShareActivity shareactivity)
  {
    activity = shareactivity;
  }

  WeiboUploadTask(ShareActivity shareactivity, byte b)
  {
    this(shareactivity);
  }

  public final void run()
  {
    try
    {
        String s = activity.prefs.getString("xinlang_token_bind", "-1");
      Oauth2AccessToken oauth2accesstoken = new Oauth2AccessToken();
      oauth2accesstoken.setToken(s);
      (new StatusesAPI(oauth2accesstoken)).upload("我在题酷高考必备遇到难题了，小伙伴们快来加入题酷amilyfamily一起战斗吧！！！ ", ShareActivity.imageUrl, null, null, new WeiboUploadListener(this));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return;
    }
  }
}
