/*
 * Robolectric tests that drive the account, sharing, purchase, download and offline screens by
 * clicks, checking the results against the test server that TestSupport starts. Each test logs in
 * through TestSupport or the UI first, which sets the static AppConfig.currentUser that later
 * screens and helpers read. next follows the intent the previous screen started and builds the
 * target activity from it. Because server calls finish asynchronously, outcomes are awaited with
 * TestSupport.waitUntil, either on a field or on the latest toast text. Some tests also query the
 * REST API directly with HttpClient to prove that a change reached the server.
 */
package com.belvimex.hxticool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.database.QuestionCache;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area 6: personal info and binding, sharing, the VIP purchase, offline download and offline mode. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Base address of the REST API; the offline test calls it directly to read the account's saved
	 * books.
	 */
	static final String HX = "http://dev.example/restAPI3.0/";

	/**
	 * Headers for a password login (logintype "2") as the given email. The password is the SHA-256
	 * of "123456" as CacheCleaner.sha256 computes it, the same password the tests log in with.
	 */
	static Map auth(String email) {
		Map header = new HashMap();
		header.put("logintype", "2");
		header.put("password", CacheCleaner.sha256("123456"));
		header.put("username", email);
		return header;
	}

	/**
	 * Asserts that the next activity started from `from` is of class cls, then builds it with that
	 * intent through the full create-start-resume setup. getNextStartedActivity takes the intent
	 * off the queue, so a second call returns the activity started after it.
	 */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Only the latest toast is compared. Tests therefore call ShadowToast.reset before repeating
	 * an action, so a leftover toast with the same text cannot end the wait at once.
	 */
	static void waitForToast(final String text) {
		TestSupport.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * A new MoreActivity each call, so what it shows reflects AppConfig.currentUser at that
	 * moment.
	 */
	static MoreActivity settings() {
		return Robolectric.buildActivity(MoreActivity.class).setup().get();
	}

	// ---- job 1: personal info and binding

	static PersionInfoActivity openPersonalInfo() {
		// Row position 6 of the settings list is the one that opens the personal info screen; a
		// null view is passed because only the position and id matter here.
		MoreActivity more = settings();
		((ListView) more.findViewById(R.id.zhenti_listview2)).performItemClick(null, 6, 6);
		final PersionInfoActivity info = next(more, PersionInfoActivity.class);
		// The screen counts as loaded once its loadingDialog field has been cleared.
		TestSupport.waitUntil("bindings loaded", new Callable<Boolean>() {
			public Boolean call() {
				return info.loadingDialog == null;
			}
		});
		return info;
	}

	@Test
	public void personalInfoShowsBindsAndUnbinds() {
		// No login helper here; the user signs in through the social login button instead.
		TestSupport.startServer();
		final LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		login.findViewById(R.id.selectlogin_xweibobutton).performClick();
		TestSupport.waitUntil("weibo login", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		// That social login resolves to the account with user id "8".
		assertEquals("8", AppConfig.currentUser.getUserId());
		final PersionInfoActivity info = openPersonalInfo();
		assertEquals("微博同学", info.weiboNickText.getText().toString());
		assertEquals("解除", info.weiboButton.getText().toString());

		// nanoTime makes the address unique across runs, so it cannot already be bound on the
		// server.
		final String email = "bind" + System.nanoTime() + "@example.com";
		bindEmail(info, email);
		TestSupport.waitUntil("email bound", new Callable<Boolean>() {
			public Boolean call() {
				return email.equals(info.emailText.getText().toString());
			}
		});
		// A freshly opened screen shows the same address, so it was stored on the server and not
		// only displayed.
		assertEquals(email, openPersonalInfo().emailText.getText().toString());

		// Unbinding takes effect at once: the assertions that follow run without waiting, and the
		// saved token is gone from preferences.
		info.weiboButton.performClick();
		assertEquals("无", info.weiboNickText.getText().toString());
		assertEquals("绑定", info.weiboButton.getText().toString());
		assertFalse(info.preferences.contains("xinlang_token_bind"));
		// Binding again is asynchronous, so this step waits for the button label to switch back.
		info.weiboButton.performClick();
		TestSupport.waitUntil("weibo bound again", new Callable<Boolean>() {
			public Boolean call() {
				return "解除".equals(info.weiboButton.getText().toString());
			}
		});
		assertEquals("微博同学", info.weiboNickText.getText().toString());
		assertEquals("weibo-token-1001", info.preferences.getString("xinlang_token_bind", ""));
	}

	/**
	 * Expects the email button to open an AlertDialog whose custom view is the EditText itself;
	 * the cast fails otherwise.
	 */
	static void bindEmail(PersionInfoActivity info, String email) {
		info.emailButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(email);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void malformedEmailIsRefusedAndWeiboTakenByAnotherUserFails() {
		// A new student starts with no email and no binding, which the first two assertions
		// confirm.
		TestSupport.loginNewStudent("acct");
		final PersionInfoActivity info = openPersonalInfo();
		assertEquals("无", info.emailText.getText().toString());
		assertEquals("绑定", info.weiboButton.getText().toString());
		// The badly formed address is refused with a toast and the email label stays empty.
		bindEmail(info, "not-an-email");
		waitForToast("邮箱格式不正确！");
		assertEquals("无", info.emailText.getText().toString());

		// The stand-in signs in as Weibo uid 1001, which belongs to another user.
		info.weiboButton.performClick();
		waitForToast("哎呀，网络不给力！");
		assertEquals("绑定", info.weiboButton.getText().toString());
	}

	// ---- job 2: sharing

	static Intent shareIntent() throws Exception {
		// Writes a real 20x20 PNG to a temp file so the share screen gets a valid image path. The
		// same path is passed for both image arguments of startShare.
		File image = File.createTempFile("question", ".png");
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		// Closing the stream first makes sure the file is complete before any screen reads it.
		out.close();
		Activity review = Robolectric.setupActivity(Activity.class);
		IntentHelper.startShare(review, "一道难题", image.getPath(), image.getPath());
		// The intent that startShare fired from a plain Activity is returned, and the share tests
		// launch ShareActivity with it.
		return shadowOf(review).getNextStartedActivity();
	}

	@Test
	public void weiboShareNeedsBindingThenRecordsAtMostEveryTenMinutes() throws Exception {
		TestSupport.login("student@example.com", "123456");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shareIntent()).setup().get();
		GridView grid = (GridView) share.findViewById(R.id.share_grid);
		// Four share cells: cell 0 is the bound-account share, cells 1 and 2 go through
		// WXEntryActivity, and cell 3 is the system send.
		assertEquals(4, grid.getAdapter().getCount());

		// Without a stored token, the share is refused and the user is sent to
		// PersionInfoActivity, with the image path carried in the "image" extra.
		grid.performItemClick(null, 0, 0);
		waitForToast("您的绑定已过期或者未绑定！");
		Intent bind = shadowOf(share).getNextStartedActivity();
		assertEquals(PersionInfoActivity.class.getName(), bind.getComponent().getClassName());
		assertTrue(bind.getStringExtra("image").endsWith(".png"));

		// The token is put straight into preferences instead of binding through the UI.
		share.prefs.edit().putString("xinlang_token_bind", "weibo-token-1001").commit();
		ShadowToast.reset();
		grid.performItemClick(null, 0, 0);
		waitForToast("分享成功！");
		// "-1" is only the default for a missing key, so a different value means the share
		// recorded its time.
		String recorded = share.prefs.getString("time", "-1");
		assertFalse("-1".equals(recorded));

		// An old timestamp is more than ten minutes back, so the next share replaces it.
		share.prefs.edit().putString("time", "2000-01-01 00:00:00").commit();
		ShadowToast.reset();
		grid.performItemClick(null, 0, 0);
		waitForToast("分享成功！");
		String renewed = share.prefs.getString("time", "-1");
		assertFalse("2000-01-01 00:00:00".equals(renewed));

		// A future timestamp counts as recent; the share still succeeds but the stored time is
		// left unchanged.
		String recent = "2999-01-01 00:00:00";
		share.prefs.edit().putString("time", recent).commit();
		ShadowToast.reset();
		grid.performItemClick(null, 0, 0);
		waitForToast("分享成功！");
		assertEquals(recent, share.prefs.getString("time", "-1"));
	}

	@Test
	public void weChatCellsReachCallbackScreenAndMoreSendsText() throws Exception {
		TestSupport.login("student@example.com", "123456");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shareIntent()).setup().get();
		GridView grid = (GridView) share.findViewById(R.id.share_grid);
		// Each of cells 1 and 2 starts one WXEntryActivity, and next takes those intents in order.
		for (int cell = 1; cell <= 2; cell++) {
			grid.performItemClick(null, cell, cell);
			WXEntryActivity callback = next(share, WXEntryActivity.class);
			assertEquals("发送成功", text(callback, R.id.text));
			// The callback screen records its own "timewx" time, separate from the "time" key used
			// by cell 0.
			assertFalse("-1".equals(callback.sharedPrefs.getString("timewx", "-1")));
		}
		grid.performItemClick(null, 3, 3);
		Intent send = shadowOf(share).getNextStartedActivity();
		// The send may arrive wrapped in a chooser that holds it in EXTRA_INTENT, so the inner
		// intent is checked when present, and the started intent otherwise.
		Intent inner = send.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, (inner != null ? inner : send).getAction());
		// The shared text ends with the title given to startShare.
		assertTrue((inner != null ? inner : send).getStringExtra(Intent.EXTRA_TEXT).endsWith("一道难题"));
	}

	// ---- job 3: the VIP purchase

	@Test
	public void purchaseListsServicesAndIsRefusedWithoutKeySoUserStaysNonVip() {
		// The email is kept so the same account can log in again at the end.
		String email = TestSupport.loginNewStudent("acct");
		MoreActivity more = settings();
		more.findViewById(R.id.jihuo).performClick();
		final ZhifuActivity pay = next(more, ZhifuActivity.class);
		// Services load asynchronously; the wait ends once the grid's adapter holds at least one
		// cell.
		TestSupport.waitUntil("services", new Callable<Boolean>() {
			public Boolean call() {
				return pay.gridView.getAdapter() != null && pay.gridView.getAdapter().getCount() > 0;
			}
		});
		assertEquals(pay.products.size(), pay.gridView.getAdapter().getCount());
		// Building row 0 through getView checks that each service cell gets a non-empty label.
		assertTrue(text(pay.gridView.getAdapter().getView(0, null, pay.gridView), R.id.txt_userAge).length() > 0);

		pay.gridView.performItemClick(null, 0, 0);
		waitForToast("支付服务调用失败");
		// An order id exists even though the payment call failed, so the order is created before
		// payment is attempted.
		assertFalse(pay.orderId == null || pay.orderId.length() == 0);

		// Logging in again reloads the user from the server, proving the failed payment granted no
		// VIP status.
		TestSupport.login(email, "123456");
		assertFalse(AppConfig.currentUser.isVip());
		assertEquals(View.GONE, settings().findViewById(R.id.isVip).getVisibility());
	}

	/**
	 * Overload for views that are not activities, such as adapter rows built through getView.
	 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// ---- job 4: offline download

	static DownListActivity openPackageList() {
		// Path to the package list: launcher grid cell 4, then the third filter page, item 1 of
		// gridView5 and item 0 of gridView6, then confirm with okButton3.
		LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
		((GridView) launcher.pageGrids.get(0)).performItemClick(null, 4, 4);
		DownActivity down = next(launcher, DownActivity.class);
		down.viewPager.setCurrentItem(2);
		down.gridView5.performItemClick(null, 1, 1);
		down.gridView6.performItemClick(null, 0, 0);
		down.okButton3.performClick();
		final DownListActivity list = next(down, DownListActivity.class);
		TestSupport.waitUntil("packages", new Callable<Boolean>() {
			public Boolean call() {
				return list.items.size() > 0;
			}
		});
		return list;
	}

	@Test
	public void packageListFromFilterPagesSendsNonVipToPurchase() {
		TestSupport.loginNewStudent("acct");
		DownListActivity list = openPackageList();
		int first = list.items.size();
		// The filter choices above lead to category id "1".
		assertEquals("1", list.categoryId);

		ShadowToast.reset();
		// Scroll state 2 is AbsListView's fling state, which asks for the next page. The server
		// has no more, so a toast appears and the item count stays the same.
		shadowOf(list.listView).getOnScrollListener().onScrollStateChanged(list.listView, 2);
		waitForToast("已无数据");
		assertEquals(first, list.items.size());

		// For a non-VIP user the toast appears at once, with no wait, and the row click starts
		// ZhifuActivity instead of a download.
		list.listView.performItemClick(null, 0, 0);
		assertEquals("赶紧成为vip用户吧，骚年！", ShadowToast.getTextOfLatestToast());
		Intent purchase = shadowOf(list).getNextStartedActivity();
		assertEquals(ZhifuActivity.class.getName(), purchase.getComponent().getClassName());
	}

	/** Starts behind the VIP check (no user can become VIP without a signing key): the download screen as the list opens it. */
	@Test
	public void downloadBehindVipCheckImportsPackageAndOpensPaper() throws Exception {
		TestSupport.loginNewStudent("acct");
		// QuestionCache storage is set up before the download runs.
		new QuestionCache().initStorage();
		DownListActivity list = openPackageList();
		final DownloadTask task = (DownloadTask) list.items.get(0);
		// Starts the download screen directly, as the list would for a VIP, skipping the VIP check
		// that the previous test hits.
		IntentHelper.startDownloadActivity(list, task);
		final DownloadActivity download = next(list, DownloadActivity.class);
		download.startButton.performClick();
		// Waiting for either final text lets a failed download end the wait early, so the
		// assertion below reports it.
		TestSupport.waitUntil("download done", new Callable<Boolean>() {
			public Boolean call() {
				return "下载完成".equals(download.progressText.getText().toString()) || "下载失败".equals(download.progressText.getText().toString());
			}
		});
		assertEquals("下载完成", download.progressText.getText().toString());
		// Progress as a whole percentage must reach 100. With integer division, e.g. 249 of 250
		// gives 24900/250 = 99 and fails.
		assertEquals(100, download.progressBar.getProgress() * 100 / download.progressBar.getMax());
		// Status 2 is stored for this task and user in the local database.
		assertEquals(2, DbManager.queryDownloadStatus(task, AppConfig.currentUser.getUserId()));
		DownListActivity again = openPackageList();
		// A freshly opened list shows the finished package's row with the view label instead of a
		// download label.
		assertEquals("查看", text(again.listView.getAdapter().getView(0, null, again.listView), R.id.downloadtxt));

		// Once the download is done, the same start button opens TicoolActivity on the downloaded
		// paper.
		download.startButton.performClick();
		final TicoolActivity paper = next(download, TicoolActivity.class);
		TestSupport.waitUntil("offline paper", new Callable<Boolean>() {
			public Boolean call() {
				return paper.currentQuestion != null;
			}
		});
		// The paper has one question per path of the task, and the first question's key is the
		// first path.
		assertEquals(task.getPaths().size(), paper.questionList.size());
		assertEquals(task.getPaths().get(0), paper.currentQuestion.getKey());
	}

	// ---- job 5: offline mode

	@Test
	public void offlineModeOnAFreshStartShowsTheLocalPapers() {
		// Clearing the static user makes this run like a fresh start where nobody is logged in.
		AppConfig.currentUser = null; // a new process: nobody is logged in
		LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		login.findViewById(R.id.lixian).performClick();
		OffLineMainActivity offline = next(login, OffLineMainActivity.class);
		((GridView) offline.findViewById(R.id.offline_grid)).performItemClick(null, 0, 0);
		NativeActivity local = next(offline, NativeActivity.class);
		waitForToast("亲，还没有试卷，请先到网上去下载");
		// With no local papers, a toast appears and no progress dialog is kept.
		assertNull(local.progressDialog);
	}

	@Test
	public void offlineModeUploadsKeptBooksAndOffersExit() throws Exception {
		String email = TestSupport.loginNewStudent("acct");
		LoginSelectActivity login = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		login.findViewById(R.id.lixian).performClick();
		final OffLineMainActivity offline = next(login, OffLineMainActivity.class);
		GridView grid = (GridView) offline.findViewById(R.id.offline_grid);
		// Three offline cells: 0 is local papers, 1 is the upload dialog and 2 is exit.
		assertEquals(3, grid.getAdapter().getCount());
		// Seeds one local book record for question "101" so the upload has something to send.
		offline.dbManager.saveGoodOrBad("101", "2013-01-01 00:00:00", "1", "t", 2, 1, 1);

		grid.performItemClick(null, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		offline.accountInput.setText(email);
		// With the password left empty, the form is refused at once with a toast.
		dialog.findViewById(R.id.offline_submit).performClick();
		assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
		offline.passwordInput.setText("wrong");
		dialog.findViewById(R.id.offline_submit).performClick();
		// A wrong password reaches the server and fails there, so this step waits for the toast.
		waitForToast("上传失败");
		grid.performItemClick(null, 1, 1);
		offline.accountInput.setText(email);
		offline.passwordInput.setText("123456");
		// The dialog is looked up again because clicking cell 1 opened a new one.
		ShadowDialog.getLatestDialog().findViewById(R.id.offline_submit).performClick();
		waitForToast("上传成功");
		Map params = new HashMap();
		params.put("history_type", "2");
		// Reads the account's saved books (history_type "2") from the server with password headers
		// for the same email.
		String books = HttpClient.requestText(HX + "history/list/0,10", params, auth(email), "GET", "utf-8");
		assertTrue(books, books.contains("\"question_id\":\"101\""));
		// After a successful upload, the local export for the grade has an empty content array, so
		// the uploaded records no longer remain locally.
		assertEquals("{\"grade\":\"" + offline.getString(R.string.gradeid) + "\",\"content\":[]}",
				DbManager.exportGoodOrBadJson(offline.getString(R.string.gradeid)));

		grid.performItemClick(null, 2, 2);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Running the main looper's pending work lets the neutral button's action start
		// LoginSelectActivity before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginSelectActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
	}
}
