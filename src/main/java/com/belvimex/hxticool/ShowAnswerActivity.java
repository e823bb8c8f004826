/*
 * Displays one note (the question, its explanation and the user's own note) in a WebView with
 * JavaScript enabled. QuestionDetailTask fills it on a worker thread. A page script that calls
 * android.show(index) opens the note pictures from noteCache starting at that index. The others
 * button lists other users' notes for the same question id, and any other click closes the screen.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.model.Group;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 一条笔记：题目、解析和自己的笔记；点笔记图片可放大，可查看别人的笔记
 */
public class ShowAnswerActivity extends BaseActivity {
	String tiId;
	String subjectId;
	String noteId;
	ContentInfo dataHolder;
	Group noteCache;
	WebView webView;
	String picBaseUrl = "http://dev.picserver.example/pic/notes_pic/";
	String answerText = "";
	String answerImage = "";
	String answerTitle = "";
	String answerNote = "";
	ShowAnswerHandler handler = new ShowAnswerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.show_answer);
		tiId = getIntent().getStringExtra("ti_id");
		subjectId = getIntent().getStringExtra("subject_id");
		noteId = getIntent().getStringExtra("note_id");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void findViews() {
		webView = (WebView) findViewById(R.id.show_answer_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new ShowAnswerWebViewClient(this));
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void show(int index) {
				// Runs when the page script calls it, and it needs noteCache to be set by then.
				IntentHelper.showNotesImages(ShowAnswerActivity.this, index, noteCache.getItems());
			}
		}, "android");
		findViewById(R.id.show_answer_back).setOnClickListener(this);
		findViewById(R.id.show_answer_others).setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		showLoadingDialog();
		new Thread(new QuestionDetailTask(this)).start();
	}

	@Override
	protected final void handleClick(View v) {
		// Every click that is not the others button, including the back button, ends the activity.
		if (v.getId() == R.id.show_answer_others) {
			IntentHelper.startShowList(this, tiId);
		} else {
			finish();
		}
	}
}
