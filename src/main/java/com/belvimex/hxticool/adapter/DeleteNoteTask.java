/*
 * Sends one delete request for a single note id, and is meant to run on its own thread. It posts 0
 * to NoteAdapter's handler when the request returns, and 1 when it throws. The request carries the
 * current user's token and username as headers, and action=del_note plus note_id as GET
 * parameters, to the hxurl string resource followed by notes_exercise.
 */
package com.belvimex.hxticool.adapter;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class DeleteNoteTask implements Runnable {
	private String noteId;
	final NoteAdapter adapter;

    public DeleteNoteTask(NoteAdapter adapter, String noteId) {
		this.adapter = adapter;
		this.noteId = noteId;
	}

	@Override
    public final void run() {
    	Map headers = new HashMap();
		// AppConfig.currentUser must be set before the task runs, because its token and username
		// are read here.
		headers.put("token", AppConfig.currentUser.getToken());
		headers.put("username", AppConfig.currentUser.getUsername());
		headers.put("logintype", "1");
		Map params = new HashMap();
		params.put("action", "del_note");
		params.put("note_id", noteId);
		String response;
		try {
			synchronized (params) {
				response = HttpClient.request(this.adapter.context
						.getResources().getText(R.string.hxurl)
						+ "notes_exercise", params, headers, "GET",
						"utf-8");
			}
			adapter.handler.sendEmptyMessage(0);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
			adapter.handler.sendEmptyMessage(1);
		}
	}
}
