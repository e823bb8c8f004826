package com.belvimex.hxticool;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * Turns the upload result into handler codes: 10 for success, 9 for an API error. IO failures send
 * 11, which only closes the progress dialog.
 */
final class WeiboUploadListener implements RequestListener
{
  final WeiboUploadTask task;

  WeiboUploadListener(WeiboUploadTask weibouploadtask)
  {
    task = weibouploadtask;
  }

  public final void onComplete(String s)
  {
	  task.activity.handler.sendEmptyMessage(10);
  }

  public final void onError(WeiboException weiboexception)
  {
	  System.out.println((new StringBuilder()).append("--onError------failure").append(weiboexception).toString());
	  task.activity.handler.sendEmptyMessage(9);
  }

  public final void onIOException(IOException ioexception)
  {
	  task.activity.handler.sendEmptyMessage(11);
  }
}
