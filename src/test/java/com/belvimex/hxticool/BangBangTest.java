/*
 * Robolectric tests drive the community question screens end to end against a live server. Each
 * test first calls loginNewUser, which registers a fresh user and also resets static state that
 * would otherwise carry over from earlier tests. It then seeds questions, guesses and collections
 * through direct HTTP helpers and builds the activities under test. Lists load on background
 * threads, so assertions poll with TestSupport.waitUntil until an Article with the expected cover
 * shows up. The pull and scrollToFooter helpers feed synthetic touch and scroll events, which
 * trigger the same reloads a user would.
 */
package com.belvimex.hxticool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.belvimex.hxticool.adapter.QuestionListAdapter;
import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAbsListView;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Area 5, the community questions and answers: the hub, posting, and my collection and questions. */
@RunWith(RobolectricTestRunner.class)
public class BangBangTest {

	// ---- job 1: the hub

	@Test
	public void hubFromLauncherListsTabsAndOpensQuestion() throws Exception {
		// loginNewUser must run before anything else, because it clears
		// QuestionListAdapter.checkedItems, AppConfig.listCount and the saved draft, all of which
		// outlive a test.
		loginNewUser();
		// The nanoTime suffix makes the text unique, so the cover match can only find this test's
		// question and not one left on the server by an earlier run.
		final String text = "hub question " + System.nanoTime();
		serverPost("add_question", text);
		serverPost("add_daily_guess", "guess " + text);
		LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
		((GridView) launcher.pageGrids.get(0)).performItemClick(null, 5, 5);
		final BangBangMainActivity hub = Robolectric.buildActivity(BangBangMainActivity.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get();
		// The hub's activityManager keys its tab activities by the strings "0", "1" and "2":
		// latest, daily guess and most answered.
		final BangBangZuiXinActivity latest = (BangBangZuiXinActivity) hub.activityManager.getActivity("0");
		waitUntil("latest list", latest.items, text);
		// refreshView is the button that opens the posting screen. It shows on the latest tab and
		// is checked again as GONE on the third tab.
		assertEquals(View.VISIBLE, hub.refreshView.getVisibility());

		// Position 1 skips the list header at 0, so it is the newest question, the one just
		// posted; that row is clicked through the list's own item-click path.
		View row = latest.listView.getAdapter().getView(1, null, latest.listView);
		latest.listView.performItemClick(row, 1, 1);
		Intent detail = shadowOf(latest).getNextStartedActivity();
		assertEquals(QuestionDetail.class.getName(), detail.getComponent().getClassName());
		// Mode 2 with the Article under "bangbangbean" is how a list row opens its detail;
		// openDetail below builds the same intent.
		assertEquals(2, detail.getIntExtra("mode", 0));
		assertEquals(text, ((Article) detail.getSerializableExtra("bangbangbean")).getCover());

		hub.tabGroup.check(R.id.dian_2);
		BangBangYiCaiActivity guesses = (BangBangYiCaiActivity) hub.activityManager.getActivity("1");
		waitUntil("daily guess list", guesses.items, "guess " + text);
		hub.tabGroup.check(R.id.dian_3);
		final BangBangZuiDuoActivity most = (BangBangZuiDuoActivity) hub.activityManager.getActivity("2");
		// The most-answered order depends on answers this test never adds, so only a non-empty
		// list is required.
		TestSupport.waitUntil("most answered list", new Callable<Boolean>() {
			public Boolean call() {
				return !most.items.isEmpty();
			}
		});
		assertEquals(View.GONE, hub.refreshView.getVisibility());
		// The view pager follows the checked tab, so index 2 means the third tab.
		assertEquals(2, hub.viewPager.getCurrentItem());
	}

	@Test
	public void latestListPagesAtFooterAndReloadsOnPullAndBroadcast() throws Exception {
		loginNewUser();
		// Eleven questions give a fresh user more than one page of 10, so scrolling to the footer
		// has a second page to fetch.
		for (int i = 0; i < 11; i++) {
			serverPost("add_question", "page question " + i + " " + System.nanoTime());
		}
		final BangBangZuiXinActivity latest = Robolectric.buildActivity(BangBangZuiXinActivity.class).setup().get();
		TestSupport.waitUntil("first page", new Callable<Boolean>() {
			public Boolean call() {
				return latest.items.size() == 10;
			}
		});
		assertEquals(1, latest.listView.getTag());
		// This page fetch is what moves the size past 10; without the footer scroll the list would
		// stay at the first page.
		scrollToFooter(latest.listView);
		TestSupport.waitUntil("second page", new Callable<Boolean>() {
			public Boolean call() {
				return latest.items.size() > 10;
			}
		});

		final String pulled = "pulled " + System.nanoTime();
		serverPost("add_question", pulled);
		// Dragging down from the top and releasing reloads the list from the start.
		pull(latest.listView);
		waitUntil("pull refresh", latest.items, pulled);
		// The toast counts the rows that are new since the last load: one question was posted
		// after the paging, so it reads 1.
		assertEquals("加载新数据1条", ShadowToast.getTextOfLatestToast());

		final String broadcast = "broadcast " + System.nanoTime();
		serverPost("add_question", broadcast);
		// A tab broadcast for index 0 is another way to reload the latest list, without any
		// gesture.
		IntentHelper.sendTabBroadcast(latest, 0);
		waitUntil("broadcast refresh", latest.items, broadcast);

		// a list that fails to load says so
		AppConfig.userSession.setToken("stale");
		// With the token replaced, the server rejects the session, and the daily guess list
		// reports the failure as a toast instead of staying silently empty.
		Robolectric.buildActivity(BangBangYiCaiActivity.class).setup();
		waitForToast("网络请求出错");
	}

	// ---- job 2: posting

	@Test
	public void postQuestionWithFaceAndPhotoClearsDraftAndRefreshesList() throws Exception {
		loginNewUser();
		BangBangMainActivity hub = Robolectric.buildActivity(BangBangMainActivity.class).setup().get();
		final BangBangZuiXinActivity latest = (BangBangZuiXinActivity) hub.activityManager.getActivity("0");
		// On the latest tab, refreshView starts BangBangPub; the test replays that started intent
		// so the posting screen gets the hub's mode.
		hub.refreshView.performClick();
		Intent started = shadowOf(hub).getNextStartedActivity();
		final BangBangPub pub = Robolectric.buildActivity(BangBangPub.class, started).setup().get();
		// Non-ASCII characters check that the counter counts chars: a 30-char text shows 170, that
		// is 200 minus its length.
		final String text = "sin²x+cos²x=1 " + System.nanoTime();
		pub.contentEdit.setText(text);
		// The cursor must sit at the end, because a tapped face is inserted at the cursor; without
		// this the "[0]" code would not land after the text.
		pub.contentEdit.setSelection(text.length());
		assertEquals(String.valueOf(200 - text.length()), pub.wordCountView.getText().toString());
		pub.faceToggle.performClick();
		GridView faces = (GridView) pub.findViewById(R.id.question_pub_faces);
		assertEquals(View.VISIBLE, faces.getVisibility());
		// Face 0 inserts its code "[0]" into the text rather than an image, as the next assertion
		// shows.
		faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, faces.getAdapter().getItemId(0));
		assertEquals(text + "[0]", pub.contentEdit.getText().toString());
		pickPhoto(pub, 1);

		// fabu_id sends the post; the screen finishes only when the server accepts it.
		pub.findViewById(R.id.fabu_id).performClick();
		TestSupport.waitUntil("post", new Callable<Boolean>() {
			public Boolean call() {
				return pub.isFinishing();
			}
		});
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The server lists my questions newest first, so get(0) is this post. Its items hold the
		// names of the uploaded pictures, here one.
		Article mine = (Article) serverList("myquestion").get(0);
		assertEquals(text + "[0]", mine.getCover());
		assertEquals(1, mine.getItems().size());
		// A successful post drops the draft stored under tempName, so the next posting screen
		// starts empty.
		assertNull(((HxApplication) pub.getApplication()).getConfig(pub.tempName));
		waitUntil("list behind", latest.items, text + "[0]");
		// its row shows the photo, fetched under the name that the app uploaded it with
		latest.listView.getAdapter().getView(latest.listView.getHeaderViewsCount(), null, latest.listView);
		// The thumbnail file name is "small_" plus the name the server returned for the picture,
		// so the file proves which upload was fetched.
		final File shown = new File(latest.getFilesDir(), "small_" + mine.getItems().get(0));
		TestSupport.waitUntil("photo shown", new Callable<Boolean>() {
			public Boolean call() {
				return shown.exists();
			}
		});
	}

