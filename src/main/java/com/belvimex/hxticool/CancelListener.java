/*
 * Click handler that only dismisses the dialog held by the owning TiCoolWork activity.
 */
package com.belvimex.hxticool;

import android.view.View;

final class CancelListener implements View.OnClickListener {
	CancelListener(TiCoolWork T) {
		super();
		activity = T;
	}

	public final void onClick(View view) {
		activity.dialog.dismiss();
	}

	final TiCoolWork activity;
}
