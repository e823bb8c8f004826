/*
 * Saves the question at currentIndex of StepStudyDoitemActivity to a collection with a PUT to
 * exercise_post, then updates the key sets and counters held on HxApplication. The constructor
 * fixes bookCode at 2 and force at 1, so every run takes the allowKey branch: the key is allowed,
 * retryCount rises by one and the force-2 step is skipped. Success posts 1 and any failure posts
 * 7. activity.currentIndex is read again for each parameter and each key update, so all of them
 * name one question only if the index holds still while the task runs.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class SaveCollectionTask implements Runnable {

    final StepStudyDoitemActivity activity;
    private int bookCode;
    private int force;

    public SaveCollectionTask(StepStudyDoitemActivity stepstudydoitemactivity) {
        activity = stepstudydoitemactivity;
        // bookCode 2 selects the allowKey branch after a save; 1 would select denyKey and
        // errorCount.
        bookCode = 2;
        // force 1 leaves the opposite counter alone; 2 would also take one off it.
        force = 1;
    }

    @Override
    public final void run() {
        Map credentials = new HashMap();
        Map params = new HashMap();
        credentials.put("token", activity.userBean.getToken());
        credentials.put("username", activity.userBean.getUsername());
        credentials.put("logintype", "1");
        params.put("action", "saveCollection");
        params.put("dbtype", "1");
        params.put("grade", activity.getString(R.string.gradeid));
        params.put("ti_id", (new StringBuilder()).append(((ContentInfo)activity.questions.get(activity.currentIndex)).getKey()).toString());
        params.put("bookcode", (new StringBuilder()).append(bookCode).toString());
        params.put("subjectid", (new StringBuilder()).append(((ContentInfo)activity.questions.get(activity.currentIndex)).getFooter()).toString());
        params.put("force", (new StringBuilder()).append(force).toString());
        params.put("section_id", activity.getString(R.string.program_id));
        try {
            String url = activity.getText(R.string.hxurl) + "exercise_post";
            // The catch below reads the exception message as a status code such as "403", so
            // failures are told apart by that message text.
            String result = HttpClient.sendRequestFixedTimeout(url, params, credentials, "PUT", "utf-8");
            Logger.log("tt", (new StringBuilder("addBook:")).append(result).toString());
            // With bookCode 1 the key is denied and errorCount rises; force 2 also lowers
            // retryCount, so the key moves from one count to the other instead of being counted
            // twice.
            if (bookCode == 1) 
            {
            	 ((HxApplication)activity.getApplication()).denyKey((new StringBuilder()).append(((ContentInfo)activity.questions.get(activity.currentIndex)).getKey()).toString());
                 ((HxApplication)activity.getApplication()).errorCount++;
                 if(force	== 2)
                 {
                	 ((HxApplication)activity.getApplication()).retryCount--;
                 }
            }
            else 
            {
	            ((HxApplication)activity.getApplication()).allowKey((new StringBuilder()).append(((ContentInfo)activity.questions.get(activity.currentIndex)).getKey()).toString());
	            ((HxApplication)activity.getApplication()).retryCount++;
	            // Mirrors the denyKey branch: force 2 takes back one errorCount while retryCount
	            // gains one.
	            if(force	== 2)
	            {
	           	 ((HxApplication)activity.getApplication()).errorCount--;
	            }
            }
            // Posted only after the counters change, so the success toast follows the bookkeeping.
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            // A null message falls to the last branch and posts a bare 7.
            String status = e.getMessage();
            // A non-empty message other than 202, 403 or 401 posts a bare 7, as an empty one does,
            // so the loading dialog is closed.
            if (status != null && !status.equals("")) {
                if (status.equals("202")) {
                    Message message = new Message();
                    message.what = 7;
                    // 202 and 403 both carry bookCode as obj; 401 sends a bare 7 without printing
                    // the trace.
                    message.obj = bookCode;
                    activity.handler.sendMessage(message);
                } else if (status.equals("403")) {
                	Message message = new Message();
                    message.what = 7;
                    message.obj = bookCode;
                    activity.handler.sendMessage(message);
                } else if (status.equals("401")) {
                    activity.handler.sendEmptyMessage(7);
                } else {
                    e.printStackTrace();
                    activity.handler.sendEmptyMessage(7);
                }
            } else {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(7);
            }
        }
    }
}
