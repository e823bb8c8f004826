/*
 * On a button press, closes the dialog, opens a mail chooser with a fixed recipient and subject
 * and the stored message as the body, then resets the session and finishes it through
 * SessionUtils.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ReportErrorClickListener implements DialogInterface.OnClickListener {
	
	private final String message;
	private final Context context;
	
	ReportErrorClickListener(final String message, final Context context) {
		this.message = message;
		this.context = context;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		new Intent(Intent.ACTION_SEND).setType("text/plain");
		final Intent email = new Intent(Intent.ACTION_SENDTO);  
		email.setData(Uri.parse("mailto:reports@mail.example"));
		email.putExtra(Intent.EXTRA_SUBJECT, " 错误报告");  
		email.putExtra(Intent.EXTRA_TEXT, message);
		// Only mail apps handle ACTION_SENDTO with a mailto URI, and the chooser lets the user
		// pick one of them.
		context.startActivity(Intent.createChooser(email,"发送错误报告"));
		SessionUtils.reset();
		SessionUtils.finish(context);
	}
	
}
