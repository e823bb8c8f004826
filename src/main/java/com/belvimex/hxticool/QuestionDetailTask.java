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
		Map map = new HashMap<String,String>();
		map.put("token",activity.userInfo.getToken());
		map.put("username",activity.userInfo.getUsername());
		map.put("logintype", "1");
		
		Map map1 = new HashMap<String,String>();
		map1.put("dbtype", "1");
		map1.put("id", activity.tiId);
		map1.put("subject_id", activity.subjectId);
		
		try {
			//获取题目详情
			String response = HttpClient.request(activity.getText(R.string.hxurl)+"question/detail", map1, map, "GET", "utf-8");
			
			Logger.log("tt",response);
			//解析题目
			activity.dataHolder = ExamJsonParser.parseSingleQuestion(response,0);
			
			if(activity.dataHolder!=null){
				
			
			Map map2 = new HashMap<String,String>();
			map2.put("token",activity.userInfo.getToken());
			map2.put("username",activity.userInfo.getUsername());
			map2.put("logintype", "1");
			
			Map map3 = new HashMap<String,String>();
			map3.put("dbtype", "1");
			map3.put("action","get_user_ti_notes");
			map3.put("user_id", AppConfig.currentUser.getUserId());
			map3.put("ti_id", activity.tiId);
			map3.put("note_id",activity.noteId);
			map3.put("subject_id", activity.subjectId);
			
			try{
				//根据接口、参数、登录状态发送获取笔记数据
				String response2 = HttpClient.request(activity.getText(R.string.hxurl)+"notes_exercise", map3, map2, "GET", "utf-8");
				Logger.log("tt", response2);
				//解析接口返回信息，获得笔记所需的图片字符串列表及其他数据
				activity.noteCache = ExamJsonParser.parseQuestionDetail(response2);
				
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
