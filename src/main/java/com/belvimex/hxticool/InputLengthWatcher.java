/*
 * Watches the BangBangPub text field, and on each change saves the text as a draft and updates the
 * remaining-character count; the other two callbacks do nothing.
 */
package com.belvimex.hxticool;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvimex.hxticool.tools.HxApplication;

final class InputLengthWatcher implements TextWatcher {

	final BangBangPub pub;
	
	InputLengthWatcher(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	public void afterTextChanged(Editable s) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

		HxApplication hxapp = (HxApplication) pub.getApplication();
		// The full current text replaces the value stored under pub.tempName in the application
		// config on every change, so the latest draft is always the one saved.
		hxapp.putConfig(pub.tempName, s.toString());

		// show how many of the 200 characters are left
		pub.wordCountView.setText((200 - s.length()) + "");
	}
}
