/*
 * Cancel handler that dismisses the launcher activity's resultDialog when that dialog is
 * cancelled, covering the path that DismissClickListener does not.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class DismissOnCancelListener implements OnCancelListener {
	
	final LaucherActivity activity;
	
	DismissOnCancelListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.resultDialog.dismiss();
	}

}
