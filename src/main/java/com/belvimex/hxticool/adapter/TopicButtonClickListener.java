/*
 * Handles a topic row's button: it toasts the item's genre, sets the item's index to 1 and opens
 * the topic screen in a new task.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;

import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;

final class TopicButtonClickListener implements View.OnClickListener {
	TopicButtonClickListener(TopicListAdapter arg0, int arg1) {
		this.owner = arg0;
		this.position = arg1;
	}

	final TopicListAdapter owner;
	private final int position;

	public final void onClick(View v) {
		IntentHelper.showToast(owner.context, ((MediaDetails) owner.items.get(position)).getGenre() + "");
		((MediaDetails) this.owner.items.get(this.position)).setIndex(1);
		// The index is set on the shared item in the adapter's list, so the started screen
		// receives the changed object.
		IntentHelper.startTopicActivityNewTask(this.owner.context, (MediaDetails) this.owner.items.get(this.position));
	}
}
