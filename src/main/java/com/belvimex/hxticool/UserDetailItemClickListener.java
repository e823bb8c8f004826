/*
 * Handles a tap in the user-detail dialog's list. It closes the dialog, then opens the chart
 * detail for the tapped StudyRecord from activity.detailList, passing its subject, its title and
 * the activity's subject number.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.model.StudyRecord;
import com.belvimex.hxticool.tools.IntentHelper;

final class UserDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ShowUserDetailActivity activity;
    /**
     * The dialog that holds the list; it is closed on every tap, before the chart opens.
     */
    private final Dialog dialog;

    UserDetailItemClickListener(ShowUserDetailActivity showuserdetailactivity, Dialog dialog1) {
        activity = showuserdetailactivity;
        dialog = dialog1;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
        // Row position indexes detailList directly. The chart takes a one-based subject number,
        // so currentIndex 0 becomes 1.
        IntentHelper.startChartDetail(activity, ((StudyRecord)activity.detailList.get(position)).getSubject(), ((StudyRecord)activity.detailList.get(position)).getTitle(), activity.currentIndex + 1);
    }
}
