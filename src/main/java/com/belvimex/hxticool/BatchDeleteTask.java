/*
 * Deletes several history entries in one server request, off the UI thread, and reports the
 * outcome to BookActivity's handler. The request is a GET to the "history" path carrying the
 * semicolon-joined ids and a "_method" of DELETE. On a true flag it lowers the application's error
 * or retry counter by the number of entries and sends 8. Otherwise it sends 10.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.HxApplication;

import java.util.HashMap;

final class BatchDeleteTask implements Runnable {
    private String ids;
    private int count;
    final BookActivity activity;

    /**
     * The count is unboxed here, so a null count throws before the thread starts.
     */
    public BatchDeleteTask(BookActivity activity, String ids, Integer count) {
        this.activity = activity;
        this.ids = ids;
        this.count = count.intValue();
    }

    @Override
    public final void run() {
        // The same auth headers as the other history requests: the user's token and username plus
        // a fixed logintype of "1".
        HashMap headers = new HashMap();
        headers.put("token", this.activity.userInfo.getToken());
        headers.put("username", this.activity.userInfo.getUsername());
        headers.put("logintype", "1");
        HashMap params = new HashMap();
        params.put("ti_id", this.ids);
        params.put("_method", "DELETE");

        try {
            String response = HttpClient.request(this.activity.getText(R.string.hxurl) + "history", params, headers, "GET", "utf-8");
            // A false flag leaves both counters unchanged.
            if (!ExamJsonParser.parseFlagTrue(response)) {
                this.activity.handler.sendEmptyMessage(10);
                return;
            }
            // bookType 4 lowers the error counter and any other type lowers the retry counter.
            // Deleting 3 entries with errorCount 10 leaves 7.
            if(this.activity.bookType == 4) {
                ((HxApplication)this.activity.getApplication()).errorCount = ((HxApplication)this.activity.getApplication()).errorCount - this.count;
            } else {
                ((HxApplication)this.activity.getApplication()).retryCount = ((HxApplication)this.activity.getApplication()).retryCount - this.count;
            }

            // Code 8 with batchDelete set removes the selected rows, and a failure flag or any
            // exception sends 10 instead.
            this.activity.handler.sendEmptyMessage(8);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(10);
        }

    }
}
