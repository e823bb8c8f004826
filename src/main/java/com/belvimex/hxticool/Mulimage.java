/*
 * Entry screen that sets up app configuration, storage, the version checker and a push-time
 * thread. It then shows either a swipeable multi-page guide or an animated splash, chosen by the
 * "hide4" preference. onCreate reads that flag before choosing the layout, and initViews, initData
 * and initListener branch the same way, so each path touches only the views its layout contains.
 * The guide's start button stores hide4 as true and opens login selection, so later launches take
 * the splash path. Static helpers show the update dialog, compare version strings and open login
 * selection for the listeners and handler built around this instance.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.database.QuestionCache;
import com.belvimex.hxticool.listener.PageSelectListener;
import com.belvimex.hxticool.model.Account;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.MyScrollLayout;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 欢迎界面
 * 
 */
public class Mulimage extends BaseActivity implements PageSelectListener {

	private IWXAPI wxApi;

	private MyScrollLayout scrollLayout;
	private Button startButton;
	private LinearLayout multimediaLayout;

	private ImageView[] pageIndicators;
	private int pageCount;
	private int currentPage;

	int loopTime;
	Account versionChecker;
	private ImageView welcomeImage;
	boolean hideWelcome = false;
	Animation welcomeAnimation;
	TextView welcomeText;

	Button exitButton;
	Button goButton;
	ProgressBar progressBar;

	/**
	 * Inflates the update dialog layout, wires its go and exit buttons and its cancel listener to
	 * this activity, and keeps the dialog in updateDialog.
	 */
	static void showUpdateDialog(Mulimage mulimage) {
		View view = View.inflate(mulimage, R.layout.update_version_dialog, null);
		mulimage.exitButton = (Button) view.findViewById(R.id.bt_exit);
		mulimage.goButton = (Button) view.findViewById(R.id.bt_go);
		mulimage.goButton.setOnClickListener(new DialogConfirmListener2(mulimage));
		mulimage.exitButton.setOnClickListener(new DialogButtonListener(mulimage));
		mulimage.updateDialog = new Dialog(mulimage, R.style.dialog);
		mulimage.updateDialog.setContentView(view);
		mulimage.updateDialog.show();
		mulimage.updateDialog.setOnCancelListener(new DialogCancelListener2(mulimage));
	}

	/**
	 * Finishing right after starting login selection removes this screen from the back stack.
	 */
	static void startLoginAndFinish(Mulimage mulimage) {
		IntentHelper.startLoginSelect(mulimage);
		mulimage.finish();
	}

	// 按主、次、修订号逐段比较本地版本与服务器版本
	static boolean hasNewVersion(Mulimage mulimage) {
		// Returns true when the server is ahead by major, or by minor with equal majors, or by
		// patch with equal major and minor. For example, 1.2.3 against 1.2.5 is true, 1.3.0
		// against 1.2.9 is false, 2.0.0 against 1.9.9 is false, and 1.0.0 against 2.0.0 returns
		// true. Equal versions give false. Parts compare as integers, so 1.10.0 is newer than
		// 1.9.0. Each string needs three numeric parts when the first two match, or parsing
		// throws.
		boolean result = true;
		String localVersion = mulimage.getVersionName();
		String serverVersion = mulimage.versionChecker.getLatestVersion();
		String[] localParts = localVersion.split("\\.");
		String[] serverParts = serverVersion.split("\\.");
		if (Integer.parseInt(localParts[0]) >= Integer.parseInt(serverParts[0])) {
			if (Integer.parseInt(localParts[0]) <= Integer.parseInt(serverParts[0])) {
				if (Integer.parseInt(localParts[1]) < Integer.parseInt(serverParts[1])) {
					return result;
				}
				if (Integer.parseInt(localParts[1]) <= Integer.parseInt(serverParts[1])) {
					if (Integer.parseInt(localParts[2]) < Integer.parseInt(serverParts[2])) {
						return result;
					}
					Integer.parseInt(localParts[2]);
					Integer.parseInt(serverParts[2]);
				}
			}
			result = false;
		}
		return result;
	}

