/*
 * Closes the activity's feedback dialog when its view is clicked, without submitting what was
 * typed.
 */
package com.belvimex.hxticool;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final TicoolActivity activity;

    DialogDismissClickListener(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void onClick(View view) {
        this.activity.feedbackDialog.dismiss();
    }
}
