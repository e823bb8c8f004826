/*
 * Leaves batch-edit mode. It hides the edit bar, clears the edit flag so the redrawn rows hide
 * their checkboxes, then empties the selection.
 */
package com.belvimex.hxticool;

import android.view.View;

final class BatchCancelClickListener implements View.OnClickListener {
    final BookActivity activity;

    BatchCancelClickListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.editBar.setVisibility(View.GONE);
        this.activity.editMode = false;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.selectedPositions.clear();
    }
}
