/*
 * Negative button of the delete confirmation. It does nothing, so the dialog just closes and
 * deletePosition keeps the long-pressed row.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final BookItemLongClickListener listener;

    DeleteCancelListener(BookItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
