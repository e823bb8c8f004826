/*
 * Turns a tap on a note row into a what=1 message whose arg1 is the row position. The message goes
 * to the list activity's handler, which it reaches through the stored list handler, so
 * ShowAnswerListHandler can open that note.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.adapter.NoteItemCallback;

final class AnswerItemClickListener implements NoteItemCallback {
	final ShowAnswerListHandler handler;
	AnswerItemClickListener(ShowAnswerListHandler showanswerlisthandler){
		this.handler = showanswerlisthandler;
	}

	@Override
	public final void onItemClick(Integer position) {
		Message message = new Message();
		message.arg1 = position;
		message.what = 1;
		handler.activity.handler.sendMessage(message);
	}


}
