/*
 * Opens the clear-text confirmation dialog for DohomeworkActivity's content input and passes the
 * word-count view to it as well.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.StringUtil;

final class ClearClickListener implements View.OnClickListener {
        final DohomeworkActivity activity;

        ClearClickListener(DohomeworkActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // A blank box has nothing to clear, so no dialog is shown.
            if (!StringUtil.isBlank(activity.contentInput.getText().toString())) {
                IntentHelper.showClearWordsDialog(v.getContext(), activity.contentInput, activity.wordCountView);
            }
        }
    }
