/*
 * Hides the activity's tip view and records in preferences, under a flag chosen by paper type,
 * that the tip was dismissed.
 */
package com.belvimex.hxticool;

import android.view.View;

final class HideTipClickListener implements View.OnClickListener {
    final TicoolActivity activity;

    HideTipClickListener(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void onClick(View view) {
        if (this.activity.paper.getType() == 2) {
            this.activity.tipView.setVisibility(View.GONE);
            // commit() writes synchronously on this thread. Types 2, 3 and 4 each have their own
            // flag.
            this.activity.preferences.edit().putBoolean("hide7", true).commit();
        } else if (this.activity.paper.getType() == 3) {
            this.activity.tipView.setVisibility(View.GONE);
            this.activity.preferences.edit().putBoolean("hide8", true).commit();
        } else if (this.activity.paper.getType() == 4) {
            this.activity.tipView.setVisibility(View.GONE);
            this.activity.preferences.edit().putBoolean("hide9", true).commit();
        } else {
            // Any other type, such as 1, shares the hide7 flag with type 2, so dismissing the tip
            // for one also records it for the other.
            this.activity.tipView.setVisibility(View.GONE);
            this.activity.preferences.edit().putBoolean("hide7", true).commit();
        }
    }
}
