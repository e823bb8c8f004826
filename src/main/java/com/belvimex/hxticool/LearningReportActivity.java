/*
 * Shows the result of a step-by-step practice session. initData reads the counts, texts and two
 * question lists from the launching intent and builds a FileEntry record. setListeners then fills
 * the score views, grades the percentage of right answers into one of five levels and highlights
 * the matching level button. Each level button writes a level code into the record's path and
 * reopens practice with that record. The two review buttons pass a question list on, and every
 * handled click finishes this screen.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分步学习 显示成绩单
 */
public class LearningReportActivity extends BaseActivity {

	
	private LinearLayout titleLayout;
	private TextView gradeText;
	private TextView sumText;
	private TextView percentText;
	private TextView timeText;
	private RatingBar ratingBar;
	private Button homeBackButton;
	private Button lookAnswerButton;//查看答案
	private Button lookItemButton;//查看错题
	private Button bigButton;
	private Button shareButton;
	private Button saveButton;
	private Button doWorkButton;
	private Button errorButton;
	private TextView studyInfoText;
	/**
	 * Taken from the Serializable extra "list" and passed whole to the answer-check screen.
	 */
	private List wrongList;//答错题目列表
	private List wrongList2;//错题列表
	private int rightCount;//答对题数
	private int sum;//总题数
	/**
	 * Built in initData and handed to IntentHelper by every navigation button. Its path carries a
	 * level code from "1" to "5", and for stage "0" its dir carries the knowledge id.
	 */
	FileEntry practiceRecord;
	private String time;
	private String subject;
	private String adviceHtml;
	private String stage;
	private String knowledgeId;
	private String difficulty;
	/**
	 * Resolves the img tags in adviceHtml when Html.fromHtml renders it into studyInfoText.
	 */
	Html.ImageGetter imageGetter = new DrawableImageGetter(this);
	
	Handler handler = new LearningReportHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate is called, so the R.id lookups in
		// initViews resolve against activity_learning_report.
		setContentView(R.layout.activity_learning_report);
		
