/*
 * Dialog button handler that submits the homework of the outer HomeworkSaveClickListener's
 * activity through startSubmit with flag 0; the share button passes 1.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class SaveDialogListener implements DialogInterface.OnClickListener {
	final HomeworkSaveClickListener outer;
	
	SaveDialogListener(HomeworkSaveClickListener homeworksaveclicklistener)
    {
        outer = homeworksaveclicklistener;
    }

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		DohomeworkActivity.startSubmit(outer.activity, 0);
	}
}
