/*
 * Starts a batch delete of the checked rows. It leaves edit mode, shows progress and sets
 * batchDelete, so the handler's later code 8 removes every selected row. It then hands the joined
 * ids to a BatchDeleteTask on a new thread.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.model.Chapter;

final class BatchDeleteClickListener implements View.OnClickListener {
    final BookActivity activity;

    BatchDeleteClickListener(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.editBar.setVisibility(View.GONE);
        this.activity.editMode = false;
        this.activity.showProgress();
        this.activity.batchDelete = true;
        StringBuffer ids = new StringBuffer();

        // Semicolon-separated ids of the selected entries
        for(int i = 0; i < this.activity.selectedPositions.size(); ++i) {
            // Each selected position indexes items directly, so items must keep its order until
            // the handler processes the result.
            ids.append(((Chapter)this.activity.items.get(((Integer)this.activity.selectedPositions.get(i)).intValue())).getUrl());
            if(i != this.activity.selectedPositions.size() - 1) {
                ids.append(";");
            }
        }

        (new Thread(new BatchDeleteTask(this.activity, ids.toString(), Integer.valueOf(this.activity.selectedPositions.size())))).start();
    }
}
