/*
 * Runs off the UI thread to fetch one page of search results and reports to the activity's
 * handler. It sends 5 with the ExamSummary on success, 6 when parsing yields null or a zero count,
 * and 4 on any exception. The GET goes to the hxurl string plus "exercise_query". Token, username
 * and logintype are sent as auth parameters, kept apart from the query parameters.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.model.ExamSummary;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;

final class SearchQueryTask implements Runnable
{
  final SearchListActivity activity;

  private SearchQueryTask(SearchListActivity searchlistactivity)
  {
    activity = searchlistactivity;
  }

  SearchQueryTask(SearchListActivity searchlistactivity, byte b)
  {
    this(searchlistactivity);
  }

  public final void run()
  {
    
    HashMap  authParams = new HashMap();
    authParams.put("token",activity.userInfo.getToken());
    authParams.put("username",activity.userInfo.getUserName());
    authParams.put("logintype","1");
    HashMap  params = new HashMap();
    params.put("action", "search_data");
    // Asks for up to 50 results for the page held in activity.pageNumber.
    params.put("limit", "50");
    params.put("section_id", activity.getString(R.string.program_id));
    params.put("search_content", activity.searchText);
    params.put("page", String.valueOf(activity.pageNumber));
    // categoryId 2 maps to exam_type "1"; every other value maps to "2".
    if (activity.categoryId == 2)
      params.put("exam_type", "1");
    else
      params.put("exam_type", "2");
  
    try
    {
    	 String s = HttpClient.request(new StringBuilder().append(activity.getText(R.string.hxurl)).append("exercise_query").toString(), params, authParams, "GET","utf-8");
      Logger.debug("tt", s);
      ExamSummary summary = ExamJsonParser.parseQuestionPage(s,activity.categoryId);
      // A null summary and an empty one both send 6, so the handler treats them the same.
      if (summary == null)
      {
        activity.handler.sendEmptyMessage(6);
        return;
      }
      if (summary.getCounts() == 0)
      {
    	  activity.handler.sendEmptyMessage(6);
        return;
      }
      Message message = new Message();
      message.what = 5;
      message.obj = summary;
      activity.handler.sendMessage(message);
      return;
      
    }
    catch (Exception exception)
    {
    	// Network and parsing failures both end here.
    	activity.handler.sendEmptyMessage(4);
      exception.printStackTrace();
    }
  }
}
