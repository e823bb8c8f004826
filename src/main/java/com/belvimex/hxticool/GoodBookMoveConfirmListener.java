/*
 * Moves the current question from the good book to the wrong book once the user confirms. It uses
 * the server when AppConfig.dataSource is 0 and the local database otherwise.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

import com.belvimex.hxticool.tools.AppConfig;

final class GoodBookMoveConfirmListener implements DialogInterface.OnClickListener {
    final GoodBookMovePrompt prompt;

    GoodBookMoveConfirmListener(GoodBookMovePrompt goodBookMovePrompt) {
        this.prompt = goodBookMovePrompt;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        if (AppConfig.dataSource == 0) {
            // Book code 1 targets the wrong book. Force 2, which both move dialogs pass, also
            // takes one off the other book's tally in the online task.
            new Thread(new OnlineSaveCollectionTask(this.prompt.activity, 1, 2)).start();
        } else {
            new Thread(new SaveBookTask(this.prompt.activity, 1, 2)).start();
        }
    }
}
