/*
 * Turns result codes posted by DeleteNoteTask into toasts, using the adapter's context. The toasts
 * run on the thread whose Looper the handler was created with.
 */
package com.belvimex.hxticool.adapter;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

final class DeleteHandler extends Handler {
	final NoteAdapter adapter;

	DeleteHandler(NoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		// DeleteNoteTask posts 0 and 1. Any code other than 0, 1 or 100 shows nothing.
		switch (msg.what) {
		case 0:
			IntentHelper.showToast(adapter.context, "删除成功");
			break;
		case 100:
			IntentHelper.showToast(adapter.context, "已无数据");
			break;
		case 1:
			IntentHelper.showToast(adapter.context, "删除失败");
			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
