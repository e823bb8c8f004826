/*
 * Builds a dialog in code from a spinner and a text view. The message sits in one static field
 * shared by every instance and is copied into the text view each time a dialog starts, so
 * setMessage must be called before show to take effect.
 */
package com.belvimex.hxticool.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.R;

/**
 * Loading dialog: a spinner with the message last given to setMessage.
 */
public class LoadingDialog extends Dialog {
	/**
	 * Static, so a message set for one dialog also appears in any other dialog that starts later.
	 */
	private static String message = "";
	private TextView messageView;

	private LoadingDialog(Context context) {
		super(context, R.style.dialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(20, 20, 20, 20);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		layout.addView(messageView);
		setContentView(layout);
		// A touch outside does not dismiss it; the back key keeps Dialog's default behaviour.
		setCanceledOnTouchOutside(false);
	}

	public static LoadingDialog createDialog(Context context) {
		return new LoadingDialog(context);
	}

	public static void setMessage(String text) {
		message = text;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Read at start rather than in the constructor, so setMessage calls made after
		// createDialog still apply when the dialog is next shown.
		messageView.setText(message);
	}
}
