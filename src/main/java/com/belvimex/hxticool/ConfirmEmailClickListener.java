/*
 * Positive-button handler of the email input dialog. It forwards the typed text, untrimmed, to the
 * activity handler as message 7, where the address is validated and the bind task is started.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.EditText;

//确认绑定事件
final class ConfirmEmailClickListener implements DialogInterface.OnClickListener {

	ConfirmEmailClickListener(BindClickListener listener, EditText e) {
		this.owner = listener;
		this.editText = e;
	}
	
	final BindClickListener owner;
	private final EditText editText;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String tagetEmail = editText.getText().toString();
		Message message = new Message();
		message.obj = tagetEmail;
		message.what = 7;
		owner.activity.handler.sendMessage(message);
	}
}
