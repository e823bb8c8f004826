/*
 * Asks the server, on a worker thread, to delete history and reports the outcome to the list
 * activity's handler. It posts 8 when the reply's flag is true, and 10 when the flag is not true
 * or when the request or the parsing throws.
 */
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
      Map<String, String> headers = new HashMap<String, String>();
      headers.put("token", activity.subjectInfo.getToken());
      headers.put("username", activity.subjectInfo.getUsername());
      headers.put("logintype", "1");
      Map<String, String> params = new HashMap<String, String>();
      // The delete verb travels as the _method parameter, while the request itself goes out as GET
      // to the history path with the same token, username and logintype headers the other tasks
      // send.
      params.put("_method", "DELETE");
      try {
		String response;
		synchronized (params) {
			response = HttpClient.request(activity.getText(R.string.hxurl)+"history", params, 
					headers, "GET", "utf-8");			
		}
		if (!ExamJsonParser.parseFlagTrue(response)) {
			activity.handler.sendEmptyMessage(10);
			return;
		}
		activity.handler.sendEmptyMessage(8);
      } catch (Exception e) {
    	  e.printStackTrace();
    	  activity.handler.sendEmptyMessage(10);
      }
    }
}
