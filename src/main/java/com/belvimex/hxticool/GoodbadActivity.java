/*
 * Shows one question at a time from the list passed in the intent, starting at the "index" extra.
 * Prev and next change position and start a background load. The load's result arrives as a
 * message in handleMessage on the UI thread, which writes the counter, question, answer and
 * explanation into the WebView. Messages 6, 102 and 103 only hide the progress and show a toast.
 * The correction button builds a new feedback dialog on every tap.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本/好题本 question viewer: one question of the book with its answer, prev/next and feedback.
 */
public class GoodbadActivity extends BaseActivity implements Handler.Callback {
	List chapters = new ArrayList();
	int position = 0;
	boolean isNext = true;
	ContentInfo question;
	/**
	 * Built with this activity as its callback, so handleMessage runs on the thread that created
	 * the activity, where views may be touched.
	 */
	Handler handler = new Handler(this);
	WebView webView;
	EditText feedbackEdit;
	Dialog feedbackDialog;
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the views already exist if the base class
		// looks them up from its onCreate.
		setContentView(R.layout.goodbad);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		webView = (WebView) findViewById(R.id.wv_webview);
		titleView = (TextView) findViewById(R.id.textView1);
	}

	@Override
	protected final void initData() {
		if (getIntent().getSerializableExtra("list") != null) {
			chapters = (List) getIntent().getSerializableExtra("list");
		}
		position = getIntent().getIntExtra("index", 0);
		// Category 4 titles the screen as the wrong-question book; any other value, including the
		// default 1, titles it as the good-question book.
		titleView.setText(getIntent().getIntExtra("cateryid", 1) == 4 ? "错题本" : "好题本");
		// Images stay blocked until the page is finished (GoodbadWebViewClient).
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new GoodbadWebViewClient(this));
		// With an empty or missing list, chapters stays empty, so nothing is loaded and the page
		// stays blank.
		if (position < chapters.size()) {
			loadQuestion();
		}
	}

	@Override
	protected final void initListeners() {
		int[] ids = { R.id.home_back, R.id.answer_up1, R.id.answer_next1, R.id.error_but };
		for (int i = 0; i < ids.length; i++) {
			findViewById(ids[i]).setOnClickListener(this);
		}
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			finish();
			break;
		case R.id.answer_up1:
			if (position <= 0) {
				IntentHelper.showToast(this, "已是第一题");
			} else {
				isNext = false;
				position--;
				loadQuestion();
			}
			break;
		case R.id.answer_next1:
			// With an empty list, size() - 1 is -1, so position 0 already counts as the last
			// question.
			if (position >= chapters.size() - 1) {
				IntentHelper.showToast(this, "已是最后一题");
			} else {
				isNext = true;
				position++;
				loadQuestion();
			}
			break;
		case R.id.error_but:
			View layout = View.inflate(this, R.layout.edit_advice, null);
			feedbackEdit = (EditText) layout.findViewById(R.id.et_protect_confirm);
			layout.findViewById(R.id.bt_protect_edit_ok).setOnClickListener(new GoodbadFeedbackClickListener(this));
			layout.findViewById(R.id.bt_protect_eidt_cancle).setOnClickListener(new GoodbadDismissListener(this));
			feedbackDialog = new Dialog(this);
			feedbackDialog.setTitle("纠错");
			feedbackDialog.setContentView(layout);
			feedbackDialog.show();
			break;
		}
	}

	private void loadQuestion() {
		showProgress();
		new Thread(new QuestionLoadRunnable(this)).start();
	}

	/**
	 * Case 0 reads question, so question must be set before message 0 is sent. The counter is
	 * 1-based: position 2 of 10 questions shows 3/10.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			hideProgress();
			String html = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /></head><body><p>"
					+ (position + 1) + "/" + chapters.size() + "</p>" + question.getKind() + "<p>答案：" + question.getBase()
					+ "</p><p>解析：" + question.getGroup() + "</p></body></html>";
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			break;
		case 6:
			hideProgress();
			IntentHelper.showToast(this, "哎呀，网络不给力");
			break;
		case 102:
			hideProgress();
			IntentHelper.showToast(this, "反馈成功");
			break;
		case 103:
			hideProgress();
			IntentHelper.showToast(this, "反馈失败");
			break;
		}
		return true;
	}
}
