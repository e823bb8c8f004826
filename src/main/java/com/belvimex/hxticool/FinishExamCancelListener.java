/*
 * Cancel handler for the finish-exam dialog; it does nothing, so the exam carries on unchanged.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class FinishExamCancelListener implements DialogInterface.OnClickListener {
    final FinishExamPrompt prompt;

    FinishExamCancelListener(FinishExamPrompt finishExamPrompt) {
        this.prompt = finishExamPrompt;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
