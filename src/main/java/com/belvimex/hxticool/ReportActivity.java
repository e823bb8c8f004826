/*
 * Shows the result of a practice round from values passed in the launching intent. initData reads
 * the right count, a result state, subject, knowledge id, time, difficulty and the answer list,
 * and puts the subject and id into reportData. setListeners computes the percentage and shifts the
 * difficulty by the result state, storing it in reportData. It then fills the grade letter, the
 * rating bar and an HTML advice line whose inline image imageGetter resolves. Both action buttons
 * pass reportData, one together with the answer list, and then close this screen.
 */
package com.belvimex.hxticool;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习的结果汇报
 * 
 * initData() 读取传入的正确题数、题目列表、用时和难度
 * 
 * setListeners() 设置按钮监听，生成得分评级、得分百分比和学力等级
 * 
 */
public class ReportActivity extends BaseActivity
{

	private Button homeButton, lookAnswerButton, lookItemButton;
	private TextView subjectText, gradeText, totalText, timeText, percentText, adviceText;
	private LinearLayout textLayout, deleteLayout;
	private RatingBar ratingBar;
	private ImageView statusImage;
	/**
	 * totalCount is the size of the answer list, not an intent extra.
	 */
	private int totalCount, rightCount, knowledgeId;
	/**
	 * The branches below handle resultState values "up", "down", "in" and "no". gradeImageHtml
	 * holds the img tag for the final difficulty.
	 */
	private String resultState, gradeImageHtml;
	private String difficulty;
	private String subjectName, timeValue;
	FileEntry reportData;

	private List answerList;

	@Override
	protected final void handleClick(View v) {
		switch (v.getId())
		{
		case R.id.home_back:
			finish();
			break;
		case R.id.look_answer_button:
			// Opens the answer view with the stored list, then finishes so this report does not
			// stay behind it.
			IntentHelper.startCheckAnswerWithList(this, reportData, answerList);
			finish();
			break;
		case R.id.look_item_button:
			// Passes only reportData, whose path carries the difficulty adjusted in setListeners.
			IntentHelper.startCheckAnswer(this, reportData);
			finish();
			break;
		}
	}

	@Override
	protected final void setListeners() {
		homeButton.setOnClickListener(this);
		lookAnswerButton.setOnClickListener(this);
		lookAnswerButton.setText("查看解析");
		lookItemButton.setOnClickListener(this);
		lookItemButton.setText("继续学习");
		subjectText.setText("学习报告");
		deleteLayout.setVisibility(android.view.View.VISIBLE);
		totalText.setText("" + totalCount);
		timeText.setText(timeValue);
		// Integer division truncates: 7 right out of 9 gives 700 / 9 = 77, which yields grade C
		// below.
		int percents = (rightCount * 100) / totalCount;
		// difficulty is a numeric string. "up" raises it by one, "down" lowers it by one, and "in"
		// or "no" leave it as received: "3" with "up" becomes "4".
		if (resultState.equals("up"))
		{
			int temp = Integer.parseInt(difficulty);
			temp++;
			difficulty = temp + "";
		}
		else if (resultState.equals("down"))
		{
			int temp = Integer.parseInt(difficulty);
			temp--;
			difficulty = temp + "";
		}
		else if (resultState.equals("in"))
		{

		}
		// The adjusted level is stored so the next screen receives the new difficulty.
		reportData.setPath(difficulty);
		// src为drawable资源id，由imageGetter解析
		if (difficulty.equals("5"))
		{
			gradeImageHtml = "<img src=\"2130838029\" />";
		}
		else if (difficulty.equals("4"))
		{
			gradeImageHtml = "<img src=\"2130838028\" />";
		}
		else if (difficulty.equals("3"))
		{
			gradeImageHtml = "<img src=\"2130838027\" />";
		}
		else if (difficulty.equals("2"))
		{
			gradeImageHtml = "<img src=\"2130838026\" />";
		}
		else
		{
			// Any level other than 2 to 5 falls back to this tag, including 1 or a value pushed
			// outside that range.
			gradeImageHtml = "<img src=\"2130838025\" />";
		}
		// The thresholds are exclusive: 90 and above is A, 80 to 89 is B, 70 to 79 is C, 60 to 69
		// is D, and the rest is E.
		if (percents > 89)
		{
			gradeText.setText("A");
		}
		else if (percents > 79)
		{
			gradeText.setText("B");
		}
		else if (percents > 69)
		{
			gradeText.setText("C");
		}
		else if (percents > 59)
		{
			gradeText.setText("D");
		}
		else
		{
			gradeText.setText("E");
		}
		percentText.setText(percents + "%");// 百分比
		// Two progress steps per level, so difficulty 3 sets progress 6.
		ratingBar.setProgress(Integer.parseInt(difficulty) * 2);
		// Starts as the raw state, so a value matching none of the branches is shown unchanged.
		String evaluationText = resultState;
		if (resultState.equals("no"))
		{
			evaluationText = "你的学力依然维持在" + gradeImageHtml + "继续努力！";
			statusImage.setBackgroundResource(R.drawable.biao_3);
		}
		else if (resultState.equals("up"))
		{
			evaluationText = "你的学力提升到了" + gradeImageHtml + "继续努力！";
			statusImage.setBackgroundResource(R.drawable.biao_1);
		}
		else if (resultState.equals("down"))
		{
			evaluationText = "你的学力下降到了" + gradeImageHtml + "继续努力！";
			statusImage.setBackgroundResource(R.drawable.biao_4);
		}
		else if (resultState.equals("in"))
		{
			evaluationText = "你的学力等级" + gradeImageHtml + "！";
			statusImage.setBackgroundResource(R.drawable.biao_2);
		}
		adviceText.setText(Html.fromHtml(evaluationText, imageGetter, null));
	}

