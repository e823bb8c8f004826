/*
 * Drives the study screens under Robolectric against the replacement server, mostly as a freshly
 * registered student. The flow goes subject grid, topic list, quiz, answers, hand-in, then the
 * report, chart and statistics screens that follow. Static helpers chain these steps:
 * openTopicList feeds openQuiz, answerAll or answerEasyOnes pick answers, handIn taps submit, and
 * next builds whatever activity the previous one started. Every wait goes through
 * TestSupport.waitUntil, which idles the main looper until the app's background threads have
 * posted their results. The report tests skip the quiz and start their report from a bare host
 * activity through IntentHelper.
 */
package com.belvimex.hxticool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.model.StudyRecord;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area 3: statistics, trend charts, step study and its reports, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

	/**
	 * Pops the next intent from the starter's shadow queue, so each call consumes it. It fails if
	 * nothing was started or the target is another class. It then sets up the target with that
	 * same intent, so its extras reach the new activity.
	 */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** A screen to start others from, as the app's starters need an activity. */
	static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The step-study list of the subject in that cell, reached from the subject grid. */
	static StepStudyListActivity openTopicList(int cell) {
		// The subject grid must hold nine cells; the click passes no view, with the cell as both
		// position and id.
		StepStudyActivity grid = Robolectric.buildActivity(StepStudyActivity.class).setup().get();
		GridView cells = (GridView) grid.findViewById(R.id.gridView1);
		assertEquals(9, cells.getAdapter().getCount());
		cells.performItemClick(null, cell, cell);
		final StepStudyListActivity list = next(grid, StepStudyListActivity.class);
		// The rows come from a background load, so this waits for an adapter with at least one row
		// rather than asserting at once.
		TestSupport.waitUntil("topic list", new Callable<Boolean>() {
			public Boolean call() {
				return list.listView.getAdapter() != null && list.listView.getAdapter().getCount() > 0;
			}
		});
		return list;
	}

	/** Opens a quiz of the first topic from its row (liner_touch1: step study, liner_touch2: assessment), and waits for its questions. */
	static StepStudyDoitemActivity openQuiz(StepStudyListActivity list, int touch) {
		// Row 0 is inflated fresh from the adapter with no convert view, so the click works
		// whether or not the list has been laid out.
		View row = list.listView.getAdapter().getView(0, null, list.listView);
		row.findViewById(touch).performClick();
		final StepStudyDoitemActivity quiz = next(list, StepStudyDoitemActivity.class);
		// Questions and the pager adapter are filled asynchronously; both must be present before
		// any page can be found.
		TestSupport.waitUntil("questions", new Callable<Boolean>() {
			public Boolean call() {
				return quiz.questions.size() > 0 && quiz.jazzyPager.getAdapter() != null;
			}
		});
		return quiz;
	}

	/** Picks answer A on each question page; the pager moves on by itself. */
	static void answerAll(StepStudyDoitemActivity quiz) {
		for (int i = 0; i < quiz.questions.size(); i++) {
			quiz.jazzyPager.findViewFromObject(i).findViewById(R.id.radioButton1).performClick();
		}
	}

	static View submitButton(StepStudyDoitemActivity quiz) {
		// The answer sheet is the pager page just after the last question, at position
		// questions.size(); the submit button is its child at index 1. With two questions that is
		// page 2.
		return ((ViewGroup) quiz.jazzyPager.findViewFromObject(quiz.questions.size())).getChildAt(1);
	}

	/** Picks B, the key, on 301 (subject 3's question of difficulty 1) and A, wrong, on the others. */
	static void answerEasyOnes(StepStudyDoitemActivity quiz) {
		for (int i = 0; i < quiz.questions.size(); i++) {
			boolean easy = "301".equals(quiz.questions.get(i).getKey());
			quiz.jazzyPager.findViewFromObject(i).findViewById(easy ? R.id.radioButton2 : R.id.radioButton1).performClick();
		}
	}

	/** Picks A on every question page, then hands the quiz in. */
	static void submit(final StepStudyDoitemActivity quiz) {
		answerAll(quiz);
		// Each answer advances the pager, so after the last one it rests on the answer sheet at
		// position questions.size().
		assertEquals(quiz.questions.size(), quiz.jazzyPager.getCurrentItem());
		handIn(quiz);
	}

	/** Taps 提交试卷 on the answer sheet and waits for the report to start. */
	static void handIn(final StepStudyDoitemActivity quiz) {
		// The pager is moved to the sheet explicitly, so a quiz handed in with questions left
		// unanswered still reaches the submit button.
		quiz.jazzyPager.setCurrentItem(quiz.questions.size());
		assertEquals("提交试卷", ((TextView) submitButton(quiz)).getText().toString());
		submitButton(quiz).performClick();
		TestSupport.waitUntil("report", new Callable<Boolean>() {
			public Boolean call() {
				// started activities are queued app-wide: pass over what came before the report
				Intent started;
				while ((started = shadowOf(quiz).peekNextStartedActivity()) != null
						&& !started.getComponent().getClassName().endsWith("ReportActivity")) {
					shadowOf(quiz).getNextStartedActivity();
				}
				// peek leaves the report intent at the head of the queue, so callers can still
				// take it with getNextStartedActivity or next.
				return started != null;
			}
		});
	}

	/** Submits the assessment of the first topic of the subject in that cell: the answers land in the user's log. */
	static void answerQuiz(int cell) {
		StepStudyDoitemActivity quiz = openQuiz(openTopicList(cell), R.id.liner_touch2);
		submit(quiz);
		// The queue's head after handIn is the report, which this takes off so it does not linger
		// for later checks.
		assertEquals(LearningReportActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
	}

	static void waitForDialogGone(final BaseActivity activity) {
		TestSupport.waitUntil("loading done", new Callable<Boolean>() {
			public Boolean call() {
				// Loading counts as finished once the activity has cleared its loadingDialog field
				// back to null.
				return activity.loadingDialog == null;
			}
		});
	}

	static int backgroundOf(View view) {
		// Yields the resource id the background drawable was created from, so tests compare
		// against R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void stepStudyQuizSubmitsAndOpensReport() {
		TestSupport.loginNewStudent("stats");
		final StepStudyListActivity list = openTopicList(0);
		// Cell 0 of the grid opens the list with subject extra 1.
		assertEquals(1, list.getIntent().getIntExtra("subject", 0));
		assertEquals("基础知识", text(list.listView.getAdapter().getView(0, null, list.listView), R.id.zhenandexmaitem_label));
		// The hint overlay shows on this first visit; a tap hides it and stores hide9 as true in
		// the ticool preferences.
		assertEquals(View.VISIBLE, list.hintLayout.getVisibility());
		list.hintLayout.performClick();
		assertEquals(View.GONE, list.hintLayout.getVisibility());
		assertTrue(list.getSharedPreferences("ticool", 0).getBoolean("hide9", false));

		final StepStudyDoitemActivity quiz = openQuiz(list, R.id.liner_touch2);
		assertEquals("学习评测", text(quiz.getWindow().getDecorView(), R.id.tv_subject));
		assertEquals(Color.WHITE, ((TextView) quiz.jazzyPager.findViewFromObject(0).findViewById(R.id.radioButton1)).getCurrentTextColor());
		// Waits until the count text, in its HH:MM:SS form, shows a time below ten seconds.
		TestSupport.waitUntil("timer tick", new Callable<Boolean>() {
			public Boolean call() {
				return quiz.countText.getText().toString().startsWith("00:00:0");
			}
		});
		submit(quiz);
		LearningReportActivity report = next(quiz, LearningReportActivity.class);
		// The report's sum is the question count and its right extra is the quiz's own
		// answerCount, so the two screens agree.
		assertEquals(quiz.questions.size(), report.getIntent().getIntExtra("sum", 0));
		assertEquals(quiz.answerCount, report.getIntent().getIntExtra("right", -1));
		assertTrue(quiz.isFinishing());

		// back on the list, it reloads its rows
		list.onRestart();
		list.listView.layout(0, 0, 300, 400);
		TestSupport.waitUntil("topic list again", new Callable<Boolean>() {
			public Boolean call() {
				return list.listView.getAdapter().getCount() > 0;
			}
		});
	}

	@Test
	public void quizSavesToBookAndBackKeepsAnswersForNextTime() {
		TestSupport.loginNewStudent("stats");
		final StepStudyDoitemActivity quiz = openQuiz(openTopicList(0), R.id.liner_touch2);
		// The first save of this quiz succeeds; the same save tapped again reports failure, as the
		// second toast shows.
		quiz.findViewById(R.id.save_but).performClick();
		waitForDialogGone(quiz);
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		quiz.findViewById(R.id.save_but).performClick();
		waitForDialogGone(quiz);
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		// dowork_but opens DohomeworkActivity for the question at currentIndex, passing its key as
		// ti_id and subject 1 as a string.
		quiz.findViewById(R.id.dowork_but).performClick();
		Intent work = shadowOf(quiz).getNextStartedActivity();
		assertEquals(DohomeworkActivity.class.getName(), work.getComponent().getClassName());
		assertEquals(quiz.questions.get(quiz.currentIndex).getKey(), work.getStringExtra("ti_id"));
		assertEquals("1", work.getStringExtra("subject_id"));

		quiz.jazzyPager.findViewFromObject(0).findViewById(R.id.radioButton2).performClick();
		// lastIndex serves here as the running time: the value after the wait is kept as spent and
		// checked below to carry over to the reopened quiz.
		TestSupport.waitUntil("timer tick", new Callable<Boolean>() {
			public Boolean call() {
				return quiz.lastIndex > 1;
			}
		});
		int spent = quiz.lastIndex;
		// Going back saves the quiz's history and finishes it, so the wait is on isFinishing and
		// the toast confirms the save.
		quiz.findViewById(R.id.home_back).performClick();
		TestSupport.waitUntil("history saved", new Callable<Boolean>() {
			public Boolean call() {
				return quiz.isFinishing();
			}
		});
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// Reopening finds the saved state: a topicId other than "0", the first question's message
		// holding the saved answer B, and a time no lower than before.
		final StepStudyDoitemActivity again = openQuiz(openTopicList(0), R.id.liner_touch2);
		assertTrue(!"0".equals(again.topicId));
		assertEquals("B", again.questions.get(0).getMessage());
		assertTrue(again.lastIndex >= spent);

		// handed in as it stands: the save and the hand-in log its one answer (B, wrong) once, and the unanswered one not at all
		handIn(again);
		assertEquals(LearningReportActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// One logged answer that is wrong gives today's point a count of 1.0 and a mastery of 0.0.
		StudyRecord day = today(1);
		assertEquals(1.0, day.getAccuracy(), 0);
		assertEquals(0.0, day.getLevel(), 0);
	}

	/** Today's point of the subject's trend chart, as the app draws it from the answer log: the count done and the mastery. */
	static StudyRecord today(int subject) {
		// subjectIntent already puts subject 1; putExtra with the same key replaces it with the
		// requested subject.
		ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, subjectIntent(ChartActivity.class).putExtra("subject", subject)).setup().get();
		waitForDialogGone(chart);
		// Only today has answers for a new student, so the chart must hold exactly one point.
		assertEquals(1, chart.records.size());
		return (StudyRecord) chart.records.get(0);
	}

	@Test
	public void statisticsShowTopicsKnowledgePointsAndDetail() {
		TestSupport.loginNewStudent("stats");
		answerQuiz(0);
		Activity menu = host();
		// The statistics screen is reached through IntentHelper from a host activity; its started
		// intent is then built into the real screen.
		IntentHelper.startShowUserDetailByDate(menu, "2026-01-01");
		Intent intent = shadowOf(menu).getNextStartedActivity();
		final ShowUserDetailActivity stats = Robolectric.buildActivity(ShowUserDetailActivity.class, intent).setup().get();
		TestSupport.waitUntil("topic rows", new Callable<Boolean>() {
			public Boolean call() {
				return stats.detailAdapter != null && stats.loadingDialog == null;
			}
		});
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, which
		// finds page 0; its list is the frame's first child.
		ViewGroup frame = (ViewGroup) stats.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
		ListView page = (ListView) frame.getChildAt(0);
		assertEquals(1, page.getAdapter().getCount());
		View row = page.getAdapter().getView(0, null, page);
		assertEquals("基础知识", text(row, R.id.topicitem_label));
		// Progress 50 matches the mastery of 50 that the trend chart shows after the same quiz
		// answered all A.
		assertEquals(50, ((ProgressBar) row.findViewById(R.id.progressBar1)).getProgress());

		row.performClick();
		// Tapping the topic row loads its knowledge points into a dialog; this waits until that
		// dialog is showing with its list.
		TestSupport.waitUntil("knowledge dialog", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
						&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview) != null;
			}
		});
		ListView points = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
		assertEquals("字音字形", text(points.getAdapter().getView(0, null, points), R.id.textView1));
		// Knowledge point 0 opens its detail with id "101" and subject 1, the same extras the next
		// test builds by hand.
		points.performItemClick(null, 0, 0);
		Intent detail = shadowOf(stats).getNextStartedActivity();
		assertEquals(ChartDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("knowledge_id"));
		assertEquals(1, detail.getIntExtra("subject", 0));

		stats.findViewById(R.id.chartImageButton).performClick();
		Intent chart = shadowOf(stats).getNextStartedActivity();
		assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
		assertEquals(1, chart.getIntExtra("subject", 0));

		// Moving the pager to page 1 starts a new load; once it ends, currentIndex follows the
		// page and this student has no items there.
		stats.viewPager.setCurrentItem(1);
		TestSupport.waitUntil("page 2 loaded", new Callable<Boolean>() {
			public Boolean call() {
				return stats.loadingDialog == null;
			}
		});
		assertEquals(1, stats.currentIndex);
		assertEquals(0, stats.items.size());
	}

	@Test
	public void knowledgePointDetailShowsThreeListsAndButtons() {
		TestSupport.loginNewStudent("stats");
		answerQuiz(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartDetailActivity.class);
		intent.putExtra("knowledge", "字音字形");
		intent.putExtra("knowledge_id", "101");
		intent.putExtra("subject", 1);
		final ChartDetailActivity detail = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
		TestSupport.waitUntil("three lists", new Callable<Boolean>() {
			public Boolean call() {
				return detail.listView3.getAdapter() != null;
			}
		});
		assertEquals("语文", text(detail.getWindow().getDecorView(), R.id.subject_textView));
		assertEquals(2, detail.listView1.getAdapter().getCount());
		for (int i = 0; i < detail.checkItems.size(); i++) {
			StudyRecord band = (StudyRecord) detail.checkItems.get(i);
			// Only the band titled 较易题 has a correct count of 100; every other band must be 0.
			assertEquals(band.getTitle().equals("较易题") ? 100 : 0, band.getCorrectCount());
		}
		assertEquals(2, detail.listView2.getAdapter().getCount());
		assertEquals(6, detail.listView3.getAdapter().getCount());
		assertEquals(2, ((StudyRecord) detail.extraItems.get(0)).getWrongCount());

		detail.findViewById(R.id.doItem_Button).performClick();
		Intent work = shadowOf(detail).getNextStartedActivity();
		assertEquals(TiCoolWork.class.getName(), work.getComponent().getClassName());
		assertEquals("101", work.getStringExtra("knowledge_id"));
		assertEquals(1, work.getIntExtra("subject", 0));
		detail.findViewById(R.id.checkItem_Button).performClick();
		Intent check = shadowOf(detail).getNextStartedActivity();
		assertEquals(CheckItemActivity.class.getName(), check.getComponent().getClassName());
		assertEquals(1, check.getIntExtra("subject", 0));
	}

	static Intent subjectIntent(Class cls) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		intent.putExtra("subject", 1);
		return intent;
	}

	@Test
	public void trendChartsDrawTheAnswerLog() {
		TestSupport.loginNewStudent("stats");
		answerQuiz(0);
		final ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, subjectIntent(ChartActivity.class)).setup().get();
		waitForDialogGone(chart);
		// Buttons and day spans pair by index: week 7, month 30, three months 90. Each tap sets
		// days and reloads.
		final int[] buttons = {R.id.chart_button_week, R.id.chart_button_mouth, R.id.chart_button_three};
		final int[] days = {7, 30, 90};
		for (int i = 0; i < buttons.length; i++) {
			chart.findViewById(buttons[i]).performClick();
			assertEquals(days[i], chart.days);
			waitForDialogGone(chart);
			LinearLayout drawn = (LinearLayout) chart.findViewById(R.id.drawView);
			assertEquals(1, drawn.getChildCount());
			assertEquals(1, chart.records.size());
			// Today's point holds in every span, each with a count of 2.0 and a mastery of 50.0.
			assertEquals(2.0, ((StudyRecord) chart.records.get(0)).getAccuracy(), 0);
			assertEquals(50.0, ((StudyRecord) chart.records.get(0)).getLevel(), 0);
		}

		final StepChartActivity step = Robolectric.buildActivity(StepChartActivity.class, subjectIntent(StepChartActivity.class)).setup().get();
		waitForDialogGone(step);
		step.findViewById(R.id.chart_button_mouth).performClick();
		// On the step chart the month button sets the from field to 30 and redraws a single chart
		// view over one record.
		assertEquals(30, step.from);
		waitForDialogGone(step);
		assertEquals(1, ((LinearLayout) step.findViewById(R.id.drawView)).getChildCount());
		assertEquals(1, step.list.size());

		final ShowDetailActivity show = Robolectric.buildActivity(ShowDetailActivity.class).setup().get();
		waitForDialogGone(show);
		// ShowDetailActivity is built without extras; its week chart draws one view, and the day
		// button reveals a day chart with one view.
		assertEquals(1, show.weekChartLayout.getChildCount());
		show.findViewById(R.id.chart_button_day).performClick();
		waitForDialogGone(show);
		assertEquals(View.VISIBLE, show.dayChartLayout.getVisibility());
		assertEquals(1, show.dayChartLayout.getChildCount());
	}

	@Test
	public void emptyAnswerLogSaysNoInformation() {
		TestSupport.loginNewStudent("stats");
		ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, subjectIntent(ChartActivity.class)).setup().get();
		waitForDialogGone(chart);
		// With no answers logged, each chart screen toasts the same notice and draws nothing.
		assertEquals("没有信息!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((LinearLayout) chart.findViewById(R.id.drawView)).getChildCount());

		// The toast record is reset between screens, so each assertion reads that screen's toast
		// and not one left by the previous screen.
		ShadowToast.reset();
		StepChartActivity step = Robolectric.buildActivity(StepChartActivity.class, subjectIntent(StepChartActivity.class)).setup().get();
		waitForDialogGone(step);
		assertEquals("没有信息!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((LinearLayout) step.findViewById(R.id.drawView)).getChildCount());

		ShadowToast.reset();
		ShowDetailActivity show = Robolectric.buildActivity(ShowDetailActivity.class).setup().get();
		waitForDialogGone(show);
		assertEquals("没有信息!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, show.weekChartLayout.getChildCount());
	}

	/**
	 * Fills the answer list with sum empty ContentInfo items, starts the report with fixed timing
	 * and ids, then builds the report from the started intent.
	 */
	static LearningReportActivity learningReport(int right, int sum, List wrong) {
		List all = new ArrayList();
		for (int i = 0; i < sum; i++) {
			all.add(new ContentInfo());
		}
		Activity quiz = host();
		IntentHelper.startLearningReport(quiz, "00:01:00", right, sum, "11", "1", "3", all, wrong, "1");
		return Robolectric.buildActivity(LearningReportActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
	}

	@Test
	public void learningReportGradesByCutOffsAndHighlightsLevel() {
		// The arrays pair by index. Nine right of ten gives grade A, 90% and big_but on zuan_bg5;
		// five of ten gives E, 50% and error_but on zuan_bg1.
		int[] rights = {9, 8, 7, 6, 5};
		String[] grades = {"A", "B", "C", "D", "E"};
		int[] buttons = {R.id.big_but, R.id.share_but, R.id.save_but, R.id.dowork_but, R.id.error_but};
		int[] highlights = {R.drawable.zuan_bg5, R.drawable.zuan_bg4, R.drawable.zuan_bg3, R.drawable.zuan_bg2, R.drawable.zuan_bg1};
		for (int i = 0; i < rights.length; i++) {
			LearningReportActivity report = learningReport(rights[i], 10, new ArrayList());
			assertEquals(grades[i], text(report.getWindow().getDecorView(), R.id.show_text1));
			assertEquals(rights[i] * 10 + "%", text(report.getWindow().getDecorView(), R.id.show_text4));
			assertEquals(highlights[i], backgroundOf(report.findViewById(buttons[i])));
			assertTrue(((TextView) report.findViewById(R.id.study_info)).getText().toString().startsWith("根据此次的测评结果"));
		}
	}

	@Test
	public void learningReportButtonsOpenReviewAndLevels() {
		List wrong = new ArrayList();
		// With an empty wrong list, look_item_button only toasts and starts nothing.
		LearningReportActivity report = learningReport(5, 5, wrong);
		report.findViewById(R.id.look_item_button).performClick();
		assertEquals("没有提取到错题信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(report).getNextStartedActivity());

		// The same list object gains one item and is passed again, so the review now carries
		// exactly that one wrong answer.
		wrong.add(new ContentInfo());
		report = learningReport(4, 5, wrong);
		report.findViewById(R.id.look_item_button).performClick();
		Intent review = shadowOf(report).getNextStartedActivity();
		assertEquals(CheckAnswerActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(1, ((List) review.getSerializableExtra("list")).size());

		report = learningReport(4, 5, wrong);
		report.findViewById(R.id.look_answer_button).performClick();
		// look_answer_button passes every answer, all five, not just the wrong one.
		assertEquals(5, ((List) shadowOf(report).getNextStartedActivity().getSerializableExtra("list")).size());

		report = learningReport(4, 5, wrong);
		report.findViewById(R.id.dowork_but).performClick();
		Intent quiz = shadowOf(report).getNextStartedActivity();
		assertEquals(StepStudyDoitemActivity.class.getName(), quiz.getComponent().getClassName());
		// dowork_but restarts a quiz with flag true and a FileEntry bean carrying the asserted
		// path, size and type.
		assertTrue(quiz.getBooleanExtra("flag", false));
		FileEntry bean = (FileEntry) quiz.getSerializableExtra("bean");
		assertEquals("2", bean.getPath());
		assertEquals("0", bean.getSize());
		assertEquals(11, bean.getType());
	}

	/** A quiz of subject 3's topic from its row button (liner_touch1: step study, liner_touch2: assessment), handed in with the easy ones right. */
	static StepStudyDoitemActivity handInEasyOnes(int touch) {
		// Cell 2 of the grid is subject 3, whose questions include 301.
		StepStudyDoitemActivity quiz = openQuiz(openTopicList(2), touch);
		answerEasyOnes(quiz);
		handIn(quiz);
		return quiz;
	}

	@Test
	public void stepStudyAfterAssessmentOpensStepReportWithServerVerdict() {
		TestSupport.loginNewStudent("stats");
		// the assessment: 301 (difficulty 1) right, 302 wrong, so level 1
		shadowOf(handInEasyOnes(R.id.liner_touch2)).getNextStartedActivity();
		StepStudyDoitemActivity quiz = handInEasyOnes(R.id.liner_touch1);
		assertEquals("步调学习", text(quiz.getWindow().getDecorView(), R.id.tv_subject));
		ReportActivity report = next(quiz, ReportActivity.class);
		// At level 1 with 301 right, the step report's verdict extra arrives as "in" and shows the
		// biao_2 icon.
		assertEquals("in", report.getIntent().getStringExtra("sum"));
		assertEquals(R.drawable.biao_2, backgroundOf(report.findViewById(R.id.imageView1)));
		assertTrue(text(report.getWindow().getDecorView(), R.id.study_info).startsWith("你的学力等级"));
		report.findViewById(R.id.look_item_button).performClick();
		Intent more = shadowOf(report).getNextStartedActivity();
		assertEquals(CheckAnswerActivity.class.getName(), more.getComponent().getClassName());
		// The report's look_item_button opens CheckAnswerActivity without a list extra.
		assertNull(more.getSerializableExtra("list"));

		// 继续学习 brings questions of the level though none of them was answered wrong
		final CheckAnswerActivity review = Robolectric.buildActivity(CheckAnswerActivity.class, more).setup().get();
		// The wait also ends if the review finishes, so a screen that gives up fails the assertion
		// below instead of timing out.
		TestSupport.waitUntil("questions", new Callable<Boolean>() {
			public Boolean call() {
				return review.answerList.size() > 0 || review.isFinishing();
			}
		});
		assertEquals("301", review.answerList.get(0).getKey());
	}

	@Test
	public void stepStudyMovesTheLevelByTheVerdict() {
		TestSupport.loginNewStudent("stats");
		shadowOf(handInEasyOnes(R.id.liner_touch2)).getNextStartedActivity();
		assertEquals("in", next(handInEasyOnes(R.id.liner_touch1), ReportActivity.class).getIntent().getStringExtra("sum"));
		// all right at level 1: up to 2, which the list shows and the next step study asks for
		assertEquals("up", next(handInEasyOnes(R.id.liner_touch1), ReportActivity.class).getIntent().getStringExtra("sum"));
		StepStudyListActivity list = openTopicList(2);
		View row = list.listView.getAdapter().getView(0, null, list.listView);
		// After the "up" verdict the topic row shows zuan2 and lv_1, and the next step study holds
		// only question 302.
		assertEquals(R.drawable.zuan2, backgroundOf(row.findViewById(R.id.zuan)));
		assertEquals(R.drawable.lv_1, backgroundOf(row.findViewById(R.id.zuan2)));
		StepStudyDoitemActivity quiz = openQuiz(list, R.id.liner_touch1);
		assertEquals(1, quiz.questions.size());
		assertEquals("302", quiz.questions.get(0).getKey());
	}

	@Test
	public void stepReportMovesDifficultyByVerdict() {
		String[] verdicts = {"up", "down", "no"};
		int[] icons = {R.drawable.biao_1, R.drawable.biao_4, R.drawable.biao_3};
		// Verdicts pair with icons, ratings and text openings by index. Each report gets one right
		// of two answers, so grade E and 50% hold for all three.
		int[] ratings = {6, 2, 4};
		String[] texts = {"你的学力提升到了", "你的学力下降到了", "你的学力依然维持在"};
		List answers = new ArrayList();
		answers.add(new ContentInfo());
		answers.add(new ContentInfo());
		for (int i = 0; i < verdicts.length; i++) {
			Activity quiz = host();
			IntentHelper.startReport(quiz, "00:00:30", 1, verdicts[i], 11, "1", "2", answers);
			ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
			assertEquals("E", text(report.getWindow().getDecorView(), R.id.show_text1));
			assertEquals("50%", text(report.getWindow().getDecorView(), R.id.show_text4));
			assertEquals(icons[i], backgroundOf(report.findViewById(R.id.imageView1)));
			assertEquals(ratings[i], ((RatingBar) report.findViewById(R.id.ratingBar1)).getProgress());
			assertTrue(text(report.getWindow().getDecorView(), R.id.study_info).startsWith(texts[i]));
		}
	}
}
