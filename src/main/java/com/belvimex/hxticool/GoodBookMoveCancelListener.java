/*
 * Cancel button of the dialog offering to move a question to the wrong book; it does nothing, so
 * the question stays in the good book.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class GoodBookMoveCancelListener implements DialogInterface.OnClickListener {
    final GoodBookMovePrompt prompt;

    GoodBookMoveCancelListener(GoodBookMovePrompt goodBookMovePrompt) {
        this.prompt = goodBookMovePrompt;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
