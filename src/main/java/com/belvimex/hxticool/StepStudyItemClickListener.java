/*
 * Opens the step-study list screen for the row tapped in StepStudyActivity's list. It passes only
 * the zero-based row position to IntentHelper.startStepStudyList and ignores the item view and id.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.tools.IntentHelper;

final class StepStudyItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final StepStudyActivity activity;

    StepStudyItemClickListener(StepStudyActivity stepstudyactivity) {
        activity = stepstudyactivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        IntentHelper.startStepStudyList(activity, position);
    }
}