		super.onCreate(savedInstanceState);
		
	}


	@Override
	protected final void initViews() {
		// 初始化控件
		homeBackButton = (Button) findViewById(R.id.home_back);
		lookAnswerButton = (Button) findViewById(R.id.look_answer_button);
		lookItemButton = (Button) findViewById(R.id.look_item_button);
		
		bigButton = (Button) findViewById(R.id.big_but);
		shareButton = (Button) findViewById(R.id.share_but);
		saveButton = (Button) findViewById(R.id.save_but);
		doWorkButton = (Button) findViewById(R.id.dowork_but);
		errorButton = (Button) findViewById(R.id.error_but);

		gradeText = (TextView) findViewById(R.id.show_text1);
		sumText = (TextView) findViewById(R.id.show_text2);
		timeText = (TextView) findViewById(R.id.show_text3);
		percentText = (TextView) findViewById(R.id.show_text4);
		studyInfoText = (TextView)findViewById(R.id.study_info);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		titleLayout = (LinearLayout)findViewById(R.id.title2);
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.home_back://退出
			finish();
			break;
		// Each level button stores its own code in the record's path, from "5" for big_but down to
		// "1" for error_but. It reopens practice at that level and closes the report, overriding
		// the code setListeners chose from the grade.
		case R.id.big_but:
			practiceRecord.setPath("5");
			IntentHelper.startStepStudyDoItem(this, practiceRecord,true);
			finish();
			break;
		case R.id.share_but:
			practiceRecord.setPath("4");
			IntentHelper.startStepStudyDoItem(this, practiceRecord,true);
			finish();
			break;
		case R.id.save_but:
			practiceRecord.setPath("3");
			IntentHelper.startStepStudyDoItem(this, practiceRecord,true);
			finish();
			break;
		case R.id.dowork_but:
			practiceRecord.setPath("2");
			IntentHelper.startStepStudyDoItem(this, practiceRecord,true);
			finish();
			break;
		case R.id.error_but:
			practiceRecord.setPath("1");
			IntentHelper.startStepStudyDoItem(this, practiceRecord,true);
			finish();
			break;
		case R.id.look_answer_button:
			IntentHelper.startCheckAnswerWithList(this, practiceRecord, wrongList);
			finish();
			break;
		case R.id.look_item_button:
			// wrongList2 must be non-null, so the "list2" extra has to be present. An empty list
			// only shows a toast, and the report closes either way.
			if(wrongList2.size() == 0){
				IntentHelper.showToast(context, "没有提取到错题信息");
			}else{
			IntentHelper.startCheckAnswerWithList(this, practiceRecord, wrongList2);
			}
			finish();
		break;
		}
	}

	@Override
	protected final void initData() {
		// Missing int extras default to 0, while missing string extras stay null. knowledgeId must
		// parse as an int, or parseInt below throws NumberFormatException.
		rightCount = getIntent().getIntExtra("right", 0);
		sum = getIntent().getIntExtra("sum", 0);
		stage = getIntent().getStringExtra("stage");//学段
		subject = getIntent().getStringExtra("subject");
		knowledgeId = getIntent().getStringExtra("knowledge_id");
		time = getIntent().getStringExtra("time");//答题时间
		difficulty = getIntent().getStringExtra("diff");//难度
		
		// The record carries the knowledge id as its type and the subject as its file name, with
		// size fixed at "0".
		practiceRecord = new FileEntry();
		practiceRecord.setType(Integer.parseInt(knowledgeId));
		practiceRecord.setFileName(subject);
		practiceRecord.setSize("0");
		
		wrongList = new ArrayList();//答错列表
		wrongList = (List)getIntent().getSerializableExtra("list");	
		wrongList2 = new ArrayList();//错题列表
		wrongList2 = (List)getIntent().getSerializableExtra("list2");
	}

	@Override
	protected final void setListeners() {
		// Relies on initData having run first, because sum, time, stage and practiceRecord all
		// come from it.
		homeBackButton.setOnClickListener(this);
		lookAnswerButton.setOnClickListener(this);
		lookItemButton.setOnClickListener(this);//查看错题
		bigButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		doWorkButton.setOnClickListener(this);
		errorButton.setOnClickListener(this);
		sumText.setText(sum + "");
		timeText.setText(time);
		// stage must be non-null. Only stage "0" shows the title bar and copies the knowledge id
		// into the record's dir.
		if(stage.equals("0")){
			titleLayout.setVisibility(View.VISIBLE);
			practiceRecord.setDir(knowledgeId);			
		}else{
			titleLayout.setVisibility(View.GONE);
		}
		
		// 按正确率评级
		final int percentInt = rightCount * 100 / sum;
		// Bands are 90 and up A, 80–89 B, 70–79 C, 60–69 D, and below 60 E. Each band sets the
		// matching path code, an advice line with an inline image, and the background of its level
		// button.
		if (percentInt > 89) {
			gradeText.setText("A");
			practiceRecord.setPath("5");
			adviceHtml = "根据此次的测评结果，建议你从" + "<img src=\"2130838029\" />" + "开始练习";
			studyInfoText.setText(Html.fromHtml(adviceHtml,imageGetter,null));
			bigButton.setBackgroundResource(R.drawable.zuan_bg5);
		} else if (percentInt > 79) {
			gradeText.setText("B");
			practiceRecord.setPath("4");
			adviceHtml = "根据此次的测评结果，建议你从" + "<img src=\"2130838028\" />" + "开始练习";
			studyInfoText.setText(Html.fromHtml(adviceHtml,imageGetter,null));
			shareButton.setBackgroundResource(R.drawable.zuan_bg4);
		} else if (percentInt > 69) {
			gradeText.setText("C");
			practiceRecord.setPath("3");
			adviceHtml = "根据此次的测评结果，建议你从" + "<img src=\"2130838027\" />" + "开始练习";
			studyInfoText.setText(Html.fromHtml(adviceHtml,imageGetter,null));
			saveButton.setBackgroundResource(R.drawable.zuan_bg3);
		} else if (percentInt > 59) {
			gradeText.setText("D");
			practiceRecord.setPath("2");
			adviceHtml = "根据此次的测评结果，建议你从" + "<img src=\"2130838026\" />" + "开始练习";
			studyInfoText.setText(Html.fromHtml(adviceHtml,imageGetter,null));
			doWorkButton.setBackgroundResource(R.drawable.zuan_bg2);
		} else {
			gradeText.setText("E");
			practiceRecord.setPath("1");
			adviceHtml = "根据此次的测评结果，建议你从" + "<img src=\"2130838025\" />" + "开始练习";
			studyInfoText.setText(Html.fromHtml(adviceHtml,imageGetter,null));
			errorButton.setBackgroundResource(R.drawable.zuan_bg1);
		}

		percentText.setText(percentInt + "%");
		// difficulty must parse as an int. The rating bar's progress is twice its value, so
		// difficulty 3 gives progress 6.
		ratingBar.setProgress(Integer.parseInt(difficulty) * 2);
	}



}
