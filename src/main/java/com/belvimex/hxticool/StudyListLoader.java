/*
 * Loads the topic list for the activity's subject on a worker thread and passes it to the
 * activity's handler. It sends the login headers with fixed query values and parses the reply into
 * the activity's temporary list. Success is signalled with a message carrying that list; failure
 * is signalled with message 10.
 */
package com.belvimex.hxticool;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

final class StudyListLoader implements Runnable{
	final StepStudyListActivity activity;
	StudyListLoader(StepStudyListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		try{
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("token", activity.userInfo.getToken());
			headers.put("username", activity.userInfo.getUsername());
			headers.put("logintype", "1");
			Map<String, String> params = new HashMap<String, String>();
			
			params.put("action", "zhuanti");
			params.put("subject", activity.subjectId+"");
			params.put("section_id", "3");
			params.put("exam_type", "7,9");
			String url = activity.getText(R.string.hxurl)+"exercise_query";
			String content = HttpClient.sendRequest(url, params, headers, "GET", "utf-8");
			System.out.println("*******************-"+content);
			activity.tempList = ExamJsonParser.parseTopicList(content);
			// An empty parsed list counts as failure, the same as a network or parse exception.
			if(activity.tempList.size()!=0){
				Message msg = new Message();
				msg.arg1 = 0;
				msg.obj = activity.tempList;
				activity.handler.sendMessage(msg);
			}else{
				activity.handler.sendEmptyMessage(10);
			}
			
		}catch(Exception e){
			e.printStackTrace();
			activity.handler.sendEmptyMessage(10);
		}
		
	}

}
