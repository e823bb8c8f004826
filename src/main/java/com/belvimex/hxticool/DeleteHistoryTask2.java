package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class DeleteHistoryTask2 implements Runnable{
	final ShowAnswerListActivity activity;
	private int position;
	public DeleteHistoryTask2(ShowAnswerListActivity showanswerlistactivity,int i){
		this.activity = showanswerlistactivity;
		position = i;
	}

    public final void run()
    {
      Map<String, String> localMap = new HashMap<String, String>();
      localMap.put("token", activity.subjectInfo.getToken());
      localMap.put("username", activity.subjectInfo.getUsername());
      localMap.put("logintype", "1");
      Map<String, String> localMap2 = new HashMap<String, String>();
      localMap2.put("_method", "DELETE");
      try {
		String localString;
		synchronized (localMap2) {
			localString = HttpClient.request(activity.getText(R.string.hxurl)+"history", localMap2, 
					localMap, "GET", "utf-8");			
		}
		if (!"true".equals(ExamJsonParser.parseFunctionFlag(localString).get("func"))) {
			activity.handler.sendEmptyMessage(10);
			return;
		}
		activity.handler.sendEmptyMessage(8);
      } catch (Exception localException) {
    	  localException.printStackTrace();
    	  activity.handler.sendEmptyMessage(10);
      }
    }
}
