/*
 * Watches the homework text input. On every change it stores the current text in the application
 * config under questionTempKey. It also shows 500 minus the text length in wordCountView: 480
 * after 20 characters, and a negative count such as -3 past 500.
 */
package com.belvimex.hxticool;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvimex.hxticool.tools.HxApplication;

final class InputLimitWatcher implements TextWatcher {
	final DohomeworkActivity activity;
	
	InputLimitWatcher(DohomeworkActivity dohomeworkactivity)
    {
        activity = dohomeworkactivity;
    }

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k)
    {
		((HxApplication)activity.getApplication()).putConfig(activity.questionTempKey, charsequence.toString());
        activity.wordCountView.setText((new StringBuilder()).append(500 - charsequence.length()).toString());
    }
}
