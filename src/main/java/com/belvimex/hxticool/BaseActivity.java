/*
 * Base for the app's screens. onCreate records the activity in static fields and with
 * SessionUtils, sets up preference and user aliases, and sets screen brightness from the
 * night-mode setting. It then calls a fixed chain of empty hooks that subclasses override: view
 * hooks first, then data, then listeners. Clicks go to handleClick and then onViewClick. Every
 * loading-dialog helper leads to showLoading or dismissLoading, and onDestroy closes the dialog
 * and unregisters from SessionUtils.
 */
package com.belvimex.hxticool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.database.QuestionCache;
import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.model.UserInfo;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.SessionUtils;
import com.belvimex.hxticool.widget.LoadingDialog;

/**
 * 所有界面的基类：子类先 setContentView，再调用 super.onCreate，然后依次执行各个初始化方法
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * Overwritten by every activity that is created, so these refer to the most recently created
	 * one, which need not be the visible one.
	 */
	public static Context context;
	public static Context appContext;
	public static Activity instance;

	/**
	 * Set per instance, unlike the static context fields above.
	 */
	public Context activityContext;

	/**
	 * prefs, preferences and sharedPrefs all refer to the same "ticool" preferences file.
	 */
	public SharedPreferences prefs;
	public SharedPreferences preferences;
	public SharedPreferences sharedPrefs;

	/**
	 * All seven UserInfo fields hold the AppConfig.currentUser value read in onCreate; reassigning
	 * AppConfig.currentUser later does not update them.
	 */
	public UserInfo userInfo;
	public UserInfo model;
	public UserInfo user;
	public UserInfo account;
	public UserInfo session;
	public UserInfo userSession;
	public UserInfo userBean;

	public FileEntry entry;
	public DbManager dbManager;
	public QuestionCache questionCache;
	public LayoutAnimationController layoutAnimation;

	/**
	 * Created by the first showLoading and set back to null by dismissLoading.
	 */
	public Dialog loadingDialog;

	private boolean menuEnabled = true;
	private boolean mainPage;
	private boolean loginPage;
	private boolean managed;
	private boolean initOnCreate;
	private boolean animationEnabled;
	private boolean fullScreen;
	private boolean noTitle;
	private boolean windowFeature;
	private boolean optionEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the hooks below run, so subclass setup code can use them.
		context = this;
		appContext = getApplicationContext();
		instance = this;
		activityContext = this;
		SessionUtils.getInstance().addActivity(this);

		prefs = getSharedPreferences("ticool", Context.MODE_PRIVATE);
		preferences = prefs;
		sharedPrefs = prefs;
		userInfo = AppConfig.currentUser;
		model = userInfo;
		user = userInfo;
		account = userInfo;
		session = userInfo;
		userSession = userInfo;
		userBean = userInfo;
		entry = new FileEntry();
		dbManager = new DbManager(this);
		questionCache = new QuestionCache();
		// Takes effect only when setAnimationEnabled(true) was called before super.onCreate, since
		// the flag is read only here.
		if (animationEnabled) {
			AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
			alpha.setDuration(300);
			layoutAnimation = new LayoutAnimationController(alpha);
		}
		// Brightness is applied before any hook runs, so every screen opens with the saved
		// setting.
		refreshNightMode(false);

		// View hooks run before initData, so data setup, such as BookActivity's initData, can use
		// fields that findViews sets.
		initViews();
		findViews();
		bindViews();
		initData();
		initWxApi();
		initListeners();
		initListener();
		setListeners();
		bindListeners();
		setupViews();
	}

	@Override
	protected void onDestroy() {
		// Closing the dialog first keeps it from outliving the activity's window.
		dismissLoadingDialog();
		SessionUtils.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected void initViews() {
	}

	protected void findViews() {
	}

	protected void bindViews() {
	}

	protected void initData() {
	}

	protected void initWxApi() {
	}

	protected void initListeners() {
	}

	protected void initListener() {
	}

	protected void setListeners() {
	}

	protected void bindListeners() {
	}

	protected void setupViews() {
	}

	public void onClick(View v) {
		// handleClick runs first, then onViewClick; a subclass may override either or both.
		handleClick(v);
		onViewClick(v);
	}

	protected void handleClick(View v) {
	}

	protected void onViewClick(View v) {
	}

	protected void openMenu(boolean enabled) {
		menuEnabled = enabled;
	}

	protected void setMainPage(boolean mainPage) {
		this.mainPage = mainPage;
	}

	protected void setLoginPage(boolean loginPage) {
		this.loginPage = loginPage;
	}

	protected void setManaged(boolean managed) {
		this.managed = managed;
	}

	protected void setInitOnCreate(boolean initOnCreate) {
		this.initOnCreate = initOnCreate;
	}

	protected void setAnimationEnabled(boolean animationEnabled) {
		this.animationEnabled = animationEnabled;
	}

	protected void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	protected void setNoTitle(boolean noTitle) {
		this.noTitle = noTitle;
	}

	protected void setWindowFeature(boolean windowFeature) {
		this.windowFeature = windowFeature;
	}

	protected void setOptionEnabled(boolean optionEnabled) {
		this.optionEnabled = optionEnabled;
	}

	/**
	 * 按设置里的夜间模式调暗或恢复屏幕亮度
	 */
	protected void refreshNightMode(boolean changed) {
		// Reads "isnight" from the same file as prefs. A value of 0.2 dims the window, and
		// BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
		boolean night = getSharedPreferences("ticool", Context.MODE_PRIVATE).getBoolean("isnight", false);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = night ? 0.2f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		getWindow().setAttributes(params);
	}

	/**
	 * 显示缓冲进度条对话框
	 */
	public void showLoading() {
		// One dialog is reused until dismissLoading clears it.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			LoadingDialog.setMessage("");
		}
		// A finishing activity skips show, so no dialog is attached to a window that is being torn
		// down.
		if (!isFinishing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 取消缓冲进度条对话框
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Set to null so the next showLoading builds a fresh dialog.
			loadingDialog = null;
		}
	}

	public void hideLoading() {
		// Every hide or dismiss alias below forwards here, and every show alias forwards to
		// showLoading.
		dismissLoading();
	}

	public void stopLoading() {
		dismissLoading();
	}

	public void showProgress() {
		showLoading();
	}

	public void hideProgress() {
		dismissLoading();
	}

	void dismissProgress() {
		dismissLoading();
	}

	public void showProgressDialog() {
		showLoading();
	}

	public void dismissProgressDialog() {
		dismissLoading();
	}

	public void showLoadingDialog() {
		showLoading();
	}

	public void dismissLoadingDialog() {
		dismissLoading();
	}
}
