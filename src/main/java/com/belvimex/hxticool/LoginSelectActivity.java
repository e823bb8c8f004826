/*
 * Drives the login screen. initData records the screen size and builds the click listeners;
 * setListeners attaches them, restores the remembered e-mail and flags from SharedPreferences, and
 * may start an automatic login at once. login() validates the fields and runs a LoginTask on a new
 * thread, sending input errors to loginHandler as message codes. saveLoginInfo stores a successful
 * result in preferences, the shared entry and the user model, then opens the next screens. The
 * check-box listener keeps auto-login from staying on without remember, and onPause saves both
 * flags; a Weibo login and an offline mode are the other ways out.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.Logger;
import com.weibo.sdk.android.Weibo;

/**
 * 登录界面
 */
public class LoginSelectActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	EditText usernameInput;
	EditText passwordInput;
	/**
	 * Stored under "xinlang_uid" by saveWeiboInfo in place of the userId parameter.
	 */
	String weiboUid;
	private CheckBox rememberCheckBox;
	private CheckBox autoLoginCheckBox;
	private TextView registerText;
	private TextView forgetPwText;
	private TextView registerTipText;
	private TextView shareTipText;
	private Button weiboButton;
	private Button submitButton;
	private Button shareButton;
	private Button offlineButton;
	private SharedPreferences.Editor prefsEditor;
	private LoginButtonListener linkClickListener;
	private WeiboButtonClickListener weiboClickListener;
	private View cancelView;

	private boolean rememberFlag;
	private boolean autoLoginFlag;
	/**
	 * setListeners swaps in a different text when a remembered account is restored, and sets this
	 * one back when only the e-mail is restored.
	 */
	String errorMessage = "账号或密码错误";
	protected Dialog tipDialog;
	/**
	 * Receives the codes sent in this class: 0 after a saved login, 1 empty username, 2 empty
	 * password, 3 username not an e-mail, and 5 no network for Weibo.
	 */
	Handler loginHandler = new LoginHandler(this);

	static void startNextPage(LoginSelectActivity activity) {
		IntentHelper.startNextPage(activity);
	}

	@Override
	protected final void initViews() {// 初始化控件
		offlineButton = (Button) findViewById(R.id.lixian);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_pw);
		rememberCheckBox = (CheckBox) findViewById(R.id.login_rememberme);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.login_autologin);
		registerText = (TextView) findViewById(R.id.login_regist);
		submitButton = (Button) findViewById(R.id.login_submit);
		forgetPwText = (TextView) findViewById(R.id.login_forgetpw);
		weiboButton = (Button) findViewById(R.id.selectlogin_xweibobutton);
	}

	@Override
	protected final void onViewClick(View v) {// 点击事件
		switch (v.getId()) {
		// Offline entry opens the offline main screen and sets AppConfig.offlineMode to 1;
		// saveLoginState sets it back to 0.
		case R.id.lixian:
			IntentHelper.startOffLineMain(this);
			AppConfig.offlineMode = 1;
			this.finish();
			break;
		}
	}

	/**
	 * 保存新浪微博用户信息
	 * 
	 * @param token
	 * @param nick
	 * @param username
	 * @param userId
	 */
	public final void saveWeiboInfo(String token, String nick,
			String username, String userId) {
		// One editor and a single commit write all five keys together.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("user_id", userId);
		editor.putString("weibotoken", token);
		editor.putString("xinlang_nick", nick);
		editor.putString("xinlang_uid", weiboUid);
		editor.putString("xinlang_username", username);
		editor.commit();
	}

	@Override
	protected final void initData() {
		AppConfig.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		AppConfig.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Each put uses its own editor and commit, so these are two separate synchronous writes.
		prefs.edit().putInt("screenWidth", AppConfig.screenWidth).commit();
		prefs.edit().putInt("screenHeight", AppConfig.screenHeight).commit();
		Logger.log("LoginSelectActivity  getDefaultDisplay", "screenWidth="
				+ AppConfig.screenWidth + "; screenHeight=" + AppConfig.screenHeight);
		// Both listeners are created here because setListeners attaches them; if initData did not
		// run first, null listeners would be set.
		weiboClickListener = new WeiboButtonClickListener(this);
		linkClickListener = new LoginButtonListener(this);
	}

	/**
	 * 记录登陆信息
	 * 
	 * @param token
	 * @param email
	 * @param userId
	 * @param password
	 */
	public final void saveLoginInfo(String token, String email,
			String userId, String password) {
		prefsEditor = prefs.edit();
		try {
			// Branch order matters. Any case with auto-login checked stores the token with both
			// flags true. With remember off, no token is written, so an earlier stored token stays
			// in preferences.
			if (rememberCheckBox.isChecked() && !autoLoginCheckBox.isChecked()) {
				prefsEditor.putString("token", token);
				prefsEditor.putString("email", email);
				prefsEditor.putString("user_id", userId);
				prefsEditor.putBoolean("isremeber", true);
				prefsEditor.putBoolean("autologin", false);
				prefsEditor.commit();
			} else if (autoLoginCheckBox.isChecked()) {
				prefsEditor.putString("token", token);
				prefsEditor.putString("email", email);
				prefsEditor.putString("user_id", userId);
				prefsEditor.putBoolean("isremeber", true);
				prefsEditor.putBoolean("autologin", true);
				prefsEditor.commit();
			} else if (!rememberCheckBox.isChecked()) {
				prefsEditor.putString("email", email);
				prefsEditor.putString("user_id", userId);
				prefsEditor.putBoolean("isremeber", false);
				prefsEditor.putBoolean("autologin", false);
				prefsEditor.commit();
			} else if (rememberCheckBox.isChecked()) {
				prefsEditor.putString("token", token);
				prefsEditor.putString("email", email);
				prefsEditor.putString("user_id", userId);
				prefsEditor.putBoolean("isremeber", true);
				prefsEditor.putBoolean("autologin", false);
				prefsEditor.commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The shared entry carries the token in folder, the e-mail in file name, the user id in
		// path and the password in icon. saveSession and saveTempLogin read these fields, so they
		// must be set first.
		entry.setFolder(token);
		entry.setFileName(email);
		entry.setPath(userId);
		entry.setIcon(password);
		saveSession();
		AppConfig.currentEntry = entry;
		saveTempLogin();
		// Both screens are started before message 0 is posted to loginHandler.
		IntentHelper.startMyBangBang(this);
		IntentHelper.startMyHomeWork(this);
		loginHandler.sendEmptyMessage(0);
	}

	/**
	 * 把登录结果存入当前用户
	 */
	final void saveSession() {
		// Copies folder, file name and path from the entry into the model as token, username and
		// user id.
		model.setToken(entry.getFolder());
		model.setUsername(entry.getFileName());
		model.setUserId(entry.getPath());
	}

	final void saveLoginState() {
		// Marks online mode, reversing the 1 set by the offline button.
		AppConfig.offlineMode = 0;
	}

	final void startLogin() {
		login();
	}

	final void applyAutoLogin() {
		// Shows progress and sets login type 0. setListeners calls this just before login() for an
		// automatic login.
		showProgress();
		model.setLoginType(0);
	}

	final void cancelTip() {
		if (tipDialog != null) {
			tipDialog.cancel();
		}
	}

	/**
	 * 微博授权需要联网
	 */
	final boolean isWeiboAuthorized() {
		// Returns true only when an active network exists and is connected. A null NetworkInfo,
		// which is what getActiveNetworkInfo returns with no active network, gives false.
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 微博授权后才有 accesstoken
	 */
	static boolean isLoginValid() {
		// AppConfig.currentUser must be non-null here.
		return AppConfig.currentUser.getAccessToken() != null;
	}

	@Override
	protected final void setListeners() {
		weiboButton.setOnClickListener(weiboClickListener);
		rememberCheckBox.setOnCheckedChangeListener(this);
		autoLoginCheckBox.setOnCheckedChangeListener(this);
		registerText.setOnClickListener(linkClickListener);
		submitButton.setOnClickListener(linkClickListener);
		forgetPwText.setOnClickListener(linkClickListener);
		offlineButton.setOnClickListener(this);
		// Missing keys read as "-1", which the checks below treat as no stored value. The stored
		// "pw" goes into the entry's size.
		entry.setFolder(prefs.getString("token", "-1"));
		entry.setFileName(prefs.getString("email", "-1"));
		entry.setSize(prefs.getString("pw", "-1"));
		rememberFlag = prefs.getBoolean("isremeber", false);
		autoLoginFlag = prefs.getBoolean("autologin", false);
		// With a stored token and e-mail and remember on, the e-mail and a fixed non-empty
		// password text are restored. If auto-login is also on, login() runs at once, and the
		// non-empty password text lets it pass the empty-password check.
		if (entry.getFolder() != null && !entry.getFolder().equals("-1")
				&& !entry.getFileName().equals("-1") && rememberFlag) {
			usernameInput.setText(entry.getFileName());
			passwordInput.setText("-1111122222");
			errorMessage = "账户在别处登录，请重新输入密码";
			rememberCheckBox.setChecked(true);
			if (autoLoginFlag) {
				autoLoginCheckBox.setChecked(true);
				rememberCheckBox.setChecked(true);
				applyAutoLogin();
				login();
			}
		} else if (!rememberFlag && !entry.getFileName().equals("-1")) {
			usernameInput.setText(entry.getFileName());
			errorMessage = "账号或密码错误";
		}
	}

	/**
	 * 保存用户缓存登录信息
	 */
	protected final void saveTempLogin() {
		// The temp name comes from the entry's file name, and temppw comes from its path, which
		// saveLoginInfo sets to the user id.
		prefs.edit().putString("tempname", entry.getFileName()).commit();
		prefs.edit().putString("temppw", entry.getPath()).commit();

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Sets a 32-bit RGBA window format before the layout is inflated.
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.login_selectlayout);
		setLoginPage(true);
		super.onCreate(savedInstanceState);
	}

	public final void loginWeibo() {
		// Without a connection, only message 5 is sent. Otherwise the Weibo SDK auth dialog opens,
		// with a WeiboLoginListener bound to this activity.
		if (!isWeiboAuthorized()) {
			loginHandler.sendEmptyMessage(5);
		} else {
			Weibo weibo = new Weibo();
			weibo.setupConsumerConfig("YOUR_WEIBO_APP_KEY",
					"http://www.sina.com");
			weibo.startAuthDialog(this, new WeiboLoginListener(this));
		}

	}

	public final void login() {
		String username = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		// Checks run in order, so only the first failure is reported: empty username sends 1,
		// empty password sends 2, and a username that is not a valid e-mail sends 3.
		if (username == null || username.equals("")) {
			loginHandler.sendEmptyMessage(1);
		} else if (password == null || password.equals("")) {
			loginHandler.sendEmptyMessage(2);
		} else if (!CacheCleaner.isValidEmail(username)) {
			loginHandler.sendEmptyMessage(3);
		} else {
			// Each call starts a new plain thread, so repeated taps start separate LoginTask runs.
			new Thread(new LoginTask(this)).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Saves only the two flags; unlike saveLoginInfo, no token or e-mail is touched. Any case
		// with auto-login checked stores remember as true.
		prefsEditor = prefs.edit();
		if (rememberCheckBox.isChecked() && !autoLoginCheckBox.isChecked()) {
			prefsEditor.putBoolean("isremeber", true);
			prefsEditor.putBoolean("autologin", false);
			prefsEditor.commit();
		} else if (autoLoginCheckBox.isChecked()) {
			prefsEditor.putBoolean("isremeber", true);
			prefsEditor.putBoolean("autologin", true);
			prefsEditor.commit();
		} else if (!rememberCheckBox.isChecked()
				&& !autoLoginCheckBox.isChecked()) {
			prefsEditor.putBoolean("isremeber", false);
			prefsEditor.putBoolean("autologin", false);
			prefsEditor.commit();
		}
		super.onPause();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Acts only on result code 88 with "regist" true. It fills the e-mail and password from
		// the result and shows a share prompt dialog; data must be non-null for that code.
		if (resultCode == 88) {
			if (data.getBooleanExtra("regist", false)) {
				usernameInput.setText(data.getStringExtra("email"));
				passwordInput.setText(data.getStringExtra("pw"));
				View dialogView = View.inflate(this,
						R.layout.edit_piyu, null);
				registerTipText = (TextView) dialogView
						.findViewById(R.id.detail);
				shareTipText = (TextView) dialogView.findViewById(R.id.tv_tongzhi);
				shareTipText.setText("赠人玫瑰，手留余香");
				registerTipText.setText("好咖啡要和朋友一起品尝，好机会也要和朋友一起分享。");
				cancelView = dialogView.findViewById(R.id.bt_cancel);
				// bt_cancel gets DialogConfirmListener, while bt_exit, relabelled for sharing,
				// gets DialogCancelListener. tipDialog is kept so cancelTip can close it.
				cancelView.setOnClickListener(new DialogConfirmListener(this));
				shareButton = (Button) dialogView
						.findViewById(R.id.bt_exit);
				shareButton.setText("分享");
				shareButton.setOnClickListener(new DialogCancelListener(this));
				tipDialog = new Dialog(this, R.style.myDialog);
				tipDialog.setContentView(dialogView);
				tipDialog.show();
			}
		}
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (buttonView.getId() == R.id.login_autologin) {// 选中自动登录时同时选中记住密码
			if (isChecked) {
				rememberCheckBox.setChecked(true);
			}
		} else {
			// Unchecking remember also clears auto-login. Each setChecked call fires this listener
			// again, but the nested tests make that second call change nothing.
			if (!isChecked) {
				if (autoLoginCheckBox.isChecked()) {
					autoLoginCheckBox.setChecked(false);
				}
			}
		}
	}
	
}
