/*
 * Closes the homework screen: a click on the attached view finishes the DohomeworkActivity passed
 * to the constructor.
 */
package com.belvimex.hxticool;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final DohomeworkActivity activity;
	
	CloseClickListener(DohomeworkActivity dohomeworkactivity)
    {
        activity = dohomeworkactivity;
    }

	@Override
	public final void onClick(View view)
    {
		activity.finish();
    }
}
