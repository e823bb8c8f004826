/*
 * Fetches knowledge-point statistics on a background thread and fills three lists on
 * ChartDetailActivity. checkItems and doItems come from two ExamJsonParser calls, and extraItems
 * is built here as StudyRecord rows from the JSON object stored under knowledgeId. Once all three
 * fields are assigned, it posts codes 0, 2 and 1 in that order, one per list, and DetailHandler
 * puts each list into its own ListView. Any exception in the request or in parsing posts 99
 * instead, and then no list code is posted.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.model.StudyRecord;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DetailLoaderThread implements Runnable {
    final ChartDetailActivity chartDetailActivity;

    public DetailLoaderThread(ChartDetailActivity activity) {
        chartDetailActivity = activity;
    }

    public final void run() {
        Map headers = new HashMap();
        headers.put("token", chartDetailActivity.userSession.getToken());
        headers.put("username", chartDetailActivity.userSession.getUserName());
        headers.put("logintype", "1");
        Map params = new HashMap();
        // grade and section_id come from string resources, and the user id comes from the
        // activity's session.
        params.put("grade", chartDetailActivity.getString(R.string.gradeid));
        params.put("action", "exercise_stat_knowledge");
        params.put("subject_id", (new StringBuilder(String.valueOf(chartDetailActivity.subject))).toString());
        params.put("section_id", chartDetailActivity.getString(R.string.program_id));
        params.put("user_id", chartDetailActivity.userSession.getUserId());
        // knowledge_id selects the statistics, and the same id is the key of the response object
        // read below.
        params.put("knowledge_id", chartDetailActivity.knowledgeId);
        try {
            String response = HttpClient.sendRequest((new StringBuilder(String.valueOf(chartDetailActivity.getText(R.string.hxurl)))).append("exercise_query").toString(), params, headers, "GET", "UTF-8");
            chartDetailActivity.checkItems = ExamJsonParser.parseDifficultyStats(response, chartDetailActivity.knowledgeId);
            chartDetailActivity.doItems = ExamJsonParser.parseTypeStats(response, chartDetailActivity.knowledgeId);
            ChartDetailActivity chartdetailactivity = chartDetailActivity;
            String knowledgeId = chartDetailActivity.knowledgeId;
            List list = new ArrayList();
            // getJSONObject throws when the response has no object under knowledgeId, which sends
            // the whole load to code 99 even though the first two lists were already parsed.
            JSONObject jsonobject = (new JSONObject(response)).getJSONObject(knowledgeId);
            // totalCount keeps 0 when online_total_count is absent. The branches below read that key again
            // with getString, so without it they throw rather than use this 0.
            int totalCount = 0;
            if (jsonobject.has("online_total_count"))
                totalCount = jsonobject.getInt("online_total_count");
            // In the question-count rows, correctCount holds the count as a percentage of
            // online_total_count and wrongCount holds the raw count: 30 done out of 120 gives 30 *
            // 100 / 120 = 25.
            if (jsonobject.has("my_question_do_count")) {
                StudyRecord studyrecord = new StudyRecord();
                studyrecord.setTitle("我做的题数");
                // Each row reads the total again as a string and parses it with Integer.parseInt,
                // so a total that is not a plain integer string throws and posts 99.
                if (Integer.parseInt(jsonobject.getString("online_total_count")) != 0) {
                    studyrecord.setCorrectCount((Integer.parseInt(jsonobject.getString("my_question_do_count")) * 100) / totalCount);
                    studyrecord.setWrongCount(Integer.parseInt(jsonobject.getString("my_question_do_count")));
                    list.add(studyrecord);
                } else {
                    // With a zero total nothing is divided; this row gets 0 for both counts and
                    // the remark "0".
                    studyrecord.setCorrectCount(0);
                    studyrecord.setWrongCount(0);
                    studyrecord.setRemark("0");
                    list.add(studyrecord);
                }
            }
            if (jsonobject.has("max_question_do_count")) {
                StudyRecord studyrecord1 = new StudyRecord();
                studyrecord1.setTitle("全网最高做题数");
                if (Integer.parseInt(jsonobject.getString("online_total_count")) != 0) {
                    studyrecord1.setCorrectCount((Integer.parseInt(jsonobject.getString("max_question_do_count")) * 100) / totalCount);
                    studyrecord1.setWrongCount(Integer.parseInt(jsonobject.getString("max_question_do_count")));
                    list.add(studyrecord1);
                } else {
                    // Unlike the row above, the maximum keeps its raw count in wrongCount when the
                    // total is zero.
                    studyrecord1.setCorrectCount(0);
                    studyrecord1.setWrongCount(Integer.parseInt(jsonobject.getString("max_question_do_count")));
                    studyrecord1.setRemark("0");
                    list.add(studyrecord1);
                }
            }
            if (jsonobject.has("avg_question_do_count")) {
                StudyRecord studyrecord2 = new StudyRecord();
                studyrecord2.setTitle("全网平均做题数");
                if (Integer.parseInt(jsonobject.getString("online_total_count")) != 0) {
                    // The cast applies before the multiply, so an average of 12.7 over a total of
                    // 120 gives 12 * 100 / 120 = 10.
                    studyrecord2.setCorrectCount((int) jsonobject.getDouble("avg_question_do_count") * 100 / totalCount);
                    studyrecord2.setWrongCount((int) jsonobject.getDouble("avg_question_do_count"));
                    list.add(studyrecord2);
                } else {
                    studyrecord2.setCorrectCount(0);
                    studyrecord2.setWrongCount((int) jsonobject.getDouble("avg_question_do_count"));
                    studyrecord2.setRemark("0");
                    list.add(studyrecord2);
                }
            }
            if (jsonobject.has("my_level")) {
                StudyRecord studyrecord3 = new StudyRecord();
                studyrecord3.setTitle("我的掌握度");
                // The level is truncated toward zero, so "87.5" gives 87 and "9.5" gives 9.
                if (jsonobject.getString("my_level").length() > 3)
                    studyrecord3.setCorrectCount((int) jsonobject.getDouble("my_level"));
                else
                    studyrecord3.setCorrectCount((int) jsonobject.getDouble("my_level"));
                list.add(studyrecord3);
            }
            if (jsonobject.has("online_max_level")) {
                StudyRecord studyrecord4 = new StudyRecord();
                studyrecord4.setTitle("全网最高掌握度");
                if (jsonobject.getString("online_max_level").length() > 3)
                    studyrecord4.setCorrectCount((int) jsonobject.getDouble("online_max_level"));
                else
                    studyrecord4.setCorrectCount((int) jsonobject.getDouble("online_max_level"));
                list.add(studyrecord4);
            }
            if (jsonobject.has("online_avg_level")) {
                StudyRecord studyrecord5 = new StudyRecord();
                studyrecord5.setTitle("全网平均掌握度");
                // This row sets only correctCount, truncated the same way as the level rows above.
                studyrecord5.setCorrectCount((int) jsonobject.getDouble("online_avg_level"));
                list.add(studyrecord5);
            }
            // extraItems is assigned through the local alias, which refers to the same activity as
            // chartDetailActivity.
            chartdetailactivity.extraItems = list;
            // Both branches post the same code, and the handler reads the activity's fields rather
            // than message.obj, so an empty list still appears as an empty ListView.
            if (chartDetailActivity.checkItems.size() != 0) {
                Message message = new Message();
                message.what = 0;
                message.obj = chartDetailActivity.checkItems;
                chartDetailActivity.detailHandler.sendMessage(message);
            } else {
                chartDetailActivity.detailHandler.sendEmptyMessage(0);
            }
            if (chartDetailActivity.doItems.size() != 0) {
                Message message1 = new Message();
                message1.what = 2;
                message1.obj = chartDetailActivity.doItems;
                chartDetailActivity.detailHandler.sendMessage(message1);
            } else {
                chartDetailActivity.detailHandler.sendEmptyMessage(2);
            }
            if (chartDetailActivity.extraItems.size() != 0) {
                Message message2 = new Message();
                message2.what = 1;
                message2.obj = chartDetailActivity.extraItems;
                chartDetailActivity.detailHandler.sendMessage(message2);
            } else {
                chartDetailActivity.detailHandler.sendEmptyMessage(1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Lists parsed before the failure stay on the activity, but none of the codes 0, 2 or
            // 1 is posted.
            chartDetailActivity.detailHandler.sendEmptyMessage(99);
        }
    }
}
