/*
 * Renders a question and the user's notes on it into the activity's WebView, driven by the codes
 * QuestionDetailTask posts. Codes 0 to 2 only show a no-more-data toast, and 0 also closes the
 * loading dialog. Codes 3 to 6 build one HTML page by string concatenation from dataHolder,
 * noteCache and the activity's answer fields, load it, then close the dialog. Because the work
 * arrives as messages, the WebView is updated on the handler's looper thread and not on the worker
 * task's thread.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Holds the activity only to read the fields the task filled and to reach its WebView and loading
 * dialog.
 */
final class ShowAnswerHandler extends Handler {
	final ShowAnswerActivity activity;

  ShowAnswerHandler(ShowAnswerActivity activity){
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // Codes 1 and 2 show the toast but leave the loading dialog open; only 0 and the render cases
    // dismiss it.
    case 1:
      //没数据
      IntentHelper.showToast(ShowAnswerActivity.appContext,"已无数据");
      break;
    case 2:
      //没数据
      IntentHelper.showToast(ShowAnswerActivity.appContext, "已无数据");
      break;
    // QuestionDetailTask posts 0 when either of its requests throws.
    case 0:
      activity.dismissLoadingDialog();
      //没数据
      IntentHelper.showToast(ShowAnswerActivity.appContext,"已无数据");
      break;
    // Posted when noteCache has exactly one item, so only index 0 is read below.
    case 3:
      //只有一个笔记的加载界面
      if(activity.dataHolder.getItems().isEmpty()){
       // Each image is wrapped in a link whose onclick calls demo1 with its index, and demo1
       // passes that index to show on a JavaScript object named android. Taps reach Java only if
       // an object is exposed on the WebView under that name. The image URL is picBaseUrl joined
       // directly to the item string; for example, an item "a.jpg" gives picBaseUrl followed by
       // a.jpg.
       activity. webView.loadDataWithBaseURL(null,"<html><header>\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script language='javascript'>function demo1(val) {android.show(val);}</script></header><body style= background:#f3f3f3;>"
          			+ "<div style=\"font-family:ee\"><P><div style=\"font-size:18px;\" ></P></div><div style=\"border:1px  solid #bdbdbd;;padding:10px 10px 10px 10px; \">"+activity.dataHolder.getKind()+"</div>"
          			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getBase()+"</div>"
          			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getGroup()+"</div>"
          			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">&nbsp;&nbsp;&nbsp;&nbsp;文本内容：<br>"+activity.noteCache.getTitle()+"</div>"
          			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">&nbsp;&nbsp;&nbsp;&nbsp;我的笔记：<br><p> &nbsp;&nbsp;&nbsp;&nbsp;<a href=\"#\"onclick=\"demo1(0)\"" +
          					" id=\"answer1\"><img src="+activity.picBaseUrl+(String)activity.noteCache.getItems().get(0) +" height=180></a>"+
          					"</div></body></html>", "text/html", "utf-8", null);
        }else{
         // This page has no script, so nothing on it calls back into Java.
         activity. webView.loadDataWithBaseURL(null,"<html><header></header><body style= background:#f3f3f3;>"
        	+ "<div style=\"font-family:ee\"><P><div style=\"font-size:18px;  \" ></P></div><div style=\"border:1px solid #bdbdbd;;padding:10px 10px 10px 10px; \">"+activity.dataHolder.getKind()
    			+ "</p><p>"+activity.answerText+"</p><p>"+activity.answerImage+"</p><p>"+activity.answerTitle+"</p><p>"+activity.answerNote+"</p></div>"
    			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getBase()+"</div>"
    			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getGroup()+"</div>"
    			+ "</body></html>", "text/html", "utf-8", null);
        }
        // The dialog closes once the load call has been issued, not when the page finishes
        // rendering; ShowAnswerWebViewClient is the one that sees the page finish.
        activity.dismissLoadingDialog();
      break;
    // Posted for exactly two note items, and indexes 0 and 1 are read, so this case relies on the
    // task's count check.
    case 4:
      //两个笔记的加载界面
      	if(activity.dataHolder.getItems().isEmpty()){
        	// Same layout as case 3, with a second linked image that passes index 1 to demo1.
        	activity.webView.loadDataWithBaseURL(null,"<html><header>\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script language='javascript'>function demo1(val) {android.show(val);}</script></header><body style= background:#f3f3f3;>"
              			+ "<div style=\"font-family:ee\"><P><div style=\"font-size:18px;\" ></P></div><div style=\"border:1px  solid #bdbdbd;;padding:10px 10px 10px 10px; \">"+activity.dataHolder.getKind()+"</div>"
              			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getBase()+"</div>"
              			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getGroup()+"</div>"
              			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\"><br>&nbsp;&nbsp;&nbsp;&nbsp;文本内容：<br>"+activity.noteCache.getTitle()+"</div>"
              			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\"> &nbsp;&nbsp;&nbsp;&nbsp;我的笔记：<br><p><a href=\"#\"onclick=\"demo1(0)\"><img src="+
              					activity.picBaseUrl+(String)activity.noteCache.getItems().get(0) +" height=180></a>" +
              							" &nbsp;&nbsp;&nbsp;&nbsp;<a href=\"#\"onclick=\"demo1(1)\"><img src="+
              									activity.picBaseUrl+(String)activity.noteCache.getItems().get(1) +" height=180></a>"
              							+
              					"</div></body></html>", "text/html", "utf-8", null);
        	  }else{
        		  // The same page as the non-empty branch of case 3; the note count does not
        		  // change it.
        		  activity.webView.loadDataWithBaseURL(null,"<html><header></header><body style= background:#f3f3f3;>"
              	    	+ "<div style=\"font-family:ee\"><P><div style=\"font-size:18px;  \" ></P></div><div style=\"border:1px solid #bdbdbd;;padding:10px 10px 10px 10px; \">"+activity.dataHolder.getKind()
              			+ "</p><p>"+activity.answerText+"</p><p>"+activity.answerImage+"</p><p>"+activity.answerTitle+"</p><p>"+activity.answerNote+"</p></div>"
              			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getBase()+"</div>"
              			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getGroup()+"</div>"
              			+ "</body></html>", "text/html", "utf-8", null);
        	  }
    	activity.dismissLoadingDialog();
      break;
    // Posted for exactly three note items. Images 0, 1 and 2 are read and linked with demo1
    // indexes 0, 1 and 2.
    case 5:
        //3个笔记的加载界面
        	if(activity.dataHolder.getItems().isEmpty()){
          	// The three linked images sit in one div, separated by non-breaking spaces.
          	activity.webView.loadDataWithBaseURL(null,"<html><header>\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script language='javascript'>function demo1(val) {android.show(val);}</script></header><body style= background:#f3f3f3;>"
                			+ "<div style=\"font-family:ee\"><P><div style=\"font-size:18px;\" ></P></div><div style=\"border:1px  solid #bdbdbd;padding:10px 10px 10px 10px; \">"+activity.dataHolder.getKind()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getBase()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getGroup()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\"> &nbsp;&nbsp;&nbsp;&nbsp;文本内容：<br>"+activity.noteCache.getTitle()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\"> &nbsp;&nbsp;&nbsp;&nbsp;我的笔记：<br><p><a href=\"#\"onclick=\"demo1(0)\"><img src="
                					+activity.picBaseUrl+(String)activity.noteCache.getItems().get(0) +" height=180></a>" +
                							" &nbsp;&nbsp;&nbsp;&nbsp;<a href=\"#\"onclick=\"demo1(1)\"><img src="+
                									activity.picBaseUrl+(String)activity.noteCache.getItems().get(1) +" height=180></a>"+
                							" &nbsp;&nbsp;&nbsp;&nbsp;<a href=\"#\"onclick=\"demo1(2)\"><img src="+
                									activity.picBaseUrl+(String)activity.noteCache.getItems().get(2) +" height=180></a>"+
                							"</div></body></html>", "text/html", "utf-8", null);
          	  }else{
          		  activity.webView.loadDataWithBaseURL(null,"<html><header></header><body style= background:#f3f3f3;>"
                	    	+ "<div style=\"font-family:ee\"><P><div style=\"font-size:18px;  \" ></P></div><div style=\"border:1px solid #bdbdbd;;padding:10px 10px 10px 10px; \">"+activity.dataHolder.getKind()
                			+ "</p><p>"+activity.answerText+"</p><p>"+activity.answerImage+"</p><p>"+activity.answerTitle+"</p><p>"+activity.answerNote+"</p></div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getBase()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getGroup()+"</div>"
                			+ "</body></html>", "text/html", "utf-8", null);
          	  }
      	activity.dismissLoadingDialog();
        break;
    // Posted when the note count is zero or above three, so no item index is read. The notes
    // section is left empty and the note title follows it.
    case 6:
        //其他数量笔记的加载界面
        	if(activity.dataHolder.getItems().isEmpty()){
          	// This page keeps the demo1 script even though no link on it calls the function.
          	activity.webView.loadDataWithBaseURL(null,"<html><header>\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
          			"<script language='javascript'>var val=1;function demo1(val) {android.show(val);}</script>" +
          					"</header><body style= background:#f3f3f3;>"
                			+ "<div style=\"font-family:ee\"><P><div style=\"font-size:18px;\" ></P></div><div style=\"border:1px  solid #bdbdbd;;padding:10px 10px 10px 10px; \">"+activity.dataHolder.getKind()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getBase()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getGroup()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\"> &nbsp;&nbsp;&nbsp;&nbsp;我的笔记：<br><p></div>" +
                					"<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\"> &nbsp;&nbsp;&nbsp;&nbsp;文本内容：<br>"+activity.noteCache.getTitle()+"</div>"
                							+ "</body></html>", 
                							"text/html", "utf-8", null);
          	  }else{
          		  activity.webView.loadDataWithBaseURL(null,"<html><header></header><body style= background:#f3f3f3;>"
                	    	+ "<div style=\"font-family:ee\"><P><div style=\"font-size:18px;  \" ></P></div><div style=\"border:1px solid #bdbdbd;padding:10px 10px 10px 10px; \">"+activity.dataHolder.getKind()
                			+ "</p><p>"+activity.answerText+"</p><p>"+activity.answerImage+"</p><p>"+activity.answerTitle+"</p><p>"+activity.answerNote+"</p></div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getBase()+"</div>"
                			+ "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5; padding:10px 10px 10px 10px;\">"+activity.dataHolder.getGroup()+"</div>"
                											+ "</body></html>", "text/html", "utf-8", null);
          	  }
      	activity.dismissLoadingDialog();
        break;    	
    // Any code outside 0 to 6 changes nothing on screen.
    default:
      break;
    }
    // The base Handler.handleMessage does nothing by default, so this call adds no work after the
    // switch.
    super.handleMessage(msg);
  }
}
