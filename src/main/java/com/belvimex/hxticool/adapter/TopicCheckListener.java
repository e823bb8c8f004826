/*
 * Handles a tap on a downloaded-paper row. Outside check mode it passes the position to the
 * adapter's callback. In check mode it toggles the row's check box and adds or removes the task's
 * title and the position string in selectedIds and selectedPositions. While allSelected is set,
 * taps in check mode only show a toast.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.tools.IntentHelper;

final class TopicCheckListener implements View.OnClickListener {
	private final int position;
	final TopicAdapter adapter;

	TopicCheckListener(TopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.checkMode) {
			if (this.adapter.allSelected) {
				IntentHelper.showToast(this.adapter.context, "当前不可编辑");
				return;
			}

			CheckBox check = (CheckBox) view.findViewById(R.id.checkBox1);
			// The box's current state decides whether this tap removes or adds.
			if (check.isChecked()) {
				this.adapter.selectedIds.remove(((DownloadTask) this.adapter.topics.get(this.position)).getTitle());
				this.adapter.selectedPositions.remove(new StringBuilder(String.valueOf(this.position)).toString());
				check.setChecked(false);
			} else {
				this.adapter.selectedIds.add(((DownloadTask) this.adapter.topics.get(this.position)).getTitle());
				this.adapter.selectedPositions.add(new StringBuilder(String.valueOf(this.position)).toString());
				check.setChecked(true);
			}
		} else {
			this.adapter.callback.onItemClick(this.position);
		}
	}
}
