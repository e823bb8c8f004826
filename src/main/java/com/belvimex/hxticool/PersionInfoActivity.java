/*
 * Shows which email address and Weibo account are bound to the user, and lets each one be bound or
 * unbound. initListeners gives both buttons one shared BindClickListener, shows progress and
 * starts LoadBindInfoTask on a worker thread. showBindInfo renders bindEmail and the Weibo fields
 * and mirrors them into the shared preferences. authorizeWeibo opens the Weibo SDK's authorization
 * dialog, and WeiboAuthCallback receives its outcome.
 */
package com.belvimex.hxticool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.belvimex.hxticool.tools.StringUtil;
import com.weibo.sdk.android.Weibo;

/**
 * 个人信息: the email and Weibo accounts bound to the user, with a button each to bind or unbind.
 */
public class PersionInfoActivity extends BaseActivity {
	Handler handler = new PersionInfoHandler(this);
	/**
	 * Binding state read by showBindInfo; a blank email or nick counts as unbound.
	 */
	String weiboNick, weiboToken, weiboUid, bindEmail, accessToken;
	TextView emailText, weiboNickText;
	Button emailButton, weiboButton;
	private BindClickListener bindClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.persioninfo);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		emailText = (TextView) findViewById(R.id.bind_emailtext);
		weiboNickText = (TextView) findViewById(R.id.bind_xweibonick);
		emailButton = (Button) findViewById(R.id.bind_emailbutton);
		weiboButton = (Button) findViewById(R.id.bind_xweibobutton);
	}

	@Override
	protected final void initData() {
		// A share that failed for want of a Weibo binding passes its image, which is shared once
		// the binding succeeds.
		ShareActivity.imageUrl = getIntent().getStringExtra("image");
		bindClickListener = new BindClickListener(this);
	}

	@Override
	protected final void initListeners() {
		emailButton.setOnClickListener(bindClickListener);
		weiboButton.setOnClickListener(bindClickListener);
		showProgress();
		new Thread(new LoadBindInfoTask(this)).start();
	}

	/**
	 * Stores the flags under the *_bind keys as the strings "0" and "1", not as booleans.
	 * Unbinding only flips the flag and leaves any stored email or nick as it was. The token and
	 * uid are written only when weiboToken is not blank, so a bound account without a new token
	 * keeps the earlier pair. All edits apply together at commit.
	 */
	final void showBindInfo() {
		SharedPreferences.Editor editor = preferences.edit();
		if (StringUtil.isBlank(bindEmail)) {
			emailText.setText("无");
			emailButton.setText("绑定");
			emailButton.setBackgroundResource(R.drawable.bindbuttonselector);
			editor.putString("email_bind_bind", "0");
		} else {
			emailText.setText(bindEmail);
			emailButton.setText("解除");
			emailButton.setBackgroundResource(R.drawable.unbindbuttonselector);
			editor.putString("email_bind_bind", "1");
			editor.putString("bindemail_bind", bindEmail);
		}
		if (StringUtil.isBlank(weiboNick)) {
			weiboNickText.setText("无");
			weiboButton.setText("绑定");
			weiboButton.setBackgroundResource(R.drawable.bindbuttonselector);
			editor.putString("xinlang_bind_bind", "0");
		} else {
			weiboNickText.setText(weiboNick);
			weiboButton.setText("解除");
			weiboButton.setBackgroundResource(R.drawable.unbindbuttonselector);
			editor.putString("xinlang_bind_bind", "1");
			editor.putString("xinlang_nick_bind", weiboNick);
			if (!StringUtil.isBlank(weiboToken)) {
				editor.putString("xinlang_token_bind", weiboToken);
				editor.putString("xinlang_uid_bind", weiboUid);
			}
		}
		editor.commit();
	}

	/**
	 * Registers the app key and redirect URL on a new Weibo instance for each call, then opens the
	 * SDK's authorization dialog.
	 */
	final void authorizeWeibo() {
		Weibo weibo = new Weibo();
		weibo.setupConsumerConfig("YOUR_WEIBO_APP_KEY", "http://www.sina.com");
		weibo.startAuthDialog(this, new WeiboAuthCallback(this));
	}
}
