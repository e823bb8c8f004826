/*
 * Button handler for a PaintActivity dialog: a click wipes the activity's paintView through
 * clearCanvas and then closes the dialog that owns the button.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.view.View;

final class ClearDialogClickListener implements View.OnClickListener {

    final PaintActivity activity;

    private final Dialog dialog;

    ClearDialogClickListener(PaintActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.paintView.clearCanvas();
        dialog.dismiss();
    }

}
