/*
 * Queries the exercise_query endpoint for per-topic exercise statistics of the user shown in
 * ShowUserDetailActivity, and hands the parsed list back through the activity's handler. The
 * isZhuanti flag decides the request, the parser and the target field. When set, zhuanti_id is
 * added and the reply goes to detailList with what 1, or 99 if the list is empty. When clear, the
 * reply goes to items with what 0, or 100 if empty. The list is stored on the activity before the
 * message is posted and is also sent as message.obj.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

public final class FetchExerciseStatTask implements Runnable {

    final ShowUserDetailActivity activity;
    boolean isZhuanti;
    
    // Constructor

    FetchExerciseStatTask(ShowUserDetailActivity showuserdetailactivity,boolean isZhuanti1) {
        activity = showuserdetailactivity;
        // The false assignment is replaced on the next line, so the constructor argument alone
        // sets the mode.
        isZhuanti = false;
        isZhuanti = isZhuanti1;
    }

    @Override
    public final void run() {
        Map headers			= new HashMap();
        Map params			= new HashMap();
        headers.put("token", activity.userBean.getToken());
        headers.put("username", activity.userBean.getUsername());
        headers.put("logintype", "1");
        params.put("action", "exercise_stat_zhuanti");
        // Subject numbers go out one-based: currentIndex 0 is sent as "1".
        params.put("subject_id", (new StringBuilder(String.valueOf(activity.currentIndex + 1))).toString());
        params.put("section_id", activity.getString(R.string.program_id));
        params.put("user_id", activity.userBean.getUserId());
        if(isZhuanti)
        {
    	  // zhuanti_id takes activity.userName as it stands.
    	  params.put("zhuanti_id", activity.userName);
        }
        try {
            String response = HttpClient.request((activity.getText(R.string.hxurl) + "exercise_query"), params, headers, "GET", "UTF-8");
            if(isZhuanti)
            {
            	activity.detailList	=	ExamJsonParser.parseKnowledgeStats(response);
            	
            	if (activity.detailList.size() != 0) {
                    Message message1 = new Message();
                    message1.what = 1;
                    message1.obj = activity.detailList;
                    activity.handler.sendMessage(message1);
                } else {
                	activity.handler.sendEmptyMessage(99);
                }
            }
            else
            {
            	activity.items	= ExamJsonParser.parseTopicStats(response);
            	
        if (activity.items.size() != 0) {
            Message message = new Message();
            message.what = 0;
            message.obj = activity.items;
            activity.handler.sendMessage(message);
        } else {
            activity.handler.sendEmptyMessage(100);
        }
            }
        } catch (Exception e) {
            // A failed request or parse posts 100 in both modes, so in zhuanti mode a failure is
            // reported with the empty-topic code, not with 99.
            activity.handler.sendEmptyMessage(100);
            e.printStackTrace();
        }

    }
}
