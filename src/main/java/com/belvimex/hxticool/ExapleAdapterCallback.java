/*
 * Connects list adapter events to the activity. Reaching the last item requests the next page. A
 * click posts message 1 with the item index in arg1, which opens the detail screen.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.adapter.AdapterCallback;

final class ExapleAdapterCallback implements AdapterCallback {
	final ExapleHandler handler;

	ExapleAdapterCallback(final ExapleHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onLastItemShown() {
		handler.activity.loadData();
	}

	@Override
	public final void onItemClicked(final Integer index) {
		Message message = new Message();
		message.arg1 = index;
		message.what = 1;
		handler.activity.handler.sendMessage(message);
	}
}
