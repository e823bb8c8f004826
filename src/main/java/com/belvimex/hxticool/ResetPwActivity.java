/*
 * Screen for changing the password, with old, new and confirmation fields plus a nickname field.
 * ResetPwClickListener handles submission, and the back button closes the screen. logout clears
 * the saved login keys for the current login type and replaces userInfo with an empty one. It then
 * broadcasts a "logout" intent and closes both MoreActivity and this screen.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.belvimex.hxticool.model.UserInfo;

/**
 * 重设密码界面
 * 
 */
public class ResetPwActivity extends BaseActivity {

	Handler handler = new ResetPwHandler(this);

	EditText oldPwField, newPwField, confirmPwField, nickField;
	private Button submitButton;

	String tempText, tempValue;
	private ImageButton backButton;

	@Override
	protected final void initViews()
	{
		backButton = (ImageButton) findViewById(R.id.reset_back);
		newPwField = (EditText) findViewById(R.id.resetpw_newrpw);
		oldPwField = (EditText) findViewById(R.id.resetpw_olderpw);
		confirmPwField = (EditText) findViewById(R.id.resetpw_new_sencondpw);
		nickField = (EditText) findViewById(R.id.nick);
		submitButton = (Button) findViewById(R.id.resetpw_submit);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId())
		{
		case R.id.reset_back:
			finish();
			break;
		}
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void setListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(new ResetPwClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.resetpwlayout);
		setManaged(true);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Login type 0 clears the email-login keys, 1 clears the Weibo-login keys; both remove
	 * user_id.
	 */
	public final void logout() {
		// Login types other than 0 and 1 clear no preferences, but userInfo is still reset and the
		// broadcast still sent.
		if (userInfo.getLoginType() == 0)
		{
			// 删除缓存中的用户token等登录信息
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove("token");
			editor.remove("email");
			editor.remove("user_id");
			editor.remove("isremeber");
			editor.remove("autologin");
			// commit writes the removals synchronously, so they are saved before the broadcast
			// below goes out.
			editor.commit();
		}
		else if (userInfo.getLoginType() == 1)
		{
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove("user_id");
			editor.remove("weibotoken");
			editor.remove("xinlang_nick");
			editor.remove("xinlang_uid");
			editor.remove("xinlang_username");
			editor.commit();
		}
		userInfo = null;
		// A fresh UserInfo rather than null, so later reads of userInfo get an empty object.
		userInfo = new UserInfo();
		sendBroadcast(new Intent("logout"));
		// Requires MoreActivity.instance to be non-null at this point.
		MoreActivity.instance.finish();
		finish();

	}
}
