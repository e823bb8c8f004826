/*
 * Handles a dialog button press by closing the dialog, then setting the given TextView to "500"
 * and emptying the given EditText, in that order.
 */
package com.belvimex.hxticool.tools;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

final class ClearTextClickListener implements DialogInterface.OnClickListener {
	
	private final EditText edit;
	private final TextView text;
	
	ClearTextClickListener(final EditText edit, final TextView text) {
		this.edit = edit;
		this.text = text;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		text.setText("500");
		edit.setText("");
	}

}
