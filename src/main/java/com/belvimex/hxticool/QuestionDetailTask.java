/*
 * Loads one question and then the user's notes on it, in that order, storing the results on
 * ShowAnswerActivity and signalling its handler. The question request fills dataHolder, and the
 * notes request runs only when that parse gives a non-null value. The notes reply fills noteCache.
 * The code then posted tells the handler how many note images exist, which decides how many of
 * them ShowAnswerHandler reads by index.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class QuestionDetailTask implements Runnable {
	final ShowAnswerActivity activity;
	  QuestionDetailTask(ShowAnswerActivity showanswertypeactivity){
		this.activity = showanswertypeactivity;
	}

	public final void run(){
		Map credentials = new HashMap<String,String>();
		credentials.put("token",activity.userInfo.getToken());
		credentials.put("username",activity.userInfo.getUsername());
		credentials.put("logintype", "1");
		
		Map params = new HashMap<String,String>();
		params.put("dbtype", "1");
		params.put("id", activity.tiId);
		params.put("subject_id", activity.subjectId);
		
		try {
			//获取题目详情
			String response = HttpClient.request(activity.getText(R.string.hxurl)+"question/detail", params, credentials, "GET", "utf-8");
			
			Logger.log("tt",response);
			//解析题目
			activity.dataHolder = ExamJsonParser.parseSingleQuestion(response,0);
			
			// When no question was parsed, the task only shows a network toast and posts no
			// message to the handler.
			if(activity.dataHolder!=null){
				
			
			Map noteCredentials = new HashMap<String,String>();
			noteCredentials.put("token",activity.userInfo.getToken());
			noteCredentials.put("username",activity.userInfo.getUsername());
			noteCredentials.put("logintype", "1");
			
			Map noteParams = new HashMap<String,String>();
			noteParams.put("dbtype", "1");
			noteParams.put("action","get_user_ti_notes");
			noteParams.put("user_id", AppConfig.currentUser.getUserId());
			noteParams.put("ti_id", activity.tiId);
			noteParams.put("note_id",activity.noteId);
			noteParams.put("subject_id", activity.subjectId);
			
			try{
				//根据接口、参数、登录状态发送获取笔记数据
				String notesResponse = HttpClient.request(activity.getText(R.string.hxurl)+"notes_exercise", noteParams, noteCredentials, "GET", "utf-8");
				Logger.log("tt", notesResponse);
				//解析接口返回信息，获得笔记所需的图片字符串列表及其他数据
				activity.noteCache = ExamJsonParser.parseQuestionDetail(notesResponse);
				
			  // Counts of 1, 2 and 3 map to codes 3, 4 and 5. Zero items, or more than three, both
			  // fall to 6, whose page reads no note image by index.
			  if(activity.noteCache.getItems().size()==1){
				  activity.handler.sendEmptyMessage(3);				  
			  }else if(activity.noteCache.getItems().size()==2){
				  activity.handler.sendEmptyMessage(4);
			  }else if(activity.noteCache.getItems().size()==3){
				  activity.handler.sendEmptyMessage(5);
			  }else{
				  activity.handler.sendEmptyMessage(6);
			  }			  			  

				
			}catch(Exception e){ 
				// A failure in the notes step posts 0, the same code the outer catch posts for a
				// failure in the question step.
				activity.handler.sendEmptyMessage(0);
				e.printStackTrace();
			}
			}else {
				IntentHelper.showToast(activity,"请检查网络");				
			}	
			
	} catch (Exception e1) {
		activity.handler.sendEmptyMessage(0);
		e1.printStackTrace();
	}


}
}
