/*
 * Handles a tap on a note row. Outside check mode it passes the row's position to the adapter's
 * callback. In check mode it flips the row's check box and adds or removes the row's getRank() and
 * position, both as strings, in the adapter's selectedIds and selectedPositions. Once the
 * selection covers every item, allSelected is set, and from then on taps in check mode only show a
 * toast.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Catalog;
import com.belvimex.hxticool.tools.IntentHelper;

final class NoteCheckClickListener implements View.OnClickListener {
	private final int position;
	final NoteAdapter adapter;

	NoteCheckClickListener(NoteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.checkMode) {
			if (adapter.allSelected) {
				IntentHelper.showToast(adapter.context, "当前不可编辑");
			} else {
				CheckBox check = (CheckBox) view.findViewById(R.id.checkBox1);
				// The box's current state, not the lists, decides whether this tap removes or
				// adds.
				if (check.isChecked()) {
					adapter.selectedIds.remove(new StringBuilder(String
							.valueOf(((Catalog) adapter.items.get(this.position))
									.getRank())).toString());
					adapter.selectedPositions.remove(new StringBuilder(String
							.valueOf(this.position)).toString());
					check.setChecked(false);
				} else {
					adapter.selectedPositions.add(new StringBuilder(String
							.valueOf(this.position)).toString());
					adapter.selectedIds.add(new StringBuilder(String
							.valueOf(((Catalog) adapter.items.get(this.position))
									.getRank())).toString());
					check.setChecked(true);
					// Example: with 3 items, the third selection brings both lists to size 3 and
					// switches to all-selected mode.
					if (adapter.selectedIds.size() == adapter.items.size()
							&& adapter.items.size() == adapter.selectedPositions
									.size()) {
						adapter.allSelected = true;
					}
				}
			}
		} else {
			adapter.callback.onItemClick(this.position);
		}
	}
}