	@Override
	protected final void initViews() {
		if (hideWelcome) {
			welcomeImage = (ImageView) this.findViewById(R.id.welcom_imageView);
			progressBar = (ProgressBar) findViewById(R.id.pro);
			welcomeText = (TextView) findViewById(R.id.tv_wel);
		} else {
			scrollLayout = (MyScrollLayout) findViewById(R.id.Scroll_Layout);
			startButton = (Button) findViewById(R.id.startBtn);
			multimediaLayout = (LinearLayout) findViewById(R.id.ll_multimedia);
		}

	}

	@Override
	public final void onPageSelected(final int page) {
		// Out-of-range or unchanged pages are ignored. The disabled indicator marks the current
		// page: with four pages on page 0, selecting 2 re-enables indicator 0 and disables
		// indicator 2.
		if (page < 0 || page > pageCount - 1 || currentPage == page) {
			return;
		}
		this.pageIndicators[this.currentPage].setEnabled(true);
		this.pageIndicators[page].setEnabled(false);
		this.currentPage = page;
	}

	@Override
	protected final void handleClick(final View view) {
		switch (view.getId()) {
		case R.id.startBtn:
			// Storing hide4 makes onCreate choose the splash layout on later launches.
			prefs.edit().putBoolean("hide4", true).commit();
			IntentHelper.startLoginSelect(Mulimage.this);
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void initData() {
		// A storage setup failure only shows a toast; startup continues.
		try {
			new QuestionCache().initStorage();
		} catch (Exception e) {
			IntentHelper.showToast(appContext, "存储初始化失败");
		}
		versionChecker = new Account();
		
		// Falls back to AppConfig.defaultLoopTime when no "loopertime" value is stored.
		loopTime = prefs.getInt("loopertime", AppConfig.defaultLoopTime);

		new PushTimeThread(this).start();

		if (!hideWelcome) {
			// The i-th child of multimediaLayout is taken as the indicator for page i, so it needs
			// at least as many ImageView children as scrollLayout has pages. All start enabled,
			// then page 0's indicator is disabled to mark it as current.
			this.pageCount = scrollLayout.getChildCount();
			this.pageIndicators = new ImageView[pageCount];

			for (int i = 0; i < pageCount; i++) {
				pageIndicators[i] = (ImageView) multimediaLayout.getChildAt(i);
				pageIndicators[i].setEnabled(true);
				pageIndicators[i].setTag(i);
			}

			this.currentPage = 0;
			pageIndicators[this.currentPage].setEnabled(false);
		} else {
			// On the splash path the animation listener is attached here, and initListener starts
			// the animation.
			welcomeAnimation = AnimationUtils.loadAnimation(this,
					R.anim.welcomanitition);
			welcomeAnimation
					.setAnimationListener(new SplashAnimationListener(this));
		}

	}

	@Override
	protected final void initListener() {
		if (hideWelcome) {
			welcomeImage.setAnimation(welcomeAnimation);
			welcomeAnimation.start();
		} else {
			startButton.setOnClickListener(this);
			this.scrollLayout.setPageSelectListener(this);
		}

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// AppConfig and prefs are set up before the layout choice because hideWelcome comes from
		// prefs and decides which layout is used.
		AppConfig.init(this);
		prefs = this.getSharedPreferences("ticool", Context.MODE_PRIVATE);
		hideWelcome = prefs.getBoolean("hide4", false);
		if (hideWelcome) {
			setContentView(R.layout.welcomeanitionlayout);
		} else {
			setContentView(R.layout.mulimage);
		}
		openMenu(false);

		wxApi = WXAPIFactory.createWXAPI(this, "", true);
		wxApi.registerApp("");

		super.onCreate(savedInstanceState);
	}

	Handler mainHandler = new MulimageHandler(this);

	protected Dialog updateDialog;

	final void gotoMainActivity() {
		startLoginAndFinish(this);
	}

	final void gotoVersionUpdateActivity() {
		showUpdateDialog(this);
	}

	// 服务器版本比本地新时必须更新，不更新就退出
	final boolean isFalal() {
		return hasNewVersion(this);
	}

	/**
	 * Returns the installed versionName, or an empty string if the package info cannot be found.
	 */
	final String getVersionName() {
		PackageManager packageManager = this.getPackageManager();
		String version = "";
		try {
			version = packageManager.getPackageInfo(this.getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;

	}

}
