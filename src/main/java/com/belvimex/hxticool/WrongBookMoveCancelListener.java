/*
 * Cancel button of the dialog offering to move a question to the good book; it does nothing, so
 * the question stays in the wrong book.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class WrongBookMoveCancelListener implements DialogInterface.OnClickListener {
    final WrongBookMovePrompt prompt;

    WrongBookMoveCancelListener(WrongBookMovePrompt wrongBookMovePrompt) {
        this.prompt = wrongBookMovePrompt;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
