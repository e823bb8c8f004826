/*
 * Callback that DetailListAdapter rows invoke with the boxed position of the tapped row.
 */
package com.belvimex.hxticool.adapter;

public abstract interface OnItemSelectedListener {
	public abstract void onItemSelected(Integer position);
}
