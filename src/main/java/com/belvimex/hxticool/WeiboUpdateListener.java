package com.belvimex.hxticool;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * Code mapping: 10 on success, 9 on an API error, and 11, which only closes the dialog, on an IO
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
	  task.activity.handler.sendEmptyMessage(11);
  }
}
