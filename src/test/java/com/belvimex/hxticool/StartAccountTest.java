/*
 * Robolectric tests for the app's start screens, login, registration and password flows, the tab
 * shell, the launcher menu, the account and settings screens, and push notices, run against a test
 * server started before each test. Each test builds an activity, fills its views, clicks, and then
 * reads the intents it started, the latest toast or dialog, the "ticool" shared preferences and
 * AppConfig's static fields. Server answers come back off the main thread, so a test hands its
 * condition to TestSupport.waitUntil before it asserts. The preferences, AppConfig.currentUser and
 * the AppConfig counters live across tests, so a test that changes the counters resets them.
 */
package com.belvimex.hxticool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvimex.hxticool.receiver.ShowNotificationReceiver;
import com.belvimex.hxticool.service.DownloadNotificationService;
import com.belvimex.hxticool.service.NotificationService;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.CacheCleaner;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Area 1: welcome, login, register and password, the tab shell, the main menu, account tab, settings, push. */
@RunWith(RobolectricTestRunner.class)
public class StartAccountTest {

	Application app;
	/**
	 * The app's "ticool" preferences file, opened in private mode (0), which the screens under
	 * test read and write.
	 */
	SharedPreferences prefs;

	@Before
	public void setUp() {
		// Runs before anything else, so every screen a test builds afterwards has a server to
		// reach.
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("ticool", 0);
	}