	Html.ImageGetter imageGetter = new Html.ImageGetter()
	{
		@Override
		public Drawable getDrawable(String source) {
			// The src attribute is parsed as a drawable resource id, so every img tag in the
			// advice text must carry a numeric id.
			Drawable d = getResources().getDrawable(Integer.parseInt(source));
			// An image span draws its drawable only within the drawable's bounds, so they are set
			// to the intrinsic size.
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			return d;
		}
	};

	@Override
	protected final void initViews() {
		homeButton = (Button) findViewById(R.id.home_back);
		lookAnswerButton = (Button) findViewById(R.id.look_answer_button);
		lookItemButton = (Button) findViewById(R.id.look_item_button);
		textLayout = (LinearLayout) findViewById(R.id.texteLiner);
		deleteLayout = (LinearLayout) findViewById(R.id.delet_layout);
		subjectText = (TextView) findViewById(R.id.tv_subject);
		gradeText = (TextView) findViewById(R.id.show_text1);
		totalText = (TextView) findViewById(R.id.show_text2);
		timeText = (TextView) findViewById(R.id.show_text3);
		percentText = (TextView) findViewById(R.id.show_text4);
		adviceText = (TextView) findViewById(R.id.study_info);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		statusImage = (ImageView) findViewById(R.id.imageView1);
	}

	@Override
	protected final void initData() {
		rightCount = getIntent().getIntExtra("right", 0);
		resultState = getIntent().getStringExtra("sum");
		subjectName = getIntent().getStringExtra("subject");
		knowledgeId = getIntent().getIntExtra("knowledge_id", 0);
		timeValue = getIntent().getStringExtra("time");
		difficulty = getIntent().getStringExtra("diff");
		reportData = new FileEntry();
		reportData.setType(knowledgeId);
		reportData.setFileName(subjectName);
		reportData.setSize("0");
		answerList = new ArrayList();
		// Whatever list the intent carries replaces the empty one, and its size becomes
		// totalCount, the divisor used in setListeners.
		answerList = (List) getIntent().getSerializableExtra("list");
		totalCount = answerList.size();
	}

	@SuppressWarnings("unused")
	Handler handler = new ReportHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_report);
		super.onCreate(savedInstanceState);
	}
}
