/*
 * Moves the current question from the wrong book to the good book once the user confirms. It uses
 * the server when AppConfig.dataSource is 0 and the local database otherwise.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

import com.belvimex.hxticool.tools.AppConfig;

final class WrongBookMoveConfirmListener implements DialogInterface.OnClickListener {
    final WrongBookMovePrompt prompt;

    WrongBookMoveConfirmListener(WrongBookMovePrompt wrongBookMovePrompt) {
        this.prompt = wrongBookMovePrompt;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (AppConfig.dataSource == 0) {
            // Book code 2 targets the good book. Force 2 also takes one off the wrong book's tally
            // in the online task.
            new Thread(new OnlineSaveCollectionTask(this.prompt.activity, 2, 2)).start();
        } else {
            new Thread(new SaveBookTask(this.prompt.activity, 2, 2)).start();
        }
    }
}
