/*
 * Toggles the email and Weibo bindings from the personal info screen's two bind buttons. The
 * "1"/"0" flags in the activity's preferences decide whether a click binds or unbinds. Unbinding
 * only rewrites local preferences and the button views. Binding goes through a dialog whose
 * confirm button sends message 7 to the activity handler, or through authorizeWeibo for Weibo.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

final class BindClickListener implements View.OnClickListener {
	BindClickListener(PersionInfoActivity activity) {
		this.activity = activity;
	}
	final PersionInfoActivity activity;
	
	//绑定事件
	@Override
	public final void onClick(View v) { 
		switch (v.getId()) {
			case R.id.bind_emailbutton: {
				// A missing key defaults to "0", so a first-time user counts as unbound and gets
				// the input dialog.
				if ("1".equals(activity.preferences.getString("email_bind_bind", "0"))) {
					// Unbinding email only clears the flag and the views; no server request is
					// made here.
					activity.preferences.edit().putString("email_bind_bind", "0").commit();
					activity.emailText.setText("无");
					activity.emailButton.setText("绑定");
					activity.emailButton.setBackgroundResource(R.drawable.bindbuttonselector);
				} else {
					EditText txt = new EditText(activity);
					new AlertDialog.Builder(activity).
					    setTitle("请输入:").
					    setView(txt).
					    setNegativeButton("取消", new CancelClickListener(this)).
					    setPositiveButton("确定", new ConfirmEmailClickListener(this, txt)).show();
				}				 
				break;
			}	
			case R.id.bind_xweibobutton: {
				if ("1".equals(activity.preferences.getString("xinlang_bind_bind", "0"))) {
					SharedPreferences.Editor editor = activity.preferences.edit();
					editor.remove("xinlang_nick_bind");
				    editor.remove("xinlang_token_bind");
				    editor.remove("xinlang_bind_bind");
				    editor.commit();
				    activity.weiboNickText.setText("无");
					activity.weiboButton.setText("绑定");
					activity.weiboButton.setBackgroundResource(R.drawable.bindbuttonselector);
				} else {				
				    activity.authorizeWeibo();
				}				
				break;
			}				
		}
	}
	
}
