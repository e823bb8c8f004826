/*
 * Forwards a row tap to the DetailListAdapter's callback with the position captured at bind time,
 * autoboxed to Integer.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;

final class ProgressItemClickListener implements View.OnClickListener {
	ProgressItemClickListener(DetailListAdapter arg0, int arg1) {
		this.owner = arg0;
		this.position = arg1;
	}

	final DetailListAdapter owner;
	private final int position;

	public final void onClick(View view) {
		this.owner.callback.onItemSelected(this.position);
	}
}
