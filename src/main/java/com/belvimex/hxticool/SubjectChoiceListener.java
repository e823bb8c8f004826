/*
 * Handles a pick in the subject dialog. It closes the dialog, then passes the chosen index into
 * the activity's subjects to BookActivity.selectSubject.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class SubjectChoiceListener implements DialogInterface.OnClickListener {
    final SubjectPickerClickListener picker;

    SubjectChoiceListener(SubjectPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BookActivity.selectSubject(this.picker.activity, which);
    }
}
