/*
 * Closes the BangBangPub screen through its finish() on any click of the view this listener is set
 * on.
 */
package com.belvimex.hxticool;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final BangBangPub pub;

	FinishClickListener(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	public void onClick(View v) {
		pub.finish();
		
	}
}
