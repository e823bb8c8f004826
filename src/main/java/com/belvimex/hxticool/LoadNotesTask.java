/*
 * Fetches one page of the user's notes on a worker thread and reports through the list activity's
 * handler. It posts 5 with the parsed list in obj, 6 when nothing came back, and 4 when the
 * request or the parsing throws.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadNotesTask implements Runnable {	
	final ShowAnswerListActivity activity;
	private List notes;
	int page;
	 public LoadNotesTask(ShowAnswerListActivity showanswerlistactivity,int pageIndex)
	 {
		activity = showanswerlistactivity;
	   page = pageIndex;
	 }	 
 
  public final void run()
  {
    Map<String, String> credentials = new HashMap<String, String>();
    credentials.put("token", activity.subjectInfo.getToken());
    credentials.put("username", activity.subjectInfo.getUsername());
    credentials.put("logintype", "1");
    HashMap<String,String> params = new HashMap<String,String>();
    

    params.put("action", "get_user_notes");
	params.put("user_id", AppConfig.currentUser.getUserId());
	// The subject id is the pager position plus one, so page 0 asks for subject 1.
	params.put("subject_id",(page+1)+"");
	params.put("grade_id", activity.getString(R.string.gradeid));
	try {
		// The path ends in a window built from selectMode: selectMode 1 gives notes_exercise/0,10
		// and selectMode 2 gives notes_exercise/10,20.
		String response = HttpClient.request(activity.getText(R.string.hxurl)+"notes_exercise"+"/"+(activity.selectMode-1)*10+","+activity.selectMode*10, params, credentials, "GET", "utf-8");

        // An empty reply is handled the same way as a parsed list with no entries, since both post
        // 6.
        if("".equals(response)){//已无数据
        	activity.handler.sendEmptyMessage(6);        	
        }else{
		notes = ExamJsonParser.parseCommentList(response);
		if (notes.size() <= 0) {
			activity.handler.sendEmptyMessage(6);					
		} else {
			Message msg = new Message();
			msg.what = 5;
			msg.obj = notes;
			activity.handler.sendMessage(msg);				
		}
	 }
	} catch (Exception e) {
		// Any exception, from the request or from parsing, is reported as 4, which the list
		// handler shows as a network toast.
		activity.handler.sendEmptyMessage(4);
		e.printStackTrace();
	}  
  
  
  }
}
