/*
 * Handles the row button in the exam list. Before opening the topic screen in a new task, it
 * copies the list activity's area into the item's description and its years into the item's
 * thumbnail.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;

final class ZhenAndExmaClickListener implements View.OnClickListener {
	/**
	 * Set when the row is bound, and used as an index into activity.items.
	 */
	private final int position;
	final ZhenAndExmaAdapter adapter;

	ZhenAndExmaClickListener(ZhenAndExmaAdapter zhenAndExmaAdapter, int position) {
		super();
		adapter = zhenAndExmaAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		((MediaDetails) adapter.activity.items.get(position))
				.setDescription(adapter.activity.area);
		((MediaDetails) adapter.activity.items.get(position))
				.setThumbnail(adapter.activity.years);
		IntentHelper.startTopicActivityNewTask(
				ZhenAndExmaListActivity.context,
				(MediaDetails) adapter.activity.items.get(position));
	}
}
