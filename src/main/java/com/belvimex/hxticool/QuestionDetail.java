/*
 * Shows one help question, with its text, author line and pictures, above a pull-to-refresh list
 * of its answers. The user can collect or uncollect the question and post an answer. The catalog
 * id chosen from the intent's mode (13 for daily guesses, 12 otherwise) drives both which answers
 * load and which posting mode opens. Pages load through QuestionLoadThread with replies going to
 * QuestionHandler, and handleLoadResult merges them into dataList, which the adapter displays. A
 * receiver for the com.belvimex.hxticool.pinglun broadcast is registered in initData and
 * unregistered in onDestroy.
 */
package com.belvimex.hxticool;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.QuestionListAdapter;
import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮帮 question detail: the question with its pictures, and its answers, paged and pulled to
 * refresh; the question can be collected and uncollected.
 */
public class QuestionDetail extends BaseActivity {
	/**
	 * Taken from the "bangbangbean" extra; initViews reads it at once, so the intent must carry
	 * it.
	 */
	Article question;
	Handler handler;
	int catalogId;
	PullToRefreshListView listView;
	List dataList = new ArrayList();
	/**
	 * Running total of the counts reported by loaded pages; it restarts at 0 whenever the list is
	 * replaced.
	 */
	int dataCount;
	View listFooter;
	TextView footerMoreText;
	ProgressBar footerProgress;
	Button collectButton;
	QuestionListAdapter adapter;
	private RefreshReceiver refreshReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.question_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		question = (Article) getIntent().getSerializableExtra("bangbangbean");
		// Mode 3 is a daily guess; its answers are the guess comments.
		catalogId = getIntent().getIntExtra("mode", 2) == 3 ? 13 : 12;
		((TextView) findViewById(R.id.question_detail_content)).setText(question.getCover());
		((TextView) findViewById(R.id.question_listitem_username)).setText(question.getSummary());
		collectButton = (Button) findViewById(R.id.question_detail_collect);
		// The tag holds the collected state. It starts as false, and handleClick reads it to
		// choose between removing and adding the collection.
		collectButton.setTag(Boolean.valueOf(false));
		ImageView image = (ImageView) findViewById(R.id.question_listitem_image1);
		// With no pictures the image view is hidden; otherwise the picture list rides on its tag
		// for ImageClickListener to read.
		if (question.getItems() != null && question.getItems().size() > 0) {
			image.setTag(question.getItems());
			image.setOnClickListener(new ImageClickListener(this));
		} else {
			image.setVisibility(View.GONE);
		}
		adapter = new QuestionListAdapter(this, dataList, false, false, -1);
		listFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerMoreText = (TextView) listFooter.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) listFooter.findViewById(R.id.listview_foot_progress);
		listView = (PullToRefreshListView) findViewById(R.id.question_detail_list);
		// Older Android ListViews accept footers only before the adapter is set, so this call must
		// stay ahead of setAdapter.
		listView.addFooterView(listFooter);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnRefreshListener(new PullRefreshAdapterListener(this));
		// Built last because it needs the footer views, the list and the adapter created above.
		handler = new QuestionHandler(this, footerMoreText, listView, adapter, footerProgress);
	}

	@Override
	protected final void initData() {
		refreshReceiver = new RefreshReceiver(this);
		registerReceiver(refreshReceiver, new IntentFilter("com.belvimex.hxticool.pinglun"));
		new Thread(new VerifyQuestionTask(this)).start();
		// Loads the first page, page 0, of the chosen catalog.
		loadData(catalogId, 0, handler, 1);
	}

	@Override
	protected final void initListeners() {
		findViewById(R.id.home_back).setOnClickListener(this);
		collectButton.setOnClickListener(this);
		findViewById(R.id.question_detail_answer).setOnClickListener(this);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			finish();
			break;
		case R.id.question_detail_collect:
			showProgress();
			// Boolean.TRUE.equals is also false for a null tag, so an unset tag counts as not
			// collected.
			if (Boolean.TRUE.equals(collectButton.getTag())) {
				new Thread(new RemoveCollectTask2(this)).start();
			} else {
				new Thread(new CollectQuestionTask(this)).start();
			}
			break;
		case R.id.question_detail_answer:
			// Answers a question (mode 2) or comments a daily guess (mode 3).
			IntentHelper.startBangBangPub(this, catalogId == 13 ? 3 : 2, question.getCode());
			break;
		}
	}

	final void loadData(int catalog, int page, Handler replyHandler, int type) {
		new QuestionLoadThread(this, type, catalog, page, replyHandler).start();
	}

	/** Puts a loaded page into the list: a refresh replaces it, a further page is appended. */
	final void handleLoadResult(int count, Object data, int dataType, int action) {
		// Only data type 4 is handled. Any action other than 3 clears the list first. Example: a
		// refresh with 10 items and then action 3 with 10 more leaves 20 items and dataCount 20. A
		// null item list still adds its count.
		if (dataType != 4) {
			return;
		}
		List articles = ((ResultPage) data).getItems();
		if (action != 3) {
			dataList.clear();
			dataCount = 0;
		}
		if (articles != null) {
			dataList.addAll(articles);
		}
		dataCount += count;
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in initData.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
