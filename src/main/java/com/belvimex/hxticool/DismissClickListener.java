/*
 * Click handler that dismisses the launcher activity's resultDialog; that dialog must already be
 * assigned when the click arrives.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissClickListener implements OnClickListener {
	
	final LaucherActivity activity;
	
	DismissClickListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.resultDialog.dismiss();
	}
	
}
