/*
 * Background job for OneDomeActivity that fetches the test list over HTTP and parses it into
 * activity.items with ExamJsonParser. It reports through activity.handler: message 1 when items
 * were found, and 0 when the list is empty or the request or parse throws.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class FetchTestListRunnable implements Runnable {

    final OneDomeActivity activity;

    FetchTestListRunnable(OneDomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, String> param = new HashMap<>();
        // With loaded set, the credentials come from the stored prefs, using email as the username
        // and "-1" for any value that is absent; otherwise they come from the in-memory userInfo.
        if (activity.loaded) {
            param.put("username", activity.prefs.getString("email", "-1"));
            param.put("token", activity.prefs.getString("token", "-1"));
        } else {
            param.put("token", activity.userInfo.getToken());
            param.put("username", activity.userInfo.getUsername());
        }
        param.put("logintype", "1");
        Map<String, String> data = new HashMap<>();
        data.put("list_type", "1");
        data.put("grade", OneDomeActivity.context.getString(R.string.gradeid));
        try {
            String result = HttpClient.request(
                    activity.getText(R.string.hxurl).toString()
                            + "test/list/all",
                    data, param, "GET", "utf-8");
            // items is replaced before any message is sent, so the handler on the main thread
            // reads the new list.
            activity.items = ExamJsonParser.parseTestRecords(result);
            if (activity.items.size() == 0) {
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(0);
            e.printStackTrace();
        }
    }

}