	@Test
	public void dailyGuessPostedFromItsTabReachesItsList() throws Exception {
		loginNewUser();
		BangBangMainActivity hub = Robolectric.buildActivity(BangBangMainActivity.class).setup().get();
		// Posting while the daily guess tab is checked makes the post a guess rather than a
		// question.
		hub.tabGroup.check(R.id.dian_2);
		BangBangYiCaiActivity guesses = (BangBangYiCaiActivity) hub.activityManager.getActivity("1");
		hub.refreshView.performClick();
		final BangBangPub pub = Robolectric.buildActivity(BangBangPub.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		String text = "my guess " + System.nanoTime();
		pub.contentEdit.setText(text);
		pub.findViewById(R.id.fabu_id).performClick();
		TestSupport.waitUntil("post", new Callable<Boolean>() {
			public Boolean call() {
				return pub.isFinishing();
			}
		});
		waitUntil("daily guess list", guesses.items, text);
		// A guess does not appear among my questions, so that list stays empty for this fresh
		// user.
		assertEquals(0, serverList("myquestion").size());
	}

	@Test
	public void answerFromQuestionDetailReachesItsAnswers() throws Exception {
		loginNewUser();
		serverPost("add_question", "asked " + System.nanoTime());
		Article asked = (Article) serverList("myquestion").get(0);
		final QuestionDetail detail = openDetail(asked);
		// The answer button starts BangBangPub in mode 2 with the question's code as "id", which
		// ties the answer to the question.
		detail.findViewById(R.id.question_detail_answer).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(2, started.getIntExtra("mode", 0));
		assertEquals(asked.getCode(), started.getIntExtra("id", 0));
		final BangBangPub pub = Robolectric.buildActivity(BangBangPub.class, started).setup().get();
		String answer = "answer " + System.nanoTime();
		pub.contentEdit.setText(answer);
		pub.findViewById(R.id.fabu_id).performClick();
		TestSupport.waitUntil("post", new Callable<Boolean>() {
			public Boolean call() {
				return pub.isFinishing();
			}
		});
		// The answer has to show up in the detail screen that stayed open behind the posting
		// screen.
		waitUntil("answers of the question", detail.dataList, answer);
	}

	@Test
	public void questionDetailCollectsAndUncollects() throws Exception {
		loginNewUser();
		serverPost("add_question", "collect me " + System.nanoTime());
		Article asked = (Article) serverList("myquestion").get(0);
		QuestionDetail detail = openDetail(asked);
		// time for the server's answer to verify: not collected by this user
		final long answered = System.currentTimeMillis() + 1500;
		TestSupport.waitUntil("verify", new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > answered;
			}
		});
		assertFalse(detail.collectButton.isSelected());
		detail.collectButton.performClick();
		waitForToast("收藏成功");
		assertEquals(1, serverList("collectlist").size());

