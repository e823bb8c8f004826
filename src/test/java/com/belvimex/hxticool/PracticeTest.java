/*
 * Robolectric tests that drive the practice screens from screen to screen against the server at
 * HX. Each test logs in through TestSupport, builds each activity from the intent the previous
 * screen started, clicks its views, and then checks both the screen's state and what the server's
 * books and question records hold. next hands one screen's intent to the following screen, and
 * waitForQuestion opens papers. Loading and saving run on other threads, so most checks are
 * TestSupport.waitUntil conditions rather than direct assertions. server signs each request with
 * the current user's token, so a login must come first.
 */
package com.belvimex.hxticool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.Chapter;
import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.StudyRecord;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	/**
	 * Base prefixed to each path passed to server; the other helpers reach the server only through
	 * server.
	 */
	static final String HX = "http://dev.example/restAPI3.0/";

	/** Asks the server as the logged-in user. */
	static String server(String path, String method, String... pairs) throws Exception {
		// Keys sit at even positions of pairs with each value right after, so
		// ("id","204","dbtype","1") gives {id=204, dbtype=1}; an odd count reads past the array on
		// the last key and throws.
		Map params = new HashMap();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		Map header = new HashMap();
		// The token and username come from AppConfig.currentUser, so every test calls a
		// TestSupport login before its first request.
		header.put("token", AppConfig.currentUser.getToken());
		header.put("username", AppConfig.currentUser.getUsername());
		header.put("logintype", "1");
		return HttpClient.requestText(HX + path, params, header, method, "utf-8");
	}

	/**
	 * Searches the reply of history/list/0,30 for the quoted id with its closing quote, so asking
	 * for 10 does not match a row for 101. Book codes in these tests are 1 for the wrong book and
	 * 2 for the good book, as the waits label them.
	 */
	static boolean inBook(String bookCode, String id) throws Exception {
		return server("history/list/0,30", "GET", "history_type", bookCode).contains("\"question_id\":\"" + id + "\"");
	}

	/** Waits for a toast shown since the last one waited for; the app's other threads may toast after it. */
	static void waitForToast(final String text) {
		// The toast may come from another thread after the click returns, so this waits instead of
		// asserting at once.
		TestSupport.waitUntil(text, new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
		// Clearing the shadow's record makes a later wait for the same text wait for a new toast
		// instead of passing at once on this one.
		ShadowToast.reset();
	}

	static void waitForServer(String what, final String bookCode, final String id) {
		// Each check is a full server request, so the condition turns true only once the app's
		// background save has reached the server.
		TestSupport.waitUntil(what, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return inBook(bookCode, id);
			}
		});
	}

	/** The next screen that the activity starts, once its handler has run. */
	private static Intent next(final Activity activity) {
		TestSupport.waitUntil("next screen", new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued so the condition can look again; the get below
				// removes it, so each call returns an intent started after the last one taken.
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	private static TicoolActivity waitForQuestion(Intent intent) {
		// setup takes the activity through create, start and resume, but the first question
		// arrives later, so currentQuestion is waited on before callers read it.
		final TicoolActivity paper = Robolectric.buildActivity(TicoolActivity.class, intent).setup().get();
		TestSupport.waitUntil("first question", new Callable<Boolean>() {
			public Boolean call() {
				return paper.currentQuestion != null;
			}
		});
		return paper;
	}

	/** The past-paper list (as ZhenAndExmaSelectActivity's OK button starts it); its first row opens the paper. */
	/** Main menu item 1 (past papers) or 2 (school papers) copies paperlist.db, the filter's year and first area go on to the list, its first row opens. */
	private static TicoolActivity openPaperFromList(int item, int year) {
		// item is a position in the launcher's first page grid, clicked with the same number as
		// position and id.
		LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
		((AdapterView) launcher.pageGrids.get(0)).performItemClick(null, item, item);
		// year is a position in the filter's year grid: 0 for the first entry, 4 in the school
		// paper test.
		ZhenAndExmaSelectActivity filter = Robolectric.buildActivity(ZhenAndExmaSelectActivity.class, next(launcher)).setup().get();
		filter.yearGrid.performItemClick(null, year, year);
		// Runs the work that the year click posted to the main looper, so options is filled before
		// the assertion reads it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(filter.options.size() > 0);
		// OK starts the list with the filter's choices; next(filter) takes that intent.
		filter.findViewById(R.id.ok).performClick();
		final ZhenAndExmaListActivity list = Robolectric.buildActivity(ZhenAndExmaListActivity.class, next(filter)).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.zhenandexma_listview);
		TestSupport.waitUntil("paper list", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		rows.performItemClick(null, 0, 0);
		// Waiting for the list to finish means the row's handler has run through before the intent
		// it started is taken.
		TestSupport.waitUntil("paper opened", new Callable<Boolean>() {
			public Boolean call() {
				return list.isFinishing();
			}
		});
		return waitForQuestion(next(list));
	}

	@Test
	public void paperListOpensPaperAtFirstQuestion() {
		TestSupport.login("student@example.com", "123456");
		TicoolActivity paper = openPaperFromList(1, 0);
		// The counter reads position over total: the first of two questions shows 1/2.
		assertEquals(2, paper.questionList.size());
		assertEquals("101", paper.currentQuestion.getKey());
		assertEquals("1/2", paper.countButton.getText().toString());
	}

	/** Waits until the page that the drill's WebView was given last holds each of the parts. */
	private static void waitForPage(Activity drill, final String... parts) {
		// Only the HTML last passed to loadDataWithBaseURL counts, and it must hold every part. A
		// page that an earlier step loaded does not satisfy a later wait, and with no page loaded
		// yet the condition is false.
		final WebView web = (WebView) drill.findViewById(R.id.wv_webview);
		TestSupport.waitUntil("page with " + Arrays.asList(parts), new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < parts.length; i++) {
					if (shadowOf(web).getLastLoadDataWithBaseURL() == null || !shadowOf(web).getLastLoadDataWithBaseURL().data.contains(parts[i])) {
						return false;
					}
				}
				return true;
			}
		});
	}

	@Test
	public void drillChecksEachTypeKeepsBooksAndPostsResult() throws Exception {
		TestSupport.loginNewStudent("pr");
		final TiCoolWork drill = openDrill();
		for (int i = 0; i < 2; i++) {
			// drill.index is read again on each pass, so the second pass takes the question shown
			// after the move.
			final ContentInfo question = (ContentInfo) drill.questions.get(drill.index);
			// the page shows the question's own text, before and after it is answered
			waitForPage(drill, question.getKind());
			// Icon 23 marks the true/false question and 22 the multiple choice one, as the else
			// branch asserts.
			if ("23".equals(question.getIcon())) {
				// true/false, key "A": right
				((RadioGroup) drill.findViewById(R.id.judge_radioGroup)).check(R.id.judge_radioButton1);
				drill.findViewById(R.id.bt_okanswer).performClick();
				waitForPage(drill, question.getKind(), "回答正确");
				// A right answer goes into no book by itself; save_but files it in the good book,
				// code 2.
				drill.findViewById(R.id.save_but).performClick();
				waitForServer("good book", "2", question.getKey());
			} else {
				// multiple choice, key "AB": "A" alone is wrong and goes to the wrong book
				assertEquals("22", question.getIcon());
				((CheckBox) drill.findViewById(R.id.cb_answer_A)).setChecked(true);
				drill.findViewById(R.id.bt_okanswer).performClick();
				waitForPage(drill, question.getKind(), "回答错误");
				// A wrong answer lands in the wrong book, code 1, with no extra click.
				waitForServer("wrong book", "1", question.getKey());
			}
			if (i == 0) {
				drill.findViewById(R.id.answer_next1).performClick();
				TestSupport.waitUntil("next question", new Callable<Boolean>() {
					public Boolean call() {
						return drill.index == 1;
					}
				});
			}
		}
		// After both passes, 204 sits in the wrong book but not in the good one, and 203 never
		// reached the wrong book.
		assertTrue(inBook("1", "204") && !inBook("1", "203") && !inBook("2", "204"));
		// Leaving the drill posts the result; the wait reads 204's record until it carries A, the
		// single letter picked for it.
		drill.findViewById(R.id.home_back).performClick();
		TestSupport.waitUntil("result posted", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return server("question/detail", "GET", "id", "204", "dbtype", "1").contains("\"ti_answer\":\"A\"");
			}
		});
		// the drill flags every answer true; the statistics judge them by their keys: 203 right, 204 wrong
		StudyRecord day = StatsTest.today(2);
		assertEquals(2.0, day.getAccuracy(), 0);
		assertEquals(50.0, day.getLevel(), 0);
	}

	@Test
	public void paperKeepsAnswersMovesBetweenBooksAndFinishes() throws Exception {
		TestSupport.loginNewStudent("pr");
		final TicoolActivity paper = openPaperFromList(1, 0);
		// question 101 (single choice, key A) answered wrong
		((RadioGroup) paper.findViewById(R.id.answer_radioGroup)).check(R.id.radioButton2);
		// Submitting adds the question to answeredList and, since the answer is wrong, files it in
		// the wrong book.
		paper.findViewById(R.id.bt_okanswer).performClick();
		assertEquals(1, paper.answeredList.size());
		waitForServer("wrong book", "1", "101");
		// saving it to the good book asks to move it there
		paper.findViewById(R.id.save_but).performClick();
		// A question already in the wrong book is not saved straight away; a dialog asks before
		// moving it.
		TestSupport.waitUntil("move prompt", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		// Cleared just before confirming, so the 保存成功 wait sees only a toast raised by this move.
		ShadowToast.reset();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForServer("moved to the good book", "2", "101");
		waitForToast("保存成功");
		// The move also takes 101 out of the wrong book.
		assertTrue(!inBook("1", "101"));
		// A second save of the same question only shows a toast saying it is already in the good
		// book.
		paper.findViewById(R.id.save_but).performClick();
		waitForToast("该题已在好题本中");
		// error_but opens feedbackDialog; its text field and OK button send the feedback.
		paper.findViewById(R.id.error_but).performClick();
		((EditText) paper.feedbackDialog.findViewById(R.id.et_protect_confirm)).setText("答案有误");
		paper.feedbackDialog.findViewById(R.id.bt_protect_edit_ok).performClick();
		waitForToast("反馈成功");
		paper.findViewById(R.id.answer_next1).performClick();
		TestSupport.waitUntil("second question", new Callable<Boolean>() {
			public Boolean call() {
				return "102".equals(paper.currentQuestion.getKey());
			}
		});
		// Leaving asks for confirmation; only its positive button closes the paper.
		paper.findViewById(R.id.home_back).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitUntil("paper closed", new Callable<Boolean>() {
			public Boolean call() {
				return paper.isFinishing();
			}
		});
		// Once the paper is closed, 101's stored record holds B, the answer that radioButton2
		// gave.
		assertTrue(server("question/detail", "GET", "id", "101", "dbtype", "1").contains("\"ti_answer\":\"B\""));
	}

	@Test
	public void schoolPaperOfAllYearsClosesWhenLeft() {
		TestSupport.loginNewStudent("pr");
		// The same path as the past papers, from menu item 2 and year position 4.
		final TicoolActivity paper = openPaperFromList(2, 4);
		((RadioGroup) paper.findViewById(R.id.answer_radioGroup)).check(R.id.radioButton1);
		paper.findViewById(R.id.bt_okanswer).performClick();
		// One answer is enough for the confirm dialog to close the paper when accepted.
		paper.findViewById(R.id.home_back).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitUntil("paper closed", new Callable<Boolean>() {
			public Boolean call() {
				return paper.isFinishing();
			}
		});
	}

	@Test
	public void chapterOpensItsPaper() {
		TestSupport.login("student@example.com", "123456");
		// The chapter list opens directly for book 11 of subject 1, without going through the
		// menu.
		Intent intent = new Intent().setClassName("com.belvimex.hxticool", ChapterListActivity.class.getName())
				.putExtra("book_id", "11").putExtra("subject_id", "1");
		final ChapterListActivity chapters = Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
		TestSupport.waitUntil("chapters", new Callable<Boolean>() {
			public Boolean call() {
				// adapter stays null until the chapters load, so it is checked before the groups
				// are counted.
				return chapters.adapter != null && chapters.adapter.getGroupCount() == 1;
			}
		});
		assertEquals(2, chapters.adapter.getChildrenCount(0));
		// The group header shows its child count in brackets: two chapters give [2].
		assertEquals("[2]", StatsTest.text(chapters.adapter.getGroupView(0, false, null, chapters.listView), R.id.group_count));
		// Builds the second chapter's row and clicks its button1; the paper it starts holds only
		// 102.
		chapters.adapter.getChildView(0, 1, false, null, chapters.listView).findViewById(R.id.button1).performClick();
		TicoolActivity paper = waitForQuestion(next(chapters));
		assertEquals(1, paper.questionList.size());
		assertEquals("102", paper.currentQuestion.getKey());
	}

	@Test
	public void searchKeepsHistoryAndOpensAFoundPaper() {
		TestSupport.login("student@example.com", "123456");
		Intent intent = new Intent().setClassName("com.belvimex.hxticool", SearchActivity.class.getName());
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		GridView hot = (GridView) search.findViewById(R.id.hot_search_grid);
		// Clicking the second hot term copies it into the search box without starting a search.
		hot.performItemClick(null, 1, 1);
		EditText input = (EditText) search.findViewById(R.id.et_search);
		assertEquals("数列", input.getText().toString());
		input.setText("数学");
		// zhentisearch searches with the typed text, which has replaced the hot term.
		search.findViewById(R.id.zhentisearch).performClick();
		// Kept for the result list that is built after the history check.
		Intent results = next(search);
		// History outlives the screen: a new instance built from the same intent shows the one
		// search made.
		SearchActivity again = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		assertEquals(1, ((GridView) again.findViewById(R.id.history_search_grid)).getAdapter().getCount());
		final SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, results).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.zhenandexma_listview);
		TestSupport.waitUntil("results", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		assertEquals(2, rows.getAdapter().getCount());
		// The first result opens a paper of five questions, starting at 201.
		rows.performItemClick(null, 0, 0);
		TicoolActivity paper = waitForQuestion(next(list));
		assertEquals(5, paper.questionList.size());
		assertEquals("201", paper.currentQuestion.getKey());
		// bt_clear on one instance empties the history that the next instance shows.
		again.findViewById(R.id.bt_clear).performClick();
		SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		assertEquals(0, ((GridView) cleared.findViewById(R.id.history_search_grid)).getAdapter().getCount());
	}

	@Test
	public void schoolPaperSearchListsItsPapersPageByPage() throws Exception {
		TestSupport.login("student@example.com", "123456");
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent().setClassName("com.belvimex.hxticool", SearchActivity.class.getName())).setup().get();
		((EditText) search.findViewById(R.id.et_search)).setText("卷");
		// mingjuansearch runs the school paper search; each of the 18 rows must have 名校 in its
		// genre, and the genre is the failure message.
		search.findViewById(R.id.mingjuansearch).performClick();
		final SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, next(search)).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.zhenandexma_listview);
		TestSupport.waitUntil("results", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		assertEquals(18, rows.getAdapter().getCount());
		for (int i = 0; i < 18; i++) {
			assertTrue(list.items.get(i).getGenre(), list.items.get(i).getGenre().contains("名校"));
		}
		// the last row shown asks once for the next page, which is empty; redraws ask no more
		rows.getAdapter().getView(17, null, rows);
		// Row 17 is the last of the 18; it is drawn a second time before the 加载完毕 toast arrives.
		rows.getAdapter().getView(17, null, rows);
		// 加载完毕 marks the empty next page; waitForToast also clears the toast record for the zero
		// count below.
		waitForToast("加载完毕");
		rows.getAdapter().getView(17, null, rows);
		// A fixed pause and a main looper idle give any further request time to finish and toast,
		// so a count of zero shows that the third draw asked for nothing.
		Thread.sleep(1000);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(18, rows.getAdapter().getCount());
		// the knowledge search opens its result list the same way
		search.findViewById(R.id.zhishisearch).performClick();
		// next(search) gets the knowledge search's intent because the earlier intent was already
		// taken.
		assertEquals(SearchListActivity.class.getName(), next(search).getComponent().getClassName());
	}

	@Test
	public void pastQuestionsOfAKnowledgePointAreSavedToTheGoodBook() throws Exception {
		TestSupport.loginNewStudent("pr");
		// Knowledge point 201 of subject 2 yields three questions; questions stays null until they
		// load.
		Intent intent = new Intent().setClassName("com.belvimex.hxticool", CheckItemActivity.class.getName())
				.putExtra("knowledge_id", "201").putExtra("subject", 2);
		final CheckItemActivity check = Robolectric.buildActivity(CheckItemActivity.class, intent).setup().get();
		TestSupport.waitUntil("questions", new Callable<Boolean>() {
			public Boolean call() {
				return check.questions != null && check.questions.size() == 3;
			}
		});
		// save_but saves the question on screen, the first in the list, to the good book.
		check.findViewById(R.id.save_but).performClick();
		waitForServer("good book", "2", ((ContentInfo) check.questions.get(0)).getKey());
	}

	@Test
	public void offlinePackagesSendANonVipUserToPurchase() throws Exception {
		TestSupport.loginNewStudent("pr");
		// The offline package list for category 1, subject 2, year 2013.
		Intent intent = new Intent().setClassName("com.belvimex.hxticool", DotopicActivity.class.getName())
				.putExtra("cateryid", "1").putExtra("subjectid", "2").putExtra("year", "2013");
		final DotopicActivity offline = Robolectric.buildActivity(DotopicActivity.class, intent).setup().get();
		final ListView rows = (ListView) offline.findViewById(R.id.listview);
		TestSupport.waitUntil("packages", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		// Tapping a package as this user leads to ZhifuActivity, the purchase screen the test name
		// refers to.
		rows.performItemClick(null, 0, 0);
		assertEquals(ZhifuActivity.class.getName(), next(offline).getComponent().getClassName());
	}

	@Test
	public void topicReviewListsThePickedSubjectsTopicsAndPapersThePickedQuestions() throws Exception {
		TestSupport.login("student@example.com", "123456");
		// main menu item 0, 专题复习
		LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
		((AdapterView) launcher.pageGrids.get(0)).performItemClick(null, 0, 0);
		ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, next(launcher)).setup().get();
		// 数学, 客观, 较易
		review.subjectGrid.performItemClick(null, 1, 1);
		review.chapterGrid.performItemClick(null, 1, 1);
		review.difficultyGrid.performItemClick(null, 2, 2);
		// OK starts SubjectActivity with the three picks; the intent is kept so two instances can
		// be built from it.
		review.findViewById(R.id.ok).performClick();
		Intent topicIntent = next(review);
		// a screen left before its topics arrive drops them
		Robolectric.buildActivity(SubjectActivity.class, topicIntent).create().destroy();
		// The pause and idle let the first instance's request come back after its destroy, before
		// the second instance starts.
		Thread.sleep(1000);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		final SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, topicIntent).setup().get();
		final ListView rows = (ListView) subject.findViewById(R.id.listview);
		TestSupport.waitUntil("topics", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		// Only one topic matches the picks, 函数与数列.
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("函数与数列", ((MediaDetails) subject.topics.get(0)).getUnitName());
		rows.performItemClick(null, 0, 0);
		// of the topic's five questions, one is objective and fairly easy
		TicoolActivity paper = waitForQuestion(next(subject));
		assertEquals(1, paper.questionList.size());
		assertEquals("201", paper.currentQuestion.getKey());
	}

	@Test
	public void unfinishedPapersResumeFromContinuePracticeUnderTheirKind() throws Exception {
		TestSupport.loginNewStudent("pr");
		final TicoolActivity paper = openPaperFromList(1, 0);
		((RadioGroup) paper.findViewById(R.id.answer_radioGroup)).check(R.id.radioButton1);
		paper.findViewById(R.id.bt_okanswer).performClick();
		// the progress is saved on a worker thread from the shown question: give it a moment before moving on
		final long saved = System.currentTimeMillis() + 1500;
		// A fixed 1.5 second pause rather than a condition on the saved data.
		TestSupport.waitUntil("progress saved", new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > saved;
			}
		});
		paper.findViewById(R.id.answer_next1).performClick();
		TestSupport.waitUntil("second question", new Callable<Boolean>() {
			public Boolean call() {
				return "102".equals(paper.currentQuestion.getKey());
			}
		});
		paper.findViewById(R.id.home_back).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitUntil("paper closed", new Callable<Boolean>() {
			public Boolean call() {
				return paper.isFinishing();
			}
		});
		// the paper list's row button resumes it with the answers kept
		Intent intent = new Intent().putExtra("cateryid", 2).putExtra("years", "2013年").putExtra("area", "1").putExtra("subject", 1);
		// The list is built directly with the filter's extras (category 2, year 2013年, area 1,
		// subject 1), not through the menu.
		final ZhenAndExmaListActivity list = Robolectric.buildActivity(ZhenAndExmaListActivity.class,
				intent.setClassName("com.belvimex.hxticool", ZhenAndExmaListActivity.class.getName())).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.zhenandexma_listview);
		TestSupport.waitUntil("paper list", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		// button1 of the first row resumes the paper instead of restarting it: it opens at 102,
		// where it was left, and answeredList gets 101 back.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.button1).performClick();
		final TicoolActivity resumed = waitForQuestion(next(list));
		assertEquals("102", resumed.currentQuestion.getKey());
		TestSupport.waitUntil("kept answers", new Callable<Boolean>() {
			public Boolean call() {
				return resumed.answeredList.contains("101");
			}
		});
		// a topic and a chapter left unfinished, as the paper saves them
		server("exercise_post", "POST", "action", "saveExamResult", "data", "{\"exercise_id\":\"11\",\"zhuanti_id\":\"11\",\"type\":\"4\","
				+ "\"exam_type\":\"2\",\"subject_id\":\"1\",\"remove\":\"0\",\"position\":\"2\",\"exam_content\":[\"101\",\"102\"],\"content\":[]}");
		// The first post saves a topic (exam_type 2, zhuanti_id 11) at position 2 of [101, 102];
		// this one saves a chapter (exam_type 5, book 11, chapter 101) at position 1 of [101].
		server("exercise_post", "POST", "action", "saveExamResult", "data", "{\"exercise_id\":\"11\",\"type\":\"4\",\"exam_type\":\"5\",\"book_id\":\"11\","
				+ "\"chapter_id\":\"101\",\"subject_id\":\"1\",\"remove\":\"0\",\"position\":\"1\",\"exam_content\":[\"101\"],\"content\":[]}");
		// continue practice lists each under its kind, named, at 语文
		final DotopicListActivity practice = Robolectric.buildActivity(DotopicListActivity.class,
				new Intent().setClassName("com.belvimex.hxticool", DotopicListActivity.class.getName())).setup().get();
		// The 刷新界面 toast marks the list as filled before its groups are read.
		waitForToast("刷新界面");
		// Groups come in this fixed order; no school paper was saved, so that group's first child
		// reads 暂无做题记录.
		String[] kinds = { "专题复习", "历年真题", "名校试卷", "同步练习" };
		String[] names = { "基础知识", "2013年全国语文高考真题卷", "暂无做题记录", "1.1 语文基础" };
		for (int g = 0; g < 4; g++) {
			// Group and child views are built straight from the adapter, with no view to reuse.
			View group = practice.expandableAdapter.getGroupView(g, false, null, practice.expandableList);
			assertEquals(kinds[g], ((TextView) group.findViewById(R.id.group_name)).getText().toString());
			View cell = practice.expandableAdapter.getChildView(g, 0, false, null, practice.expandableList);
			assertEquals(names[g], ((TextView) cell.findViewById(R.id.item_detail)).getText().toString());
		}
		// the past paper and the topic open at their saved positions
		practice.onChildClick(practice.expandableList, null, 1, 0, 0);
		assertEquals("102", waitForQuestion(next(practice)).currentQuestion.getKey());
		practice.onChildClick(practice.expandableList, null, 0, 0, 0);
		// Group 0 is the topic saved at position 2 of [101, 102]: it opens with both questions, at
		// 102.
		TicoolActivity topic = waitForQuestion(next(practice));
		assertEquals(2, topic.questionList.size());
		assertEquals("102", topic.currentQuestion.getKey());
	}

	@Test
	public void topicPickerOpensAPaperOfThePickedTypeAndDifficulty() {
		TestSupport.login("student@example.com", "123456");
		// TopicActivity for subject 1; its rows load after setup.
		final TopicActivity topics = Robolectric.buildActivity(TopicActivity.class,
				new Intent().setClassName("com.belvimex.hxticool", TopicActivity.class.getName()).putExtra("subjectid", 1)).setup().get();
		final ListView rows = (ListView) topics.findViewById(R.id.topic_listview);
		TestSupport.waitUntil("topics", new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		rows.performItemClick(null, 0, 0);
		TestSupport.waitUntil("type dialog", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
		// 非选择题, then 不限难度: the topic's one subjective question
		shadowOf(type).clickOnItem(2);
		TestSupport.waitUntil("difficulty dialog", new Callable<Boolean>() {
			public Boolean call() {
				// A different dialog object as the latest one means the difficulty dialog has
				// replaced the type dialog.
				return ShadowAlertDialog.getLatestAlertDialog() != type;
			}
		});
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		TicoolActivity paper = waitForQuestion(next(topics));
		assertEquals(1, paper.questionList.size());
		assertEquals("102", paper.currentQuestion.getKey());
	}

	@Test
	public void wrongBookQuestionOpensWithPrevNextAndFeedback() throws Exception {
		TestSupport.loginNewStudent("pr");
		// Puts 101 and 102 into the wrong book (bookcode 1) of subject 1 directly on the server,
		// without going through a paper.
		server("exercise_post", "PUT", "action", "saveCollection", "ti_id", "101", "bookcode", "1", "subjectid", "1", "dbtype", "1", "force", "1");
		server("exercise_post", "PUT", "action", "saveCollection", "ti_id", "102", "bookcode", "1", "subjectid", "1", "dbtype", "1", "force", "1");
		// myTicool returns the intent that the wrong book button starts.
		final ExapleActivity book = Robolectric.buildActivity(ExapleActivity.class, myTicool(R.id.myticool_wrong)).setup().get();
		TestSupport.waitUntil("book rows", new Callable<Boolean>() {
			public Boolean call() {
				return book.questionAdapter != null && book.questionAdapter.getCount() == 2;
			}
		});
		// Clicking the second row opens the viewer at position 1, so there is a question before
		// it.
		book.questionAdapter.getView(1, null, null).performClick();
		final GoodbadActivity viewer = Robolectric.buildActivity(GoodbadActivity.class, next(book)).setup().get();
		TestSupport.waitUntil("question", new Callable<Boolean>() {
			public Boolean call() {
				return viewer.question != null;
			}
		});
		// The key shown at position 1, kept to prove that the previous button loads a different
		// question.
		String shown = viewer.question.getKey();
		viewer.findViewById(R.id.answer_up1).performClick();
		TestSupport.waitUntil("previous question", new Callable<Boolean>() {
			public Boolean call() {
				return viewer.question != null && viewer.position == 0 && !viewer.question.getKey().equals(shown);
			}
		});
		// Feedback from the viewer goes through feedbackEdit in feedbackDialog and gets the same
		// toast as in the paper.
		viewer.findViewById(R.id.error_but).performClick();
		viewer.feedbackEdit.setText("解析不清");
		viewer.feedbackDialog.findViewById(R.id.bt_protect_edit_ok).performClick();
		waitForToast("反馈成功");
	}

	/** The intent that a button of 我的题酷 (a tab of the shell) starts. */
	private static Intent myTicool(int button) {
		// The screen is built on its own from an explicit intent, outside the shell.
		MyTicoolActivity mine = Robolectric.buildActivity(MyTicoolActivity.class,
				new Intent().setClassName("com.belvimex.hxticool", MyTicoolActivity.class.getName())).setup().get();
		mine.findViewById(button).performClick();
		return next(mine);
	}

	private static void waitForBook(final ExapleActivity book, final String... ids) {
		TestSupport.waitUntil("book page " + Arrays.asList(ids), new Callable<Boolean>() {
			public Boolean call() {
				// The row count must equal the number of ids, and each row's Chapter url must
				// equal the id at its position, so order matters: rows 203, 202, 201 do not match
				// 201, 202, 203.
				if (book.questionAdapter == null || book.questionAdapter.getCount() != ids.length) {
					return false;
				}
				for (int i = 0; i < ids.length; i++) {
					if (!ids[i].equals(((Chapter) book.questionAdapter.getItem(i)).getUrl())) {
						return false;
					}
				}
				return true;
			}
		});
	}

	@Test
	public void goodBookShowsEachSubjectAndDeletesPickedQuestions() throws Exception {
		TestSupport.loginNewStudent("pr");
		String[] saved = { "101", "201", "202", "203" };
		for (int i = 0; i < saved.length; i++) {
			// subjectid is the id's first digit: 101 goes to subject 1, and 201 to 203 go to
			// subject 2. Bookcode 2 is the good book.
			server("exercise_post", "PUT", "action", "saveCollection", "ti_id", saved[i], "bookcode", "2", "subjectid", saved[i].substring(0, 1), "dbtype", "1", "force", "1");
		}
		final ExapleActivity book = Robolectric.buildActivity(ExapleActivity.class, myTicool(R.id.myticool_good)).setup().get();
		// The first page, subject 1, holds only 101.
		waitForBook(book, "101");
		// the next subject's page, newest first
		book.pager.setCurrentItem(1);
		// an answer for the first subject that comes after the switch does not mix in
		new ExapleLoadRunnable(book, 0).run();
		// Saved as 201, 202, 203, they list in reverse; running the load for page 0 on the test
		// thread must leave these rows in place.
		waitForBook(book, "203", "202", "201");
		// batch delete of two picked questions
		shadowOf(book).clickMenuItem(0);
		// Menu item 0 turns on picking; clicking rows 0 and 1 picks 203 and 202, and myes_id
		// deletes them.
		book.questionAdapter.getView(0, null, null).performClick();
		book.questionAdapter.getView(1, null, null).performClick();
		book.findViewById(R.id.myes_id).performClick();
		waitForBook(book, "201");
		// The rows update first; the removal on the server is waited on separately.
		TestSupport.waitUntil("deleted on the server", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !inBook("2", "203") && !inBook("2", "202");
			}
		});
		// Questions not picked, on both pages, stay in the good book.
		assertTrue(inBook("2", "201") && inBook("2", "101"));
	}

	@Test
	public void drillMarksFullAnswersOfEachTypeRight() throws Exception {
		TestSupport.loginNewStudent("pr");
		final TiCoolWork drill = openDrill();
		for (int i = 0; i < 2; i++) {
			// Questions are taken by index rather than drill.index; the move at i == 1 brings the
			// screen in line.
			ContentInfo question = (ContentInfo) drill.questions.get(i);
			if (i == 1) {
				drill.findViewById(R.id.answer_next1).performClick();
				// Idles the main looper so the move is applied before the empty submit.
				shadowOf(android.os.Looper.getMainLooper()).idle();
				// submitting with nothing picked is refused
				drill.findViewById(R.id.bt_okanswer).performClick();
				// The refusal toast is read at once, with no wait, so it must be shown during the
				// click.
				assertEquals("请答题...", ShadowToast.getTextOfLatestToast());
			}
			answerRight(drill, question);
		}
		// back on the first question, answering it again is still right
		drill.findViewById(R.id.answer_up1).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		answerRight(drill, (ContentInfo) drill.questions.get(0));
		// Full answers never reach the wrong book, including the second answer to 203.
		assertTrue(!inBook("1", "203") && !inBook("1", "204"));
	}

	/**
	 * Picks the full key for the question's type, submits, and waits for the verdict page, which
	 * also carries the question text.
	 */
	private static void answerRight(TiCoolWork drill, ContentInfo question) {
		// Any icon other than 22 is treated as the true/false question, which the first judge
		// button answers right.
		if ("22".equals(question.getIcon())) {
			// every letter of the key "AB", picked in another order
			((CheckBox) drill.findViewById(R.id.cb_answer_B)).setChecked(true);
			((CheckBox) drill.findViewById(R.id.cb_answer_A)).setChecked(true);
		} else {
			((RadioGroup) drill.findViewById(R.id.judge_radioGroup)).check(R.id.judge_radioButton1);
		}
		drill.findViewById(R.id.bt_okanswer).performClick();
		waitForPage(drill, question.getKind(), "回答正确");
	}

	/** The drill of knowledge point 202 in subject 2, once its two questions have loaded. */
	private static TiCoolWork openDrill() {
		// The drill for knowledge point 202 of subject 2.
		Intent intent = new Intent().setClassName("com.belvimex.hxticool", TiCoolWork.class.getName())
				.putExtra("knowledge_id", "202").putExtra("subject", 2);
		final TiCoolWork drill = Robolectric.buildActivity(TiCoolWork.class, intent).setup().get();
		TestSupport.waitUntil("questions", new Callable<Boolean>() {
			public Boolean call() {
				// questions stays null until the load ends; point 202 must yield exactly two.
				return drill.questions != null && drill.questions.size() == 2;
			}
		});
		return drill;
	}

	/** A finished download, as the download screen records it. */
	private static void downloaded(int fileId, int subject, String name, String... ids) {
		// title holds the file id as text and is the key that waitForProgress looks progress up
		// by; author is the name the list shows; the subject number goes into size.
		DownloadTask done = new DownloadTask();
		done.setTitle(String.valueOf(fileId));
		done.setFileId(fileId);
		done.setAuthor(name);
		done.setSize(subject);
		// count is 2 whatever ids holds; both callers pass two ids.
		done.setCount(2);
		done.setPaths(new ArrayList(Arrays.asList(ids)));
		// A DbManager is built on the application before the static insert, and the instance is
		// not kept.
		new DbManager(RuntimeEnvironment.getApplication());
		// Stored under the logged-in user's id, so a login must come first.
		DbManager.insertDownload(done, AppConfig.currentUser.getUserId());
	}

	private static NativeActivity waitForDownload(final NativeActivity local, final String name) {
		TestSupport.waitUntil(name, new Callable<Boolean>() {
			public Boolean call() {
				// Exactly one row, with this name: each subject page holds one download in these
				// tests.
				return local.adapter != null && local.adapter.getCount() == 1
						&& name.equals(((DownloadTask) local.adapter.getItem(0)).getAuthor());
			}
		});
		return local;
	}

	/** The progress is saved on a worker thread through the shared database, which each call closes: let it finish before reading. */
	private static void waitForProgress(final String paper, final int saved) {
		// A fixed pause first, then a wait until the title has the expected number of saved
		// answers: 1 after the first answer, 2 after the second.
		final long done = System.currentTimeMillis() + 1500;
		TestSupport.waitUntil("progress saved", new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > done;
			}
		});
		TestSupport.waitUntil("progress saved", new Callable<Boolean>() {
			public Boolean call() {
				return DbManager.loadTopicsByTitle(paper).size() == saved;
			}
		});
	}

	/** Whether the view and each of its parents are visible. */
	private static boolean shown(View view) {
		// Climbs parents while they are Views; a parent that is not a View ends the loop. A level
		// that is INVISIBLE or GONE makes the whole view count as hidden.
		for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
			if (view.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void downloadedPapersOpenResumeAndDeletePerSubject() throws Exception {
		TestSupport.loginNewStudent("pr");
		// File 1 is subject 1 and file 2 subject 2, one on each page of the local list.
		downloaded(1, 1, "语文专项包", "101", "102");
		downloaded(2, 2, "数学专项包", "201", "202");
		// main menu item 7, 本地题酷
		LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
		((AdapterView) launcher.pageGrids.get(0)).performItemClick(null, 7, 7);
		// Kept so the local list can be rebuilt from the same intent after the paper closes.
		Intent start = next(launcher);
		NativeActivity local = waitForDownload(Robolectric.buildActivity(NativeActivity.class, start).setup().get(), "语文专项包");
		View row = local.adapter.getView(0, null, null);
		// Before any answer, the row's resume button is hidden.
		assertTrue(!shown(row.findViewById(R.id.button1)));
		// Clicking the row itself opens the paper in native mode at its first question.
		row.performClick();
		final TicoolActivity paper = waitForQuestion(next(local));
		assertTrue(paper.nativeMode);
		assertEquals("101", paper.currentQuestion.getKey());
		((RadioGroup) paper.findViewById(R.id.answer_radioGroup)).check(R.id.radioButton1);
		paper.findViewById(R.id.bt_okanswer).performClick();
		// One answer is now stored under title 1.
		waitForProgress("1", 1);
		paper.findViewById(R.id.answer_next1).performClick();
		TestSupport.waitUntil("second question", new Callable<Boolean>() {
			public Boolean call() {
				return "102".equals(paper.currentQuestion.getKey());
			}
		});
		// ti_keguan_ok_button submits the second question, so two answers end up stored.
		paper.findViewById(R.id.ti_keguan_ok_button).performClick();
		waitForProgress("1", 2);
		paper.findViewById(R.id.home_back).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the row's button shows with the progress, and resumes the paper at the last question answered
		local = waitForDownload(Robolectric.buildActivity(NativeActivity.class, start).setup().get(), "语文专项包");
		// A new row view is built so that it reflects the stored progress.
		View resume = local.adapter.getView(0, null, null).findViewById(R.id.button1);
		assertTrue(shown(resume));
		resume.performClick();
		final TicoolActivity resumed = waitForQuestion(next(local));
		assertEquals("102", resumed.currentQuestion.getKey());
		// Both saved answers come back, not only the position.
		TestSupport.waitUntil("kept answers", new Callable<Boolean>() {
			public Boolean call() {
				return resumed.answeredList.size() == 2;
			}
		});
		// batch delete of the picked paper; the next subject's page keeps its own
		shadowOf(local).clickMenuItem(0);
		// The picked row leaves both the adapter and the stored downloads of subject 1.
		local.adapter.getView(0, null, null).performClick();
		local.findViewById(R.id.myes_id).performClick();
		assertEquals(0, local.adapter.getCount());
		assertEquals(0, DbManager.loadDownloads("1", AppConfig.currentUser.getUserId()).size());
		// Deleting works per page: subject 2's download stays.
		local.pager.setCurrentItem(1);
		waitForDownload(local, "数学专项包");
	}
}
