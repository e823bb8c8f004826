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
	 public LoadNotesTask(ShowAnswerListActivity showanswerlistactivity,int paramInt)
	 {
		activity = showanswerlistactivity;
	   page = paramInt;
	 }	 
 
  public final void run()
  {
    Map<String, String> localMap = new HashMap<String, String>();
    localMap.put("token", activity.subjectInfo.getToken());
    localMap.put("username", activity.subjectInfo.getUsername());
    localMap.put("logintype", "1");
    HashMap<String,String> localMap2 = new HashMap<String,String>();
    

    localMap2.put("action", "get_user_notes");
	localMap2.put("user_id", AppConfig.currentUser.getUserId());
	localMap2.put("subject_id",(page+1)+"");
	localMap2.put("grade_id", activity.getString(R.string.gradeid));
	try {
		String str = HttpClient.request(activity.getText(R.string.hxurl)+"notes_exercise"+"/"+(activity.selectMode-1)*10+","+activity.selectMode*10, localMap2, localMap, "GET", "utf-8");

        if("".equals(str)){//已无数据
        	activity.handler.sendEmptyMessage(6);        	
        }else{
		notes = ExamJsonParser.parseCommentList(str);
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
		activity.handler.sendEmptyMessage(4);
		e.printStackTrace();
	}  
  
  
  }
}
