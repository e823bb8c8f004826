/*
 * Walks through the questions of one homework whose ids come in the "ids" extra, with currentIndex
 * counting from 1. Every move first stores the typed answer with keepAnswer, then starts a
 * background load whose result reaches HomeworkDetailHandler. That handler draws the question
 * through showQuestion, marks grid cells done and closes the screen after hand-in. canSubmit, read
 * from "handinable", switches between answering mode and a read-only view. The read-only view
 * hides the input and submit button and lets back leave directly.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.Task;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情: the questions of one homework one by one, answers kept locally and handed in at the
 * end; a handed-in homework is shown read only.
 */
public class HomeworkDetailActivity extends BaseActivity {
	MediaDetails homework;
	ContentInfo question;
	/**
	 * Items parsed from the ids, whose order sets the question numbers. questions holds one Task
	 * per item, numbered from 1, for the number grid.
	 */
	List questionItems = new ArrayList();
	List questions = new ArrayList();
	int currentIndex = 1;
	/**
	 * Size of the last jump: 1 for prev and next, or the gap between the old and new number when a
	 * grid cell is picked.
	 */
	int step = 1;
	boolean isNext = true;
	boolean canSubmit = true;
	String answer = "error";
	StringBuffer answerBuffer = new StringBuffer();
	String answerTime;
	Handler handler = new HomeworkDetailHandler(this);
	AlertDialog.Builder dialogBuilder;
	WebView webView;
	EditText feedbackEdit;
	Dialog feedbackDialog;
	TextView titleView;
	EditText answerEdit;
	GridView numberGrid;
	QuestionAdapter questionAdapter;
	Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.homework_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void findViews() {
		titleView = (TextView) findViewById(R.id.homework_detail_title);
		webView = (WebView) findViewById(R.id.homework_webview);
		answerEdit = (EditText) findViewById(R.id.homework_answer);
		numberGrid = (GridView) findViewById(R.id.homework_numbers);
		submitButton = (Button) findViewById(R.id.homework_submit);
	}

	@Override
	protected final void initData() {
		homework = (MediaDetails) getIntent().getSerializableExtra("topicbean");
		canSubmit = getIntent().getBooleanExtra("handinable", true);
		dialogBuilder = new AlertDialog.Builder(this);
		try {
			// If parsing throws, questionItems stays the empty list, so no Task is built and no
			// question is loaded.
			questionItems = ExamJsonParser.parseIdsWithDbtype(getIntent().getStringExtra("ids"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < questionItems.size(); i++) {
			Task task = new Task();
			task.setCount(i + 1);
			questions.add(task);
		}
		titleView.setText(homework.getGenre());
		// Images stay blocked until the page is finished (HomeworkWebViewClient).
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new HomeworkWebViewClient(this));
		questionAdapter = new QuestionAdapter(this);
		numberGrid.setAdapter(questionAdapter);
		if (!canSubmit) {
			answerEdit.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		}
		if (!questionItems.isEmpty()) {
			loadQuestion();
		}
	}

	@Override
	protected final void initListeners() {
		numberGrid.setOnItemClickListener(new QuestionItemClickListener(this));
		int[] ids = { R.id.homework_back, R.id.homework_prev, R.id.homework_next, R.id.homework_submit,
				R.id.homework_feedback, R.id.homework_wrongbook, R.id.homework_goodbook };
		for (int i = 0; i < ids.length; i++) {
			findViewById(ids[i]).setOnClickListener(this);
		}
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.homework_back:
			if (canSubmit) {
				// While answers can still be handed in, back asks first instead of leaving; the
				// hardware back key does the same in onKeyDown.
				runOnUiThread(new HomeworkEndPromptAltRunnable(this));
			} else {
				finish();
			}
			break;
		case R.id.homework_prev:
			move(false);
			break;
		case R.id.homework_next:
			move(true);
			break;
		case R.id.homework_submit:
			// The shown question's answer is stored before the confirm dialog, because keepAnswer
			// otherwise runs only when moving to another question.
			keepAnswer();
			dialogBuilder.setMessage("确定提交作业吗？").setPositiveButton("提交", new HomeworkSubmitListener(this))
					.setNegativeButton("取消", new HomeworkRetryListener(this)).show();
			break;
		case R.id.homework_feedback:
			showFeedback();
			break;
		case R.id.homework_wrongbook:
			// The wrong-book button passes 1 and the good-book button passes 2 as the first
			// argument; either save runs on a new thread.
			new Thread(new SaveCollectionRunnable(this, 1, 1)).start();
			break;
		case R.id.homework_goodbook:
			new Thread(new SaveCollectionRunnable(this, 2, 1)).start();
			break;
		}
	}

	/** Goes one question forward or back, keeping the typed answer first. */
	private void move(boolean next) {
		// There is nothing to move from until a question has loaded.
		if (question == null) {
			return;
		}
		// Bounds count from 1: with 5 questions, next stops at 5 and prev at 1, each with a toast.
		if ((next && currentIndex >= questionItems.size()) || (!next && currentIndex <= 1)) {
			IntentHelper.showToast(this, next ? "已是最后一题" : "已是第一题");
			return;
		}
		keepAnswer();
		isNext = next;
		// Prev and next always move by one; a grid pick in the handler sets step to the real gap
		// instead.
		step = 1;
		currentIndex = next ? currentIndex + step : currentIndex - step;
		loadQuestion();
	}

	/** Stores the typed answer of the shown question in the local homework table. */
	final void keepAnswer() {
		// Read-only views, and the time before the first question loads, store nothing.
		if (!canSubmit || question == null) {
			return;
		}
		String text = answerEdit.getText().toString().trim();
		// Blank input leaves answer and answerBuffer unchanged, but the upload below still runs.
		if (text.length() != 0) {
			// Objective questions keep one answer; others collect their text.
			if ("1".equals(question.getTag())) {
				answer = text;
			} else {
				answerBuffer.append(text);
			}
			answerEdit.setText("");
		}
		// run() is called directly, so this work happens on the calling thread before keepAnswer
		// returns.
		new UploadAnswerRunnable(this, (byte) 0).run();
	}

	final void loadQuestion() {
		showProgress();
		new Thread(new QuestionDetailRunnable(this)).start();
	}

	/** Shows the loaded question; the answer and explanation only when read only. */
	final void showQuestion(boolean withAnswer) {
		StringBuilder html = new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /></head><body>");
		// Shows the question number, counted from 1, over the total: question 3 of 8 reads 第3/8题.
		// The question body HTML follows.
		html.append("<p>第").append(currentIndex).append("/").append(questionItems.size()).append("题 ")
				.append("</p>").append(question.getKind());
		if (withAnswer) {
			html.append("<p>答案：").append(question.getBase()).append("</p><p>解析：").append(question.getGroup()).append("</p>");
		}
		html.append("</body></html>");
		webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
	}

	private void showFeedback() {
		feedbackDialog = new Dialog(this);
		feedbackDialog.setTitle("反馈");
		LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.homework_feedback, null);
		feedbackEdit = (EditText) layout.findViewById(R.id.feedback_content);
		layout.findViewById(R.id.feedback_send).setOnClickListener(new HomeworkFeedbackClickListener(this));
		layout.findViewById(R.id.feedback_close).setOnClickListener(new HomeworkDismissListener(this));
		feedbackDialog.setContentView(layout);
		feedbackDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed and a prompt is posted only while answering is allowed; otherwise the
		// activity handles back normally.
		if (keyCode == KeyEvent.KEYCODE_BACK && canSubmit) {
			runOnUiThread(new HomeworkEndPromptRunnable(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
