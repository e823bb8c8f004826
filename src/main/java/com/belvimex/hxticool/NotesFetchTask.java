/*
 * Fetches one page of notes for a question from the notes_exercise endpoint and reports the
 * outcome to the list activity's handler. Credentials go in the post map, and paging values and
 * ids go in the query map. A non-empty parsed list is sent as message 1 with the list in obj. An
 * empty result or any exception sends empty message 0.
 */
package com.belvimex.hxticool;

import android.os.Message;
import android.util.Log;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;

final class NotesFetchTask implements Runnable {
	final ShowListActivity activity;

	NotesFetchTask(ShowListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HashMap postMap = new HashMap();
		postMap.put("token", activity.subjectInfo.getToken());
		postMap.put("username", activity.subjectInfo.getUsername());
		postMap.put("logintype", "1");
		HashMap queryMap = new HashMap();
		queryMap.put("action", "get_ti_notes");
		// pagebegin is the page index times ten, so page 2 starts at 20, while pageend is always
		// 10.
		queryMap.put("pagebegin", (new StringBuilder()).append(activity.pageIndex * 10).toString());
		queryMap.put("pageend", "10");
		queryMap.put("ti_id", activity.tiId);
		queryMap.put("subject_id", (new StringBuilder()).append(activity.dateText).toString());
		Message msg;
		try {
			String response = HttpClient.request((new StringBuilder()).append(activity.getText(R.string.hxurl)).append(
					"notes_exercise").toString(), queryMap, postMap, "GET", "utf-8");
			Log.d("sadsaj--------", (new StringBuilder()).append(response)
					.append(activity.getText(R.string.hxurl)).append("notes_exercise?").toString());
			ArrayList list = ExamJsonParser.parseCommentList(response);
			// The size check runs before the null check, so a null list throws here and lands in
			// the catch, which also sends 0.
			if (list.size() != 0 && list != null) {
				msg = new Message();
				msg.what = 1;
				msg.obj = list;
				activity.handler.sendMessage(msg);
			} else {
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(0);
		}
	}
}
