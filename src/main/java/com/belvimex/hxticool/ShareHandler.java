/*
 * Handles share results on the UI thread and dismisses the progress dialog first for every
 * message. A code with no case, such as 11, therefore only closes the dialog. Code 9 shows a
 * binding-expired toast and opens the personal info screen. Code 10 shows success and may record
 * the share on the server.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.IntentHelper;

final class ShareHandler extends Handler
{
  final ShareActivity activity;

  ShareHandler(ShareActivity shareactivity)
  {
    activity = shareactivity;
  }

  @Override
  public final void handleMessage(Message message)
  {
	activity.dismissProgressDialog();
    switch(message.what)
    {
    case 9:
    	IntentHelper.showToast(ShareActivity.context,"您的绑定已过期或者未绑定！");
    	IntentHelper.startPersionInfo(activity,ShareActivity.imageUrl);
    	break;
    case 10:
    	IntentHelper.showToast(ShareActivity.context,"分享成功！");
	    // The "time" preference holds when a share was last recorded, and "-1" means never. A
	    // record is sent on the first share, or once CacheCleaner.isExpired reports the stored
	    // time expired; otherwise nothing is sent. The new time is stored as soon as the thread
	    // starts, before the request finishes.
	    String str = activity.prefs.getString("time", "-1");
	    if ("-1".equals(str))
	    {
		    	new Thread(new ShareRecordTask(activity,(byte)0)).start();
		    	activity.prefs.edit().putString("time", ExamJsonParser.currentDateTime()).commit();
	    }
	    else if(!CacheCleaner.isExpired(str))
	    {}
	   else
	   {
	    	new Thread(new ShareRecordTask(activity,(byte)0)).start();
	    	activity.prefs.edit().putString("time", ExamJsonParser.currentDateTime()).commit();
    	}
    	
    	
    	break;
    }
  }
}
