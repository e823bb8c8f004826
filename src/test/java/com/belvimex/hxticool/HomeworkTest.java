/*
 * Robolectric tests for the homework tabs and detail screen, the wrong and good book lists and the
 * textbook shelf. Helpers reach the REST server directly with token headers taken from
 * AppConfig.currentUser, so a login must come first. They use it to set up server state, such as
 * handing in homework or saving questions, and to check the outcome afterwards. openHomework finds
 * a to-do row by its cover title and builds the detail screen from the intent started for a
 * result. waitQuestion then polls the HTML that the detail's web view last loaded for the question
 * counter.
 */
package com.belvimex.hxticool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvimex.hxticool.model.VideoItem;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Area 4: homework, its detail, the wrong/good book list and the textbook shelf. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

	/**
	 * Base address of the REST API used by server.
	 */
	static final String HX = "http://dev.example/restAPI3.0/";

	/**
	 * Token headers (logintype "1") for the logged-in user; they need AppConfig.currentUser to be
	 * set.
	 */
	static Map auth() {
		Map header = new HashMap();
		header.put("token", AppConfig.currentUser.getToken());
		header.put("username", AppConfig.currentUser.getUsername());
		header.put("logintype", "1");
		return header;
	}

	/**
	 * pairs must alternate key and value; an odd count throws on the missing value. E.g.
	 * ("list_type","2","grade","19") gives {list_type=2, grade=19}.
	 */
	static String server(String path, String method, String... pairs) throws Exception {
		Map params = new HashMap();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return HttpClient.request(HX + path, params, auth(), method, "utf-8");
	}

	static void waitFor(String what, Callable<Boolean> condition) {
		TestSupport.waitUntil(what, condition);
	}

	/**
	 * Returns 0 while the adapter is still unset, so waits can poll before the list has loaded.
	 */
	static int count(final ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/**
	 * A real row view is built with getView so listeners that read the clicked view get one; the
	 * row index is passed as both position and id.
	 */
	static void clickRow(AbsListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/**
	 * which is one of the DialogInterface.BUTTON_* constants; it applies to the most recently
	 * shown AlertDialog.
	 */
	static void clickDialog(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
	}

	/** A homework row of the first tab, opened as HomeworkItemClickListener opens it. */
	static HomeworkDetailActivity openHomework(String name) {
		return openHomework(Robolectric.buildActivity(OneDomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OneDomeActivity.class)).setup().get(), name);
	}

	static HomeworkDetailActivity openHomework(final OneDomeActivity tab, String name) {
		waitFor("homework list", new Callable<Boolean>() {
			public Boolean call() {
				return count(tab.listView) > 0;
			}
		});
		int row = 0;
		// Linear search by cover title with no bound; if the name is absent, items.get throws and
		// the test fails.
		while (!name.equals(tab.items.get(row).getCover())) {
			row++;
		}
		clickRow(tab.listView, row);
		// The detail screen is started for a result, so the intent comes from the for-result queue
		// and not from getNextStartedActivity.
		Intent intent = shadowOf(tab).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(HomeworkDetailActivity.class, intent).setup().get();
	}

	static void waitQuestion(final HomeworkDetailActivity detail, final int index) {
		waitFor("question " + index, new Callable<Boolean>() {
			public Boolean call() {
				// Empty until the first page loads. The counter marker for index 2 is "第2/".
				String page = shadowOf(detail.webView).getLastLoadDataWithBaseURL() == null ? ""
						: shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
				return page.contains("第" + index + "/");
			}
		});
	}

	@Test
	public void myHomeworkFillsItsThreeTabs() throws Exception {
		TestSupport.loginNewStudent("hw");
		// hand in the physics homework (test 2) the way AnswerUploadTask does
		server("ticool/user_history/bat", "PUT", "upload_exercise_answers", "[]", "exam_id", "2", "assign_id", "2", "score", "0");
		MyTicoolActivity account = Robolectric.buildActivity(MyTicoolActivity.class).setup().get();
		account.findViewById(R.id.myticool_homework).performClick();
		Intent intent = shadowOf(account).getNextStartedActivity();
		final MyHomeWorkAactivity homework = Robolectric.buildActivity(MyHomeWorkAactivity.class, intent).setup().get();
		// The three tabs are child activities held by activityManager under the keys "one", "two"
		// and "three".
		final OneDomeActivity one = (OneDomeActivity) homework.activityManager.getActivity("one");
		final TowDomeActivity two = (TowDomeActivity) homework.activityManager.getActivity("two");
		final ThreeDomeActivity three = (ThreeDomeActivity) homework.activityManager.getActivity("three");
		waitFor("three tabs", new Callable<Boolean>() {
			public Boolean call() {
				// The third tab may be empty for a new student, so its loadingDialog being cleared
				// marks it as loaded instead of a row count.
				return count(one.listView) > 1 && count(two.listView) > 0 && three.loadingDialog == null;
			}
		});
		assertEquals(2, count(one.listView));
		assertEquals("语文作业", one.items.get(0).getCover());
		assertEquals("数学周测", one.items.get(1).getCover());
		assertEquals(1, count(two.listView));
		// nothing of this user's is marked yet
		assertEquals(0, count(three.listView));
		// Tapping the third dot moves the pager to page index 2.
		homework.findViewById(R.id.dian_3).performClick();
		assertEquals(2, homework.viewPager.getCurrentItem());
	}

	@Test
	public void markedTabListsTheMarkedHomeworkWithItsScore() {
		// An existing account that has exactly one marked homework.
		TestSupport.login("student@example.com", "123456");
		final ThreeDomeActivity tab = Robolectric.buildActivity(ThreeDomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ThreeDomeActivity.class)).setup().get();
		waitFor("marked list", new Callable<Boolean>() {
			public Boolean call() {
				return count(tab.listView) > 0;
			}
		});
		assertEquals(1, count(tab.listView));
		android.view.View row = tab.listView.getAdapter().getView(0, null, tab.listView);
		assertEquals("语文作业", ((TextView) row.findViewById(R.id.homework_title)).getText().toString());
		// The score is shown with a unit suffix appended to the number.
		assertEquals("85分", ((TextView) row.findViewById(R.id.homework_price)).getText().toString());
	}

	@Test
	public void homeworkIsAnsweredAndHandedIn() throws Exception {
		TestSupport.loginNewStudent("hw");
		// The controller is kept so the tab can be paused and resumed later to reload it.
		ActivityController<OneDomeActivity> todo = Robolectric.buildActivity(OneDomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OneDomeActivity.class)).setup();
		final OneDomeActivity tab = todo.get();
		final HomeworkDetailActivity detail = openHomework(tab, "数学周测");
		waitQuestion(detail, 1);
		((EditText) detail.findViewById(R.id.homework_answer)).setText("A");
		detail.findViewById(R.id.homework_next).performClick();
		waitQuestion(detail, 2);
		// the answered mark falls on question 1, not on the one shown now
		TextView first = (TextView) detail.questionAdapter.getView(0, null, detail.numberGrid).findViewById(R.id.item_text);
		TextView second = (TextView) detail.questionAdapter.getView(1, null, detail.numberGrid).findViewById(R.id.item_text);
		assertEquals(Color.BLACK, first.getCurrentTextColor());
		assertEquals(Color.RED, second.getCurrentTextColor());
		// Hand-in asks for confirmation, so the dialog's positive button must be pressed before
		// any upload happens.
		detail.findViewById(R.id.homework_submit).performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		waitFor("handed in", new Callable<Boolean>() {
			public Boolean call() {
				return detail.isFinishing();
			}
		});
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// On the server, exercise 900 is now in the handed-in list (type 2) and no longer in the
		// to-do list (type 1).
		String handedIn = server("test/list/all", "GET", "list_type", "2", "grade", "19");
		assertTrue(handedIn, handedIn.contains("\"exercise_id\":\"900\""));
		assertFalse(server("test/list/all", "GET", "list_type", "1", "grade", "19").contains("\"exercise_id\":\"900\""));
		// back on the to-do tab, the handed-in homework is gone
		todo.pause().resume();
		waitFor("to-do reloaded", new Callable<Boolean>() {
			public Boolean call() {
				// True once no row has that cover.
				for (int i = 0; i < count(tab.listView); i++) {
					if ("数学周测".equals(((VideoItem) tab.listView.getAdapter().getItem(i)).getCover())) {
						return false;
					}
				}
				return true;
			}
		});
	}

	@Test
	public void expiredSessionKeepsTheHomeworkOpen() throws Exception {
		TestSupport.loginNewStudent("hw");
		final HomeworkDetailActivity detail = openHomework("数学周测");
		waitQuestion(detail, 1);
		String token = AppConfig.currentUser.getToken();
		// Swapping in a token the server rejects; the real token is put back at the end because
		// currentUser is static and shared by later tests.
		AppConfig.currentUser.setToken("expired");
		detail.findViewById(R.id.homework_submit).performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		waitFor("refused", new Callable<Boolean>() {
			public Boolean call() {
				return "信息错误或会话超时，请重新登录".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// After the refusal, the detail screen stays open so the answers are not lost.
		assertFalse(detail.isFinishing());
		AppConfig.currentUser.setToken(token);
	}

	@Test
	public void bookButtonsAddThenOfferTheMove() throws Exception {
		TestSupport.loginNewStudent("hw");
		final HomeworkDetailActivity detail = openHomework("数学周测");
		waitQuestion(detail, 1);
		// The first press adds the question to the wrong book; the second press only reports that
		// it is already there.
		detail.findViewById(R.id.homework_wrongbook).performClick();
		waitFor("added", new Callable<Boolean>() {
			public Boolean call() {
				return "加入成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		detail.findViewById(R.id.homework_wrongbook).performClick();
		waitFor("already there", new Callable<Boolean>() {
			public Boolean call() {
				return "该题已经加入过了".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Remembering the current dialog lets the wait below detect that a new one has appeared.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		detail.findViewById(R.id.homework_goodbook).performClick();
		waitFor("move prompt", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		assertEquals("该题已存在于错题本，是否转移到好题本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming the move puts question 201 in the good book (type 2) and leaves the wrong
		// book (type 1) empty on the server.
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		waitFor("moved", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return server("history/list/0,10", "GET", "history_type", "2", "grade", "19").contains("201");
			}
		});
		assertEquals("", server("history/list/0,10", "GET", "history_type", "1", "grade", "19"));
	}

	@Test
	public void handedInHomeworkOpensReadOnlyWithTheAnswer() throws Exception {
		TestSupport.loginNewStudent("hw");
		// Hands in homework 1 directly through the API so it shows on the handed-in tab.
		server("ticool/user_history/bat", "PUT", "upload_exercise_answers", "[]", "exam_id", "1", "assign_id", "1", "score", "0");
		final TowDomeActivity tab = Robolectric.buildActivity(TowDomeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TowDomeActivity.class)).setup().get();
		waitFor("handed-in list", new Callable<Boolean>() {
			public Boolean call() {
				return count(tab.listView) > 0;
			}
		});
		clickRow(tab.listView, 0);
		Intent intent = shadowOf(tab).getNextStartedActivityForResult().intent;
		// The default is true, so this fails unless the intent explicitly carries false.
		assertFalse(intent.getBooleanExtra("handinable", true));
		final HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class, intent).setup().get();
		waitFor("answer shown", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(detail.webView).getLastLoadDataWithBaseURL() != null
						&& shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("答案：");
			}
		});
		// A handed-in homework opens read-only, with its submit button hidden.
		assertFalse(detail.submitButton.isShown());
	}

	@Test
	public void shelfListsBooksAndOpensChapters() {
		TestSupport.startServer();
		final LaucherActivity launcher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
		((GridView) launcher.pageGrids.get(0)).performItemClick(null, 3, 3);
		waitFor("database copied", new Callable<Boolean>() {
			public Boolean call() {
				return launcher.isFinishing();
			}
		});
		final ShowBookActivity shelf = Robolectric.buildActivity(ShowBookActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		waitFor("books", new Callable<Boolean>() {
			public Boolean call() {
				return shelf.gridView2.getAdapter() != null && shelf.gridView2.getAdapter().getCount() > 0;
			}
		});
		GridView maths = shelf.gridView2;
		TextView name = (TextView) maths.getAdapter().getView(0, null, maths).findViewById(R.id.book_name_text);
		assertEquals("人教版 数学 必修一", name.getText().toString());
		clickRow(maths, 0);
		Intent chapters = shadowOf(shelf).getNextStartedActivity();
		assertEquals(ChapterListActivity.class.getName(), chapters.getComponent().getClassName());
		// The chapter list is opened for book "12", and the shelf closes itself.
		assertEquals("12", chapters.getStringExtra("book_id"));
		assertTrue(shelf.isFinishing());
	}

	@Test
	public void wrongBookListsDeletesOneAndMany() throws Exception {
		TestSupport.loginNewStudent("hw");
		String[] ids = { "201", "202", "301" };
		for (int i = 0; i < ids.length; i++) {
			// Saves each question to the wrong book through the API, with force "1" and an empty
			// subject id.
			server("exercise_post", "POST", "action", "saveCollection", "ti_id", ids[i], "bookcode", "1", "dbtype", "1", "force", "1",
					"subjectid", "");
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class);
		// Category 4 under the "cateryid" extra opens the wrong book.
		intent.putExtra("cateryid", 4);
		final BookActivity book = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
		waitFor("book list", new Callable<Boolean>() {
			public Boolean call() {
				return book.items.size() == 3;
			}
		});
		assertEquals("错题本", ((TextView) book.findViewById(R.id.book_title)).getText().toString());
		clickRow(book.listView, 0);
		assertEquals(GoodbadActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
		// A long press on row 0 followed by confirming the dialog deletes one entry.
		book.listView.getOnItemLongClickListener().onItemLongClick(book.listView, null, 0, 0);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		waitFor("one deleted", new Callable<Boolean>() {
			public Boolean call() {
				return book.items.size() == 2;
			}
		});
		// Edit mode turns row clicks into selection, so rows 0 and 1 are selected and then deleted
		// together.
		book.findViewById(R.id.book_edit).performClick();
		clickRow(book.listView, 0);
		clickRow(book.listView, 1);
		book.findViewById(R.id.book_batch_delete).performClick();
		waitFor("all deleted", new Callable<Boolean>() {
			public Boolean call() {
				return book.items.isEmpty();
			}
		});
		// The server's wrong-book list is empty afterwards, so both the single delete and the
		// batch delete reached the server.
		assertEquals("", server("history/list/0,10", "GET", "history_type", "1", "grade", "19"));
	}
}