		// A fresh detail screen reads the collected state from the server, which proves the
		// collect was stored and not just shown.
		final QuestionDetail again = openDetail(asked);
		TestSupport.waitUntil("shown collected", new Callable<Boolean>() {
			public Boolean call() {
				return again.collectButton.isSelected();
			}
		});
		again.collectButton.performClick();
		waitForToast("取消收藏成功");
		assertEquals(0, serverList("collectlist").size());

		// collected again, then deleted from my questions: my collection still loads, without it
		String kept = "kept " + System.nanoTime();
		serverPost("add_question", kept);
		serverCollect(asked.getCode());
		// After posting "kept", get(0) is that newer question, so both questions end up collected.
		serverCollect(((Article) serverList("myquestion").get(0)).getCode());
		final BangBangMyActivity mine = Robolectric.buildActivity(BangBangMyActivity.class).setup().get();
		TestSupport.waitUntil("my questions", new Callable<Boolean>() {
			public Boolean call() {
				return mine.items.size() == 2;
			}
		});
		// Menu item 0 switches the list into select mode; a row tap then marks the row for
		// deletion instead of opening it.
		mine.onOptionsItemSelected(new RoboMenuItem(0));
		// the older question, below the newer one and the list's header
		mine.listView.performItemClick(mine.listView.getAdapter().getView(2, null, mine.listView), 2, 2);
		// myes_id confirms the deletion of the marked rows.
		mine.findViewById(R.id.myes_id).performClick();
		waitForToast("删除成功");
		BangBangCollectActivity collection = Robolectric.buildActivity(BangBangCollectActivity.class).setup().get();
		waitUntil("collection", collection.items, kept);
		// A deleted question that is still collected must not break the collection load; only
		// "kept" remains.
		assertEquals(1, collection.items.size());
	}

	@Test
	public void emptyPostIsRefusedAndDraftIsKept() throws Exception {
		loginNewUser();
		// Mode 0 with no other extras opens a plain new question.
		ActivityController<BangBangPub> first = Robolectric.buildActivity(BangBangPub.class,
				new Intent(RuntimeEnvironment.getApplication(), BangBangPub.class).putExtra("mode", 0)).setup();
		first.get().findViewById(R.id.fabu_id).performClick();
		// Idling the main looper runs the posted toast before the text is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// The refused post leaves the send button in place, so the user can try again.
		assertEquals(View.VISIBLE, first.get().findViewById(R.id.fabu_id).getVisibility());
		assertEquals(0, serverList("myquestion").size());

		first.get().contentEdit.setText("draft text");
		// Destroying the screen keeps the typed text as a draft; a later screen built without any
		// intent restores it.
		first.pause().stop().destroy();
		BangBangPub again = Robolectric.buildActivity(BangBangPub.class).setup().get();
		assertEquals("draft text", again.contentEdit.getText().toString());
	}

	@Test
	public void fileThatIsNoPictureAndFourthPhotoAreRefused() throws Exception {
		loginNewUser();
		BangBangPub pub = Robolectric.buildActivity(BangBangPub.class).setup().get();
		// the thread that refuses a file that is no picture ends once its toast is gone
		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "post.txt");
		// An empty .txt file is something the album can hand back that is not a picture.
		text.createNewFile();
		pub.findViewById(R.id.question_pub_footbar_photo).performClick();
		// Item 0 of the photo dialog asks the album for a file; the request is then answered by
		// hand with the file's Uri.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(pub).getNextStartedActivityForResult().intent;
		shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		waitForToast(pub.getString(R.string.choose_image));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
		// Waiting until every ImageProcessThread has ended keeps the refusing thread from racing
		// the three picks that follow.
		TestSupport.waitForThreadsToEnd(ImageProcessThread.class);
		// Three picks reach the limit; each waits for its own thumbnail before the next one
		// starts.
		for (int i = 1; i <= 3; i++) {
			pickPhoto(pub, i);
		}
		// The fourth tap must only show the limit toast: the latest dialog staying the same object
		// proves no new chooser opened.
		AlertDialog lastDialog = ShadowAlertDialog.getLatestAlertDialog();
		pub.findViewById(R.id.question_pub_footbar_photo).performClick();
		assertEquals("最多只能上传3张图片", ShadowToast.getTextOfLatestToast());
		assertSame(lastDialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	// ---- job 3: my collection and my questions

	@Test
	public void myPageListsCollectionAndDeletesChosenQuestions() throws Exception {
		loginNewUser();
		String kept = "kept " + System.nanoTime();
		serverPost("add_question", kept);
		serverPost("add_question", "gone 1");
		serverPost("add_question", "gone 2");
		// get(0) is the newest, "gone 2"; it is collected so the collection tab has exactly one
		// known entry.
		Article collected = (Article) serverList("myquestion").get(0);
		serverCollect(collected.getCode());
		MyTicoolActivity account = Robolectric.buildActivity(MyTicoolActivity.class).setup().get();
		// The account screen's button opens the page with two tabs: collection first, my questions
		// second.
		account.findViewById(R.id.myticool_bangbang).performClick();
		MyBangBangActivity page = Robolectric.buildActivity(MyBangBangActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		BangBangCollectActivity collection = (BangBangCollectActivity) page.activityManager.getActivity("0");
		waitUntil("collection", collection.items, collected.getCover());

		page.tabGroup.check(R.id.mdian_2);
		final BangBangMyActivity mine = (BangBangMyActivity) page.activityManager.getActivity("1");
		TestSupport.waitUntil("my questions", new Callable<Boolean>() {
			public Boolean call() {
				return mine.items.size() == 3;
			}
		});
		mine.onOptionsItemSelected(new RoboMenuItem(0));
		assertEquals(View.VISIBLE, mine.deleteLayout.getVisibility());
		// Rows 1 and 2, below the header, are the two newest: "gone 2" and "gone 1".
		for (int position = 1; position <= 2; position++) {
			mine.listView.performItemClick(mine.listView.getAdapter().getView(position, null, mine.listView), position, position);
		}
		// Selections are kept in the static checkedItems, which is why loginNewUser clears it.
		assertEquals(2, QuestionListAdapter.checkedItems.size());
		mine.findViewById(R.id.myes_id).performClick();
		TestSupport.waitUntil("delete", new Callable<Boolean>() {
			public Boolean call() {
				return mine.items.size() == 1;
			}
		});
		// Select mode ends after the delete, so the delete bar hides again.
		assertEquals(View.GONE, mine.deleteLayout.getVisibility());
		List left = serverList("myquestion");
		assertEquals(1, left.size());
		assertEquals(kept, ((Article) left.get(0)).getCover());
	}

	@Test
	public void deleteAllEmptiesMyQuestionsAndCollection() throws Exception {
		loginNewUser();
		serverPost("add_question", "one");
		serverPost("add_question", "two");
		serverCollect(((Article) serverList("myquestion").get(0)).getCode());
		final BangBangMyActivity mine = Robolectric.buildActivity(BangBangMyActivity.class).setup().get();
		final BangBangCollectActivity collection = Robolectric.buildActivity(BangBangCollectActivity.class).setup().get();
		TestSupport.waitUntil("lists", new Callable<Boolean>() {
			public Boolean call() {
				return mine.items.size() == 2 && collection.items.size() == 1;
			}
		});
		// Menu item 1 followed by myes_id removes every entry in each list, as the empty server
		// lists show.
		mine.onOptionsItemSelected(new RoboMenuItem(1));
		mine.findViewById(R.id.myes_id).performClick();
		collection.onOptionsItemSelected(new RoboMenuItem(1));
		collection.findViewById(R.id.myes_id).performClick();
		TestSupport.waitUntil("delete all", new Callable<Boolean>() {
			public Boolean call() {
				return mine.items.isEmpty() && collection.items.isEmpty();
			}
		});
		assertEquals(0, serverList("myquestion").size());
		assertEquals(0, serverList("collectlist").size());

		// select mode has ended: a question posted later opens on a tap
		serverPost("add_question", "after");
		// The pull reloads the list from the server so that "after" shows up.
		pull(mine.listView);
		TestSupport.waitUntil("reload", new Callable<Boolean>() {
			public Boolean call() {
				return mine.items.size() == 1;
			}
		});
		mine.listView.performItemClick(mine.listView.getAdapter().getView(1, null, mine.listView), 1, 1);
		assertEquals(QuestionDetail.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myQuestionsPageToTheEnd() throws Exception {
		loginNewUser();
		// Twelve questions fill one page of 10 and leave 2 for the next, so the second page
		// reaches the end.
		for (int i = 0; i < 12; i++) {
			serverPost("add_question", "mine " + i);
		}
		final BangBangMyActivity mine = Robolectric.buildActivity(BangBangMyActivity.class).setup().get();
		TestSupport.waitUntil("first page", new Callable<Boolean>() {
			public Boolean call() {
				return mine.items.size() == 10;
			}
		});
		// While more may remain, the footer offers to load more.
		assertEquals(mine.getString(R.string.load_more), mine.footerMoreText.getText().toString());
		scrollToFooter(mine.listView);
		TestSupport.waitUntil("last page", new Callable<Boolean>() {
			public Boolean call() {
				return mine.items.size() == 12;
			}
		});
		assertEquals(3, mine.listView.getTag());
		// Once the last short page is in, the footer shows the list is full and the tag holds 3.
		assertEquals(mine.getString(R.string.load_full), mine.footerMoreText.getText().toString());
	}

	// ---- helpers

	/** Registers a fresh user (the server is shared by all tests) and logs in through the login screen. */
	private static void loginNewUser() throws Exception {
		// The whole user and login setup is done by TestSupport under the "bangbang" prefix.
		TestSupport.loginNewStudent("bangbang");
		QuestionListAdapter.checkedItems.clear();
		// pickPhoto compares listCount with its own 1-based pick number, so it must start at 0.
		AppConfig.listCount = 0;
		// the draft lives in the app's config file, which outlives a test
		((HxApplication) RuntimeEnvironment.getApplication()).removeConfig("temp_Question", "temp_Question_image",
				"temp_Question_image2", "temp_Question_image3");
	}

	/**
	 * The same token, username and logintype "1" headers as the logged-in app go with every direct
	 * request, so the server acts as that user.
	 */
	private static Map<String, String> session() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("token", AppConfig.userSession.getToken());
		headers.put("username", AppConfig.userSession.getUsername());
		headers.put("logintype", "1");
		return headers;
	}

	/**
	 * The community endpoint is built from the hxurl string resource plus "user_question".
	 */
	private static String community() {
		return RuntimeEnvironment.getApplication().getString(R.string.hxurl) + "user_question";
	}

	/**
	 * Both content fields get the same text, so one helper serves every add action used here;
	 * "/0,10" is the same path suffix as the app's first page.
	 */
	private static void serverPost(String action, String content) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", action);
		params.put("p_content", content);
		params.put("c_content", content);
		params.put("pic_content", "null");
		params.put("grade_id", "1");
		HttpClient.sendRequest(community() + "/0,10", params, session(), "POST", "utf-8");
	}

	/**
	 * serverCollect collects a question by its code for the current user, without opening any
	 * screen.
	 */
	private static void serverCollect(int code) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "collect_question");
		params.put("question_id", String.valueOf(code));
		HttpClient.sendRequest(community() + "/0,10", params, session(), "POST", "utf-8");
	}

	/**
	 * serverList asks for up to 100 entries at offset 0, enough for a fresh user's whole list in
	 * one page; it returns the parsed items raw, and callers cast them to Article.
	 */
	private static List serverList(String action) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", action);
		params.put("user", AppConfig.userSession.getUserId());
		params.put("offset", "0");
		params.put("step", "100");
		params.put("grade_id", "1");
		ResultPage page = ExamJsonParser.parsePagedComments(HttpClient.sendRequest(community(), params, session(), "GET", "utf-8"));
		return page.getItems();
	}

	/**
	 * openDetail builds the same intent a list row tap sends, so the detail tests skip the list.
	 */
	private static QuestionDetail openDetail(Article question) {
		return Robolectric.buildActivity(QuestionDetail.class, new Intent(RuntimeEnvironment.getApplication(), QuestionDetail.class)
				.putExtra("mode", 2).putExtra("bangbangbean", question)).setup().get();
	}

	/**
	 * showedToast matches any toast shown so far, not only the latest, so a later toast cannot
	 * hide the expected one.
	 */
	private static void waitForToast(final String text) {
		TestSupport.waitUntil(text, new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/**
	 * On each poll the given list is scanned for an Article whose cover equals the text exactly; a
	 * partial match does not count.
	 */
	private static void waitUntil(String what, final List items, final String cover) {
		TestSupport.waitUntil(what, new Callable<Boolean>() {
			public Boolean call() {
				for (Object item : items) {
					if (cover.equals(((Article) item).getCover())) {
						return true;
					}
				}
				return false;
			}
		});
	}

	/** Picks a picture from the album as the system hands it back; waits for its thumbnail. */
	private static void pickPhoto(final BangBangPub pub, final int count) throws Exception {
		// The file name carries the pick number, so the three picks in one test are distinct
		// files.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + count + ".png");
		FileOutputStream out = new FileOutputStream(file);
		// A 20 by 20 PNG is enough for the app to accept the file as a picture.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		pub.findViewById(R.id.question_pub_footbar_photo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(pub).getNextStartedActivityForResult().intent;
		shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		TestSupport.waitUntil("thumbnail", new Callable<Boolean>() {
			public Boolean call() {
				// Both the counter and the matching view must agree: the pick with count 2 shows
				// in photoViews[1].
				return AppConfig.listCount == count && pub.photoViews[count - 1].getVisibility() == View.VISIBLE;
			}
		});
	}

	private static void scrollToFooter(AbsListView list) {
		// A 20000-pixel-tall layout places every row and the footer on screen, because Robolectric
		// does not scroll by itself.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		AbsListView.OnScrollListener listener = ((ShadowAbsListView) shadowOf(list)).getOnScrollListener();
		// The scroll listener is called directly with the idle state, which is when the list
		// checks for its footer and fetches the next page.
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A finger drag from the top of the list down by 600 pixels, then release. */
	private static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Twelve moves from y 60 to 610, 50 px apart, with event times offset by y milliseconds;
		// the up at 610 ends 600 px below the down at 10.
		for (int y = 60; y <= 610; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, 610, 0));
	}
}
