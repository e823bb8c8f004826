/*
 * Shows how accurately one knowledge point has been practised and links to checking or practising
 * it. initData reads the knowledge name, id and subject code from the intent. initListeners wires
 * the three buttons, labels the subject and writes a description with the knowledge name in red,
 * then shows loading and starts a DetailLoaderThread. setListViewHeight sets a ListView's height
 * to the sum of its rows' heights plus dividers.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.belvimex.hxticool.adapter.DetailAdapter;
import com.belvimex.hxticool.tools.IntentHelper;

public class ChartDetailActivity extends BaseActivity {
	ImageButton backButton;
	ImageButton checkItemButton;
	ImageButton doItemButton;
	ListView listView1;
	ListView listView2;
	ListView listView3;
	TextView descriptionText;
	TextView subjectText;
	TextView listText1;
	TextView listText2;

	String knowledgeName;
	String knowledgeId;
	int subject;
	List checkItems;
	List extraItems;
	List doItems;
	DetailAdapter detailAdapter;

	Handler detailHandler = new DetailHandler(this);

	/**
	 * Builds every row through the adapter and measures it with unspecified specs (0, 0) to get
	 * its natural height; for example, rows of 40, 40 and 60 px with a 2 px divider give 140 + 2 ×
	 * 2 = 144. A null adapter leaves the view untouched, the cast requires MarginLayoutParams, and
	 * margins are then fixed at 10 on each side.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();

		int totalHeight = 0;
		if (listAdapter != null) {

			for (int i = 0; i < listAdapter.getCount(); i++) {
				View mView = listAdapter.getView(i, null, listView);
				mView.measure(0, 0);
				totalHeight += mView.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

			((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
			listView.setLayoutParams(params);
		}
	}

	@Override
	protected final void initViews() {
		backButton = (ImageButton) findViewById(R.id.home_back);
		checkItemButton = (ImageButton) findViewById(R.id.checkItem_Button);
		doItemButton = (ImageButton) findViewById(R.id.doItem_Button);
		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);
		listView3 = (ListView) findViewById(R.id.listView3);
		descriptionText = (TextView) findViewById(R.id.textView2);
		subjectText = (TextView) findViewById(R.id.subject_textView);
		listText1 = (TextView) findViewById(R.id.list_textView1);
		listText2 = (TextView) findViewById(R.id.list_textView2);
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			finish();
			break;
		case R.id.doItem_Button:
			// 跳转到做题界面
			IntentHelper.startTiCoolWork(this, knowledgeId, subject);
			break;
		case R.id.checkItem_Button:
			// startCheckItem takes the subject code as text, so the int is joined to an empty
			// string.
			IntentHelper.startCheckItem(this, knowledgeId, subject + "");
			break;
		default:
			break;
		}
	}

	@Override
	protected final void initData() {
		knowledgeName = getIntent().getStringExtra("knowledge");
		knowledgeId = getIntent().getStringExtra("knowledge_id");
		subject = getIntent().getIntExtra("subject", 0);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		checkItemButton.setOnClickListener(this);
		doItemButton.setOnClickListener(this);

		// Codes 1 to 9 name a subject; any other code, including 0 for a missing extra, leaves the
		// label empty.
		switch (subject) {
		case 1:
			subjectText.setText("语文");
			break;
		case 2:
			subjectText.setText("数学");
			break;
		case 3:
			subjectText.setText("英语");
			break;
		case 4:
			subjectText.setText("物理");
			break;
		case 5:
			subjectText.setText("化学");
			break;
		case 6:
			subjectText.setText("生物");
			break;
		case 7:
			subjectText.setText("地理");
			break;
		case 8:
			subjectText.setText("历史");
			break;
		case 9:
			subjectText.setText("政治");
			break;
		default:
			subjectText.setText("");
		}

		String text = "根据你在题酷中的<font color='red'>" + knowledgeName
				+ "</font>的练习情况，我们统计出正确率：";
		// Html.fromHtml turns the font tag into styled text, so only the knowledge name shows in
		// red.
		descriptionText.setText(Html.fromHtml(text));

		showLoading();
		new Thread(new DetailLoaderThread(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As in the chart activity, the layout is set before super.onCreate so its views exist
		// while the base class's onCreate runs.
		setContentView(R.layout.chartdeatilactivity);
		super.onCreate(savedInstanceState);
	}

}
