/*
 * Dialog button handler for the share choice. It calls DohomeworkActivity.startSubmit with flag 1
 * on the outer listener's activity, where the plain save button uses 0.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class ShareSaveDialogListener implements DialogInterface.OnClickListener {
	final HomeworkSaveClickListener outer;
	
	ShareSaveDialogListener(HomeworkSaveClickListener homeworksaveclicklistener)
    {
        outer = homeworksaveclicklistener;
    }

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		DohomeworkActivity.startSubmit(outer.activity, 1);
	}
}
