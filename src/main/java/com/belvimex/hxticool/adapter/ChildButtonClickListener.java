/*
 * Handles the action button in a chapter child row: it shows the group position as a toast, then
 * starts the topic screen for that child's DownloadInfo together with its group's summary and icon
 * URL. The positions are fixed at bind time and resolved against the adapter's groups list at tap
 * time.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;

import com.belvimex.hxticool.tools.DownloadInfo;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.ItemInfo;

final class ChildButtonClickListener implements View.OnClickListener {
	ChildButtonClickListener(ChapterAdapter arg0, int arg1, int arg2) {
		this.owner = arg0;
		this.groupPosition = arg1;
		this.childPosition = arg2;
	}

	final ChapterAdapter owner;
	private final int groupPosition;
	private final int childPosition;

	public final void onClick(View v) {
		IntentHelper.showToast(this.owner.context, this.groupPosition + "");
		DownloadInfo info = (DownloadInfo) ((ItemInfo) this.owner.groups.get(this.groupPosition)).getEntries().get(this.childPosition);
		IntentHelper.startTopicFromKnowledge(this.owner.context, info,
				((ItemInfo) this.owner.groups.get(this.groupPosition)).getSummary(),
				((ItemInfo) this.owner.groups.get(this.groupPosition)).getIconUrl(), true);
	}
}
