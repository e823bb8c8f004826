/*
 * Positive button of the delete confirmation. It clears batchDelete so the later code 8 removes
 * only deletePosition, then sends 6, which makes the handler start the delete task.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final BookItemLongClickListener listener;

    DeleteConfirmListener(BookItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listener.activity.batchDelete = false;
        this.listener.activity.handler.sendEmptyMessage(6);
    }
}