	/**
	 * Pops the next started intent, so calling it again moves on to the one after. An explicit
	 * intent gives its class name, an implicit one gives its data string (a launcher banner's web
	 * address, for example), and none gives null.
	 */
	static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
	}

	/**
	 * Checks only the latest toast, so a toast with the same text left over from an earlier step
	 * already passes; the wrong-password loop resets ShadowToast for that reason.
	 */
	static void waitToast(final String text) {
		TestSupport.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/**
	 * Only peeks at the intent, so a later started() call still gets it.
	 */
	static void waitStarted(final Activity activity) {
		TestSupport.waitUntil("a started screen", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
	}

	/** A new account of its own, registered through the register screen; returns the screen's result. */
	static Intent registerForResult(String password) {
		// nanoTime makes each address unique, so repeated registrations never reach the
		// taken-email rejection that registerWithTakenEmailSaysSo expects.
		String email = "u" + System.nanoTime() + "@example.com";
		final RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		((EditText) regist.findViewById(R.id.regist_email)).setText(email);
		((EditText) regist.findViewById(R.id.regist_nick)).setText("nick");
		((EditText) regist.findViewById(R.id.regist_pw)).setText(password);
		((EditText) regist.findViewById(R.id.regist_okpw)).setText(password);
		((EditText) regist.findViewById(R.id.regist_truename)).setText("real");
		// Both choice buttons are pressed as part of filling the form before it is submitted.
		regist.findViewById(R.id.button_nan).performClick();
		regist.findViewById(R.id.button_gaosan).performClick();
		regist.findViewById(R.id.regist_submit).performClick();
		// On success the register screen finishes itself, and that is the signal waited for here.
		TestSupport.waitUntil("registered", new Callable<Boolean>() {
			public Boolean call() {
				return regist.isFinishing();
			}
		});
		// The login screen is given this same result code 88 when the result is handed back to it
		// in registerReturnsToLoginFilledIn.
		assertEquals(88, shadowOf(regist).getResultCode());
		return shadowOf(regist).getResultIntent();
	}

	static String register(String password) {
		// Only the generated email is kept, which is enough for the tests that log the new account
		// in themselves.
		return registerForResult(password).getStringExtra("email");
	}

	Mulimage splash(String localVersion) {
		// Sets the same flag the guide's start button sets, so the splash skips the guide and runs
		// the version check.
		prefs.edit().putBoolean("hide4", true).commit();
		// Sets the installed version the splash compares with the server's. In these tests "1.0.0"
		// gets no dialog, "0.9.0" gets a forced update and "1.0.1" gets a dialog that can be left.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = localVersion;
		final Mulimage mulimage = Robolectric.buildActivity(Mulimage.class).setup().get();
		// Moves the main looper's clock two seconds forward, so the splash's delayed work runs
		// before the check below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.waitUntil("version checked", new Callable<Boolean>() {
			public Boolean call() {
				// Either outcome ends the wait: the splash finished and moved on, or it stopped on
				// an update dialog.
				return mulimage.isFinishing() || mulimage.updateDialog != null;
			}
		});
		return mulimage;
	}

	// welcome

	@Test
	public void firstRunGuideStartButtonOpensLogin() {
		// No preference is set, so this is a first run and the guide is shown.
		Mulimage mulimage = Robolectric.buildActivity(Mulimage.class).setup().get();
		android.view.ViewGroup dots = (android.view.ViewGroup) mulimage.findViewById(R.id.ll_multimedia);
		// The dot of the current page is the disabled one: dot 0 at page 0, then dot 1 after
		// snapping to page 1.
		assertFalse(dots.getChildAt(0).isEnabled());
		((com.belvimex.hxticool.widget.ScrollLayout) mulimage.findViewById(R.id.Scroll_Layout)).snapToScreen(1);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		mulimage.findViewById(R.id.startBtn).performClick();
		assertEquals(LoginSelectActivity.class.getName(), started(mulimage));
		assertTrue(mulimage.isFinishing());
		assertTrue(prefs.getBoolean("hide4", false));
	}

	@Test
	public void laterRunSameVersionGoesToLogin() {
		Mulimage mulimage = splash("1.0.0");
		assertEquals(LoginSelectActivity.class.getName(), started(mulimage));
		assertEquals(null, mulimage.updateDialog);
	}

	@Test
	public void newerServerVersionForcesUpdate() {
		// An installed version older than the server's forces the update dialog.
		Mulimage mulimage = splash("0.9.0");
		assertTrue(mulimage.updateDialog.isShowing());
		mulimage.updateDialog.findViewById(R.id.bt_go).performClick();
		Intent next = shadowOf(mulimage).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), next.getComponent().getClassName());
		// The isdown extra makes MoreActivity start the download and then finish right away, as
		// asserted below.
		assertTrue(next.getBooleanExtra("isdown", false));
		assertEquals("http://www.appsite.example/pic/ticool_gk.apk", next.getStringExtra("urlString"));
		// A logged-in user and a started download notification service come before the download
		// screen, the same setup as updateCheckOffersDownload.
		TestSupport.login("student@example.com", "123456");
		Robolectric.buildService(DownloadNotificationService.class).create().startCommand(0, 1);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, next).setup().get();
		assertTrue(more.isFinishing());
		assertApkDownloaded(more);

		// A second splash at the same old version checks the dialog's exit button: with a forced
		// update it quits and starts no other screen.
		Mulimage forced = splash("0.9.0");
		forced.updateDialog.findViewById(R.id.bt_exit).performClick();
		assertTrue(forced.isFinishing());
		assertEquals(null, shadowOf(forced).getNextStartedActivity());
	}

	@Test
	public void otherVersionExitGoesOnToLogin() {
		// With a version that is not older, leaving the dialog still goes on to login.
		Mulimage mulimage = splash("1.0.1");
		mulimage.updateDialog.findViewById(R.id.bt_exit).performClick();
		assertEquals(LoginSelectActivity.class.getName(), started(mulimage));
	}

	/** The APK lands under ticool/, the progress notification shows, and its install is offered. */
	void assertApkDownloaded(final MoreActivity more) {
		// The install offer is an ACTION_VIEW intent. It is only peeked here, so the assertion
		// below can still pop it and check its data.
		TestSupport.waitUntil("install offered", new Callable<Boolean>() {
			public Boolean call() {
				Intent next = shadowOf(more).peekNextStartedActivity();
				return next != null && Intent.ACTION_VIEW.equals(next.getAction());
			}
		});
		// The file name is the last segment of the APK address the splash passed on.
		File apk = new File(more.storagePath + "/ticool/ticool_gk.apk");
		assertTrue(apk.length() > 0);
		assertEquals(Uri.fromFile(apk), shadowOf(more).getNextStartedActivity().getData());
		// The progress index stops at 100 once the whole file has been written.
		assertEquals(100, more.currentIndex);
		assertTrue(shadowOf((NotificationManager) app.getSystemService("notification")).size() > 0);
	}

	// login

	@Test
	public void emailLoginOpensMainAndStartsPush() {
		final LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("student@example.com");
		((EditText) login.findViewById(R.id.login_pw)).setText("123456");
		// A good login starts three screens, and the test waits until the login screen finishes.
		login.findViewById(R.id.login_submit).performClick();
		TestSupport.waitUntil("login", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		java.util.Set<String> screens = new java.util.HashSet<String>();
		// The three screens can start in any order, so each is popped into a set and the set is
		// compared as a whole.
		for (int i = 0; i < 3; i++) {
			screens.add(started(login));
		}
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList(MainActivity.class.getName(),
				MyBangBangActivity.class.getName(), MyHomeWorkAactivity.class.getName())), screens);
		assertEquals("7", AppConfig.currentUser.getUserId());
		assertEquals("student@example.com", AppConfig.currentUser.getUsername());
		assertNotNull(AppConfig.currentUser.getToken());
		// A successful login also starts the push NotificationService.
		assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void emptyFieldsAndWrongPasswordSaySo() {
		LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		EditText user = (EditText) login.findViewById(R.id.login_username);
		EditText password = (EditText) login.findViewById(R.id.login_pw);
		// The checks run in a fixed order: empty email, then empty password, then badly formed
		// email, and only then the server, which gives the last toast.
		login.findViewById(R.id.login_submit).performClick();
		waitToast("邮箱不能为空");
		user.setText("student@example.com");
		login.findViewById(R.id.login_submit).performClick();
		waitToast("密码不能为空");
		// No @ sign, so the format check rejects it before any request is made.
		user.setText("student");
		password.setText("x");
		login.findViewById(R.id.login_submit).performClick();
		waitToast("邮箱格式不正确");
		// an address with a subdomain and a long ending is well formed
		user.setText("student@mail.example.info");
		login.findViewById(R.id.login_submit).performClick();
		// The address is well formed but not a known account, so the server answers with the
		// wrong-credentials toast.
		waitToast("账号或密码错误");
		for (int i = 0; i < 2; i++) {
			// Without this reset, the wrong-credentials toast from the step before would pass the
			// next waitToast before the new request had answered.
			ShadowToast.reset();
			user.setText("student@example.com");
			password.setText("wrong1");
			login.findViewById(R.id.login_submit).performClick();
			waitToast("账号或密码错误");
			// Each failed login clears the password field, and a second failure gives the same
			// result.
			assertEquals("", password.getText().toString());
		}
		assertFalse(login.isFinishing());
	}

	@Test
	public void rememberedAccountLogsInAgainWithItsToken() {
		final LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("student@example.com");
		((EditText) login.findViewById(R.id.login_pw)).setText("123456");
		((CheckBox) login.findViewById(R.id.login_autologin)).setChecked(true);
		// The remember box must already be checked at this point, before submitting with
		// auto-login on.
		assertTrue(((CheckBox) login.findViewById(R.id.login_rememberme)).isChecked());
		login.findViewById(R.id.login_submit).performClick();
		TestSupport.waitUntil("logged in", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		assertTrue(prefs.getBoolean("autologin", false));
		// The token from the login is kept in the preferences so the next screen can log in
		// without a password.
		assertEquals(AppConfig.currentUser.getToken(), prefs.getString("token", null));

		// Nothing is typed into this second screen: it fills in the stored email and logs in by
		// the stored token.
		final LoginSelectActivity again = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		assertEquals("student@example.com", ((EditText) again.findViewById(R.id.login_username)).getText().toString());
		TestSupport.waitUntil("logged in by token", new Callable<Boolean>() {
			public Boolean call() {
				return again.isFinishing();
			}
		});
		assertEquals(MainActivity.class.getName(), started(again));
	}

	@Test
	public void staleTokenSaysLoggedInElsewhere() {
		// Seeds a token and auto-login settings that the server no longer accepts.
		prefs.edit().putString("token", "stale7").putString("email", "student@example.com")
				.putBoolean("isremeber", true).putBoolean("autologin", true).commit();
		LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		// The token login is rejected, so the screen stays open, shows this toast and leaves the
		// password empty.
		waitToast("账户在别处登录，请重新输入密码");
		assertFalse(login.isFinishing());
		assertEquals("", ((EditText) login.findViewById(R.id.login_pw)).getText().toString());
	}

	@Test
	public void weiboLoginOpensMain() {
		final LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		// This login needs no typing, and the test waits for the screen to finish.
		login.findViewById(R.id.selectlogin_xweibobutton).performClick();
		TestSupport.waitUntil("logged in", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		assertEquals(MainActivity.class.getName(), started(login));
		assertEquals("1001", prefs.getString("xinlang_uid", null));
		assertNotNull(AppConfig.currentUser.getToken());
		// The token from this login is kept under its own key, apart from the "token" key the
		// email login uses.
		assertEquals(prefs.getString("weibotoken", null), AppConfig.currentUser.getToken());
	}

	@Test
	public void offlineEntryOpensOfflineMain() {
		LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		login.findViewById(R.id.lixian).performClick();
		assertEquals(OffLineMainActivity.class.getName(), started(login));
		// Offline entry happens at once, with no request: it sets the offline mode flag to 1 and
		// opens the offline main screen.
		assertEquals(1, AppConfig.offlineMode);
	}

	// register, edit profile, forgot and change password

	@Test
	public void registerReturnsToLoginFilledIn() {
		LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		login.findViewById(R.id.login_regist).performClick();
		Intent registIntent = shadowOf(login).getNextStartedActivity();
		assertEquals(RegistActivity.class.getName(), registIntent.getComponent().getClassName());
		Intent result = registerForResult("secret1");
		String email = result.getStringExtra("email");
		// Hands the register screen's result back with code 88. The login screen then fills both
		// fields from it and shows a dialog, and the new account can log in.
		shadowOf(login).receiveResult(registIntent, 88, result);
		assertEquals("secret1", ((EditText) login.findViewById(R.id.login_pw)).getText().toString());
		assertEquals(email, ((EditText) login.findViewById(R.id.login_username)).getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(MainActivity.class.getName(), TestSupport.login(email, "secret1").getComponent().getClassName());
	}

	@Test
	public void registerWithTakenEmailSaysSo() {
		// The fields start with mismatched passwords, so the local check fires before any request.
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		((EditText) regist.findViewById(R.id.regist_email)).setText("student@example.com");
		((EditText) regist.findViewById(R.id.regist_nick)).setText("n");
		((EditText) regist.findViewById(R.id.regist_pw)).setText("a");
		((EditText) regist.findViewById(R.id.regist_okpw)).setText("b");
		regist.findViewById(R.id.regist_submit).performClick();
		waitToast("两次输入密码不相同");
		((EditText) regist.findViewById(R.id.regist_okpw)).setText("a");
		regist.findViewById(R.id.regist_submit).performClick();
		// Once the passwords match, the request goes out and the server rejects the email already
		// in use.
		waitToast("邮箱已经使用");
		assertFalse(regist.isFinishing());
	}

	@Test
	public void editProfileKeepsNewToken() {
		String email = register("secret2");
		TestSupport.login(email, "secret2");
		// With remember on, the test expects the token refreshed by the edit to be written to the
		// preferences.
		prefs.edit().putBoolean("isremeber", true).commit();
		String oldToken = AppConfig.currentUser.getToken();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Tapping the nickname opens the register screen in edit mode with the intent built here.
		more.findViewById(R.id.user_nick).performClick();
		Intent edit = shadowOf(more).getNextStartedActivity();
		final RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, edit).setup().get();
		((EditText) regist.findViewById(R.id.regist_nick)).setText("newnick");
		regist.findViewById(R.id.regist_submit).performClick();
		waitToast("修改成功");
		assertTrue(regist.isFinishing());
		// A successful edit gives the account a new token, and that new token replaces the old one
		// both in currentUser and in the preferences.
		assertFalse(oldToken.equals(AppConfig.currentUser.getToken()));
		assertEquals(AppConfig.currentUser.getToken(), prefs.getString("token", null));
		assertEquals("newnick", AppConfig.currentUser.getNickname());
	}

	@Test
	public void forgotPasswordKnownAndUnknownEmail() {
		// An unknown address gets one toast, a known address gets the "sent" toast.
		ForgetpwActivity forget = Robolectric.buildActivity(ForgetpwActivity.class).setup().get();
		EditText email = (EditText) forget.findViewById(R.id.fogetpw_username);
		email.setText("nobody@example.com");
		forget.findViewById(R.id.forgetpw_send).performClick();
		waitToast("邮箱不存在");
		email.setText("student@example.com");
		forget.findViewById(R.id.forgetpw_send).performClick();
		waitToast("发送成功，请去邮箱查看重置");
	}

	@Test
	public void changePasswordLogsOut() {
		String email = register("secret3");
		TestSupport.login(email, "secret3");
		final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// This button opens the password screen. It is given the intent that MoreActivity built.
		more.findViewById(R.id.btn_user_edit).performClick();
		Intent resetIntent = shadowOf(more).getNextStartedActivity();
		final ResetPwActivity reset = Robolectric.buildActivity(ResetPwActivity.class, resetIntent).setup().get();
		((EditText) reset.findViewById(R.id.resetpw_olderpw)).setText("wrong");
		((EditText) reset.findViewById(R.id.resetpw_newrpw)).setText("secret4");
		((EditText) reset.findViewById(R.id.resetpw_new_sencondpw)).setText("secret4");
		reset.findViewById(R.id.resetpw_submit).performClick();
		// A wrong old password is rejected and the screen stays open for another try.
		waitToast("原始密码不正确");
		((EditText) reset.findViewById(R.id.resetpw_olderpw)).setText("secret3");
		reset.findViewById(R.id.resetpw_submit).performClick();
		// Success logs the user out: the password screen and the settings screen both finish, and
		// the saved token is removed.
		TestSupport.waitUntil("logged out", new Callable<Boolean>() {
			public Boolean call() {
				return reset.isFinishing();
			}
		});
		assertTrue(more.isFinishing());
		assertEquals(null, prefs.getString("token", null));
		// Only the new password is tried, and it logs in.
		assertEquals(MainActivity.class.getName(), TestSupport.login(email, "secret4").getComponent().getClassName());
	}

	// tab shell

	@Test
	public void channelButtonsSwitchTabsAndBackReturnsHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work posted during setup so the tabs and the indicator have been laid out.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, MainActivity.tabHost.getTabWidget().getTabCount());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof LaucherActivity);
		main.findViewById(R.id.channel4).performClick();
		assertEquals("account", MainActivity.tabHost.getCurrentTabTag());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MyTicoolActivity);
		assertTrue(main.indicator.getWidth() > 0);
		// The indicator moves by one tab width per index. channel4 is the fourth tab (index 3), so
		// with a width of 100 it sits at 300.
		assertEquals(main.indicator.getWidth() * 3, main.indicatorX);
		main.findViewById(R.id.channel5).performClick();
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof DotopicListActivity);
		main.findViewById(R.id.channel2).performClick();
		assertEquals("share", MainActivity.tabHost.getCurrentTabTag());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof SearchActivity);
		// Back on a tab other than home returns true and switches to the home tab instead of
		// closing the shell.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("home", MainActivity.tabHost.getCurrentTabTag());
		assertFalse(main.isFinishing());
	}

	// main menu

	@Test
	public void nineMenuItemsOpenTheirScreens() {
		// Indexed by grid position. Items 1 and 2 open the same screen.
		String[] screens = {ReviewActivity.class.getName(), ZhenAndExmaSelectActivity.class.getName(),
				ZhenAndExmaSelectActivity.class.getName(), ShowBookActivity.class.getName(), DownActivity.class.getName(),
				BangBangMainActivity.class.getName(), StepStudyActivity.class.getName(), NativeActivity.class.getName(),
				ShowUserDetailActivity.class.getName()};
		for (int i = 0; i < 9; i++) {
			// A fresh launcher each time, so every item is clicked on an untouched screen.
			LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
			// All nine items sit in a single page, in the first child of that page.
			assertEquals(1, launcher.scrollLayout.getChildCount());
			AdapterView grid = (AdapterView) ((android.view.ViewGroup) launcher.scrollLayout.getChildAt(0)).getChildAt(0);
			assertEquals(9, grid.getAdapter().getCount());
			grid.performItemClick(null, i, i);
			// Some items may start their screen only after other work, so the test waits before
			// popping the intent.
			waitStarted(launcher);
			assertEquals("item " + i, screens[i], started(launcher));
		}
	}

	@Test
	public void bannersRotateAndOpenTargets() {
		final LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
		TestSupport.waitUntil("banners from adconfig", new Callable<Boolean>() {
			public Boolean call() {
				// The two banners come from the server's ad configuration and are loaded after the
				// screen opens.
				return launcher.banners.size() == 2;
			}
		});
		// A snapshot of the current page, so rotation can be seen as the page index growing past
		// it.
		final int page = launcher.currentPage;
		TestSupport.waitUntil("rotation", new Callable<Boolean>() {
			public Boolean call() {
				return launcher.currentPage > page;
			}
		});
		// The first banner opens WebActivity with the ad address passed as its path extra.
		launcher.indexGallery.performItemClick(null, 0, 0);
		Intent web = shadowOf(launcher).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://dev.example/restAPI3.0/adconfig", web.getStringExtra("path"));
		// The second banner starts an implicit intent, so started() returns its address rather
		// than a class name.
		launcher.indexGallery.performItemClick(null, 1, 1);
		assertEquals("http://www.appsite.example/", started(launcher));
	}

	@Test
	public void daysLeftAndExitSummary() {
		LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
		// The days left are the whole days between today at midnight and the next June 7 parsed by
		// CacheCleaner, with 86400000 ms per day; 518400000 ms, for example, gives 6 and the text
		// "6 天".
		long days = (CacheCleaner.parseDate(CacheCleaner.getNextJune7Date()).getTime()
				- CacheCleaner.parseDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())).getTime()) / 86400000L;
		assertEquals(days + " 天", ((TextView) launcher.findViewById(R.id.tv_11)).getText().toString());
		// Questions done = choiceCount + nonChoiceCount = 4 + 2 = 6. Wrong = 4 − 3 = 1. Rate = 3 /
		// 4 = 75.00%.
		AppConfig.choiceCount = 4;
		AppConfig.correctCount = 3;
		AppConfig.nonChoiceCount = 2;
		// Menu item 0 opens the summary dialog that is read below.
		launcher.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(0));
		Dialog summary = ShadowDialog.getLatestDialog();
		String text = ((TextView) summary.findViewById(R.id.detail)).getText().toString();
		assertTrue(text, text.contains("共做了6道题") && text.contains("答错1道,正确率75.00%"));
		summary.findViewById(R.id.bt_go).performClick();
		assertFalse(summary.isShowing());
		// The first back press only shows this toast, and the launcher does not close.
		launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// These counters are static, so they are put back to zero for the tests that run
		// afterwards.
		AppConfig.choiceCount = 0;
		AppConfig.correctCount = 0;
		AppConfig.nonChoiceCount = 0;
	}

	// account tab

	@Test
	public void accountTabEntriesOpenTheirScreens() {
		MyTicoolActivity my = Robolectric.buildActivity(MyTicoolActivity.class).setup().get();
		// Paired by index with the screens below. The first two entries open the same screen.
		int[] ids = {R.id.myticool_wrong, R.id.myticool_good, R.id.myticool_homework, R.id.myticool_answer, R.id.myticool_bangbang};
		String[] screens = {ExapleActivity.class.getName(), ExapleActivity.class.getName(), MyHomeWorkAactivity.class.getName(),
				ShowAnswerListActivity.class.getName(), MyBangBangActivity.class.getName()};
		for (int i = 0; i < ids.length; i++) {
			my.findViewById(ids[i]).performClick();
			assertEquals(screens[i], started(my));
		}
	}

	// settings

	@Test
	public void settingsShowUserAndSwitches() {
		TestSupport.login("student@example.com", "123456");
		final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The username is shown in parentheses.
		assertEquals("(student@example.com)", ((TextView) more.findViewById(R.id.user_username)).getText().toString());
		assertEquals(AppConfig.currentUser.getNickname(), ((TextView) more.findViewById(R.id.user_nick)).getText().toString());
		// The VIP mark is VISIBLE (0) for a VIP account and GONE (8) otherwise.
		assertEquals(AppConfig.currentUser.isVip() ? 0 : 8, more.findViewById(R.id.isVip).getVisibility());
		more.findViewById(R.id.shezhi_night).performClick();
		assertTrue(prefs.getBoolean("isnight", false));
		// The button flips the saved value, so the test reads it first rather than assuming where
		// it starts.
		boolean auto = prefs.getBoolean("autologin", false);
		more.findViewById(R.id.shezhi_log).performClick();
		assertEquals(!auto, prefs.getBoolean("autologin", false));
		// The avatar path is loaded after the screen opens. The test waits for it before using the
		// list.
		TestSupport.waitUntil("avatar path", new Callable<Boolean>() {
			public Boolean call() {
				return more.photoPath != null;
			}
		});
		ListView rows = (ListView) more.findViewById(R.id.zhenti_listview2);
		// Row 0 runs the update check. At the installed version in this test, its answer is the
		// "already latest" dialog.
		rows.performItemClick(null, 0, 0);
		TestSupport.waitUntil("update check answer", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("已是最新版本"));
		// Row 1 asks for confirmation before clearing the cache, and the toast comes after the
		// positive button.
		rows.performItemClick(null, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitToast("清除完成");
		String[] pages = {"help", "contact", "opinion"};
		// Rows 2 to 4 each open MoreItemActivity on a bundled page. For example, i = 3 gives
		// pages[1], so the page loaded is contact.html.
		for (int i = 2; i <= 4; i++) {
			rows.performItemClick(null, i, i);
			Intent page = shadowOf(more).getNextStartedActivity();
			MoreItemActivity item = Robolectric.buildActivity(MoreItemActivity.class, page).setup().get();
			String url = shadowOf((android.webkit.WebView) item.findViewById(R.id.moreitemwebview)).getLastLoadedUrl();
			assertEquals("file:///android_asset/more/html/" + pages[i - 2] + ".html", url);
		}
		// Rows 5 and 6 open their screens directly.
		rows.performItemClick(null, 5, 5);
		assertEquals(FeedBackActivity.class.getName(), started(more));
		rows.performItemClick(null, 6, 6);
		assertEquals(PersionInfoActivity.class.getName(), started(more));
	}

	@Test
	public void newAvatarIsCroppedAndUploaded() {
		String email = register("secret5");
		TestSupport.login(email, "secret5");
		// The avatar capture is tested with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.user_icon).performClick();
		// Item 1 of the chooser dialog starts the camera. The camera's result carries no data, and
		// then the crop screen is requested.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(more).getNextStartedActivity();
		shadowOf(more).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(more).getNextStartedActivity();
		// The crop is asked for a 75-pixel-wide output, the same size as the bitmap handed back as
		// the crop result.
		assertEquals(75, crop.getIntExtra("outputX", 0));
		shadowOf(more).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(75, 75, Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
		// The name of the captured file, which the uploaded avatar path should match once the
		// upload has finished.
		final String name = com.belvimex.hxticool.tools.CaptureHelper.captureName;
		final MoreActivity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// the upload runs on its own thread: ask again until it has landed
		TestSupport.waitUntil("uploaded avatar", new Callable<Boolean>() {
			public Boolean call() {
				// Runs the fetch directly on each poll, so the new screen's photoPath picks up the
				// upload once the server has it.
				new AvatarFetchTask(again).run();
				return name.equals(again.photoPath);
			}
		});
	}

	@Test
	public void updateCheckOffersDownload() {
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// The installed version is set below the server's 1.0.0, so the update check offers a
		// download.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
		TestSupport.login("student@example.com", "123456");
		Robolectric.buildService(DownloadNotificationService.class).create().startCommand(0, 1);
		// the service's first notice (0%) marks a download as running; none runs yet
		AppConfig.debugMode = false;
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		((ListView) more.findViewById(R.id.zhenti_listview2)).performItemClick(null, 0, 0);
		TestSupport.waitUntil("update offered", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// The offer names both the installed version and the server's version.
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("您的当前版本是:0.9.0，最新版本是:1.0.0,\n是否下载最新版本"));
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted work behind the positive button so its toast can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("开始下载更新", ShadowToast.getTextOfLatestToast());
		assertApkDownloaded(more);
	}

	@Test
	public void feedbackIsSent() {
		TestSupport.login("student@example.com", "123456");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.feedback_editText)).setText("good app");
		feedback.findViewById(R.id.feedback_button).performClick();
		// The screen reports success with this toast once the server accepts the text.
		waitToast("提交成功！");
	}

	// push

	@Test
	public void pushServicePollsNewsAndShowsNotice() throws Exception {
		AppConfig.init(app);
		// A short poll period, so several polls fall within the waits below.
		prefs.edit().putInt("loopertime", 1).commit();
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		final NotificationManager manager = (NotificationManager) app.getSystemService("notification");
		// The first poll is done once the news time is stored in the preferences and a notice is
		// showing.
		TestSupport.waitUntil("the news kept as seen", new Callable<Boolean>() {
			public Boolean call() {
				return prefs.getLong("sendingtime", 0) == 1400100000000L && shadowOf(manager).size() > 0;
			}
		});
		// Lets any work still running from that poll finish before the count is taken.
		idleFor(300);
		int shown = shadowOf(manager).size();
		// later polls ask only for newer news, so nothing is shown twice
		idleFor(2500);
		assertEquals(shown, shadowOf(manager).size());
		// Polling is stopped before the first notice is read.
		service.destroy();
		android.app.Notification notice = shadowOf(manager).getAllNotifications().get(0);
		// Tapping the notice opens MoreItemActivity, marked as coming from a notification.
		Intent target = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(MoreItemActivity.class.getName(), target.getComponent().getClassName());
		assertTrue(target.getBooleanExtra("isnotification", false));
	}

	/**
	 * Waits in real time, not Robolectric time: every 50 ms it runs whatever the main looper has
	 * pending, so work posted from other threads is handled while the time runs. idleFor(300), for
	 * example, runs about six passes.
	 */
	static void idleFor(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void newPushTimeRestartsService() {
		// Seeds a poll period. Opening the splash should fetch a new one, 600, and start the
		// service again with it.
		prefs.edit().putInt("loopertime", 300).commit();
		Robolectric.buildActivity(Mulimage.class).setup();
		TestSupport.waitUntil("new period", new Callable<Boolean>() {
			public Boolean call() {
				return prefs.getInt("loopertime", 0) == 600;
			}
		});
		TestSupport.waitUntil("service restarted", new Callable<Boolean>() {
			public Boolean call() {
				// Only peeks, so the started service intent stays queued.
				Intent service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
				return service != null && NotificationService.class.getName().equals(service.getComponent().getClassName());
			}
		});
	}

	@Test
	public void noticeStylesOpenTheirTargets() {
		// Indexed by style − 2: style 2 opens MoreActivity, style 3 opens Mulimage.
		String[] targets = {MoreActivity.class.getName(), Mulimage.class.getName()};
		NotificationManager manager = (NotificationManager) app.getSystemService("notification");
		for (int style = 2; style <= 3; style++) {
			com.belvimex.hxticool.model.Notification news = new com.belvimex.hxticool.model.Notification();
			news.setTitle("1+1");
			news.setContent("a+b");
			news.setBubble("b");
			news.setStyle(style);
			news.setUrlString("http://www.appsite.example/pic/ticool_gk.apk");
			// The receiver is called directly with a serialized notice under this action, and does
			// not go through a broadcast.
			new ShowNotificationReceiver().onReceive(app, new Intent("notification_action_19").putExtra("notification", news.serialize()));
			// Notice ids follow the style: 10001 + style − 2 gives 10001 for style 2 and 10002 for
			// style 3.
			Intent target = shadowOf(shadowOf(manager).getNotification(10001 + style - 2).contentIntent).getSavedIntent();
			assertEquals(targets[style - 2], target.getComponent().getClassName());
			assertEquals("1+1", shadowOf(shadowOf(manager).getNotification(10001 + style - 2)).getContentTitle());
		}
		// a style-1 notice without a URL, and one of an unknown style, show and open nothing
		for (int style = 1; style <= 4; style += 3) {
			com.belvimex.hxticool.model.Notification news = new com.belvimex.hxticool.model.Notification();
			news.setStyle(style);
			news.setUrlString("");
			new ShowNotificationReceiver().onReceive(app, new Intent("notification_action_19").putExtra("notification", news.serialize()));
		}
		assertEquals(4, shadowOf(manager).size());
	}
}
