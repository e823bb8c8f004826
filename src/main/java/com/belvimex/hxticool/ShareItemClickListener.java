/*
 * Dispatches taps on the share grid by position. Position 0 posts to Weibo on a background thread.
 * Position 1 shares text with the launcher icon through shareToWeixin. Position 2 shares the image
 * at image2Url to WeChat through WeixinShareHelper. Position 3 calls shareToWeibo.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.wxapi.WeixinShareHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

final class ShareItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{
  final ShareActivity activity;

  ShareItemClickListener(ShareActivity shareactivity)
  {
    activity = shareactivity;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    switch (position)
    {
    case 3:
    	activity.shareToWeibo(activity);
    	break;
    case 0:
    {
    	 // The dialog is shown before the thread starts; ShareHandler dismisses it when the result
    	 // message arrives.
    	 activity.showProgressDialog();
    	activity.thumbUrlFallback = activity.getIntent().getStringExtra("question_content");
    	 Log.i("tag","-看看 要分享的问题---"+activity.thumbUrlFallback);
        // A non-empty question_content extra is posted as a text status by WeiboUpdateTask.
        // Otherwise WeiboUploadTask uploads the picture at ShareActivity.imageUrl.
        if ( (!"".equals(activity.thumbUrlFallback))&&(activity.thumbUrlFallback!=null))
        {
        	Log.i("tag","-分享阿林的---");
        	 new Thread(new WeiboUpdateTask(activity,(byte)0)).start();
        	
        }
        else
        {
        	Log.i("tag","- 分享阿森的 ---");
        	 new Thread(new WeiboUploadTask(activity,(byte)0)).start();
        }
        	
    }//end of case 0
    
    break;
    case 1:
    {
    	activity.shareToWeixin(activity, "我在题酷高考必备遇到难题了，小伙伴们快来加入题酷amilyfamily一起战斗吧！！！  ",BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher));
    }
    	
    	break;
    case 2:
    {
    	Bitmap bm=BitmapFactory.decodeFile(activity.image2Url);
    	IWXAPI api = WXAPIFactory.createWXAPI(ShareActivity.context, "YOUR_WECHAT_APP_ID", true);
    	new WeixinShareHelper(activity,api).shareImage(bm);
    }
    
    break;
    }
  }
}
