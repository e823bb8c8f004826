/*
 * AsyncTask that loads NativeActivity's stored downloads for one subject off the main thread, then
 * copies them into activity.items and calls loadData on the main thread.
 */
package com.belvimex.hxticool;

import android.os.AsyncTask;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.AppConfig;

import java.util.ArrayList;
import java.util.List;

final class LoadListTask extends AsyncTask<String, Void, Object> {

    final NativeActivity activity;

    private LoadListTask(NativeActivity activity) {
        this.activity = activity;
    }

    LoadListTask(NativeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected Object doInBackground(final String... params) {
        ArrayList downloads=null;
        // Online, this filters by the current user's id; offline, by the stored user_id, which is
        // "" if none is saved.
        if (AppConfig.offlineMode == 0) {
            downloads = DbManager.loadDownloads(params[0],
                    activity.userInfo.getUserId());
        } else {
            String cardNo = activity.prefs.getString("user_id", "");
            downloads = DbManager
                    .loadDownloads(params[0], cardNo);
        }
        return downloads;
    }

    @Override
    protected void onPostExecute(Object result) {
        @SuppressWarnings("rawtypes")
		List tasks = (List) result;
        // The list is replaced only when the result is a List, so a null result leaves items and
        // the page as they were.
        if (result instanceof List) {
            if (activity.items != null) {
                activity.items.clear();
            }
            activity.items.addAll(tasks);
            activity.loadData();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
