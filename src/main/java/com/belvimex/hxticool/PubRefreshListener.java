/*
 * Shows or hides the post screen's emoji panel on each click.
 */
package com.belvimex.hxticool;

import android.view.View;

final class PubRefreshListener implements View.OnClickListener {
	final BangBangPub pub;

	PubRefreshListener(BangBangPub bangBangPub) {
		super();
		pub = bangBangPub;
	}

	@Override
	public final void onClick(View v) {
		pub.toggleFacePanel();
	}
}
