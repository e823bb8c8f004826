/*
 * Shows a single-choice dialog of the activity's subjects with no item preselected.
 * SubjectChoiceListener handles a pick, and the cancel button only closes the dialog.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.view.View;

final class SubjectPickerClickListener implements View.OnClickListener {
    final BookActivity activity;

    private SubjectPickerClickListener(BookActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; it only selects this constructor, which delegates to the
     * private one.
     */
    SubjectPickerClickListener(BookActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        (new AlertDialog.Builder(this.activity)).setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(this.activity.subjects, -1, new SubjectChoiceListener(this)).setNegativeButton("取消", null).show();
    }
}
