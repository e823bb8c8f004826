package com.belvimex.hxticool;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * Same code mapping as the upload listener: 10 on success, 9 on an API error, and nothing on IO
 * failure.
 */
final class WeiboUpdateListener implements RequestListener
{
  final WeiboUpdateTask task;

  WeiboUpdateListener(WeiboUpdateTask weiboupdatetask)
  {
    task = weiboupdatetask;
  }

  public final void onComplete(String s)
  {
	  task.activity.handler.sendEmptyMessage(10);
  }

  public final void onError(WeiboException weiboexception)
  {
	  task.activity.handler.sendEmptyMessage(9);
  }

  public final void onIOException(IOException ioexception)
  {
  }
}
