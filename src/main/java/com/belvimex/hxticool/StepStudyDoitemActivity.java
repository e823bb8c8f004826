/*
 * Runs a step-study or assessment exercise. Questions load on a background LoadExerciseTask into a
 * JazzyViewPager while a one-second timer task runs and the loading dialog shows. The boolean
 * "flag" extra picks the mode, which sets the header text and whether topicId comes from the
 * FileEntry's getSize or getIcon. The back key and back button both start a SubmitRunnable with
 * "4"; other buttons share the current question as images, save it to the collection, or open it
 * for homework. timerTask is cancelled by finishExercise and by onDestroy.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvimex.hxticool.Fragement.JazzyViewPager;
import com.belvimex.hxticool.Fragement.TransitionEffect;
import com.belvimex.hxticool.adapter.AnswerOptionAdapter;
import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * Function : 步调练习做题
 * 
 */
public class StepStudyDoitemActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{
	/**
	 * A TimerTask can be scheduled only once and cannot be restarted after cancel, so this
	 * instance serves a single timer for the activity's life.
	 */
	TimerTask timerTask = new StepStudyTimerTask(this);// 时间任务
	// 主界面控件
	private Button backButton;// 返回键
	private ImageButton bigButton;// 放大
	private ImageButton shareButton;// 分享
	private ImageButton saveButton;// 保存
	private ImageButton doWorkButton;// 继续做题
	private ImageButton errorButton;// 错题本
	JazzyViewPager jazzyPager;
	TextView countText;
	private TextView subjectText;
	private TextView sizeText;// 题目的个数-当前题数

	// 做题界面
	protected RadioGroup answerGroup;// 单选题组
	CheckBox optionACheckBox, optionBCheckBox;
	CheckBox optionCCheckBox, optionDCheckBox;
	private LinearLayout linearLayout;
	private Button upButton, nextButton;// 上一题下一题
	private Button okButton;// 确定
	AnswerOptionAdapter optionAdapter;// 选项数据
	// webview
	WebView webView;

	/**
	 * Index into questions of the question that the share, save and homework buttons act on.
	 */
	int currentIndex = 0;// 当前题序号
	int lastIndex = 0;
	List<ContentInfo> questions;
	FileEntry questionBean;
	List favoriteList;
	List errorList;
	List doneList;
	String answerKey;
	int answerCount = 0;
	String timerText = "";
	Handler handler = new StepStudyDoitemHandler(this);
	String topicId, remark;
	boolean stepStudy;

	/**
	 * Looks up the pager on every call and applies the given effect, with a 30 pixel margin
	 * between pages.
	 */
	private void setupPager(TransitionEffect effect) {

		jazzyPager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
		jazzyPager.setTransitionEffect(effect);
		jazzyPager.setPageMargin(30);
	}

	@Override
	protected final void initViews() {

		backButton = (Button) findViewById(R.id.home_back);
		// 底部按钮
		nextButton = (Button) findViewById(R.id.answer_next1);
		upButton = (Button) findViewById(R.id.answer_up1);
		bigButton = (ImageButton) findViewById(R.id.big_but);
		shareButton = (ImageButton) findViewById(R.id.share_but);
		saveButton = (ImageButton) findViewById(R.id.save_but);
		doWorkButton = (ImageButton) findViewById(R.id.dowork_but);
		errorButton = (ImageButton) findViewById(R.id.error_but);
		// 卷头
		countText = (TextView) findViewById(R.id.tv_count);
		subjectText = (TextView) findViewById(R.id.tv_subject);
		sizeText = (TextView) findViewById(R.id.size_count);

		okButton = (Button) findViewById(R.id.bt_okanswer);
		// A、B、C、D选项
		optionACheckBox = (CheckBox) findViewById(R.id.cb_answer_A);
		optionBCheckBox = (CheckBox) findViewById(R.id.cb_answer_B);
		optionCCheckBox = (CheckBox) findViewById(R.id.cb_answer_C);
		optionDCheckBox = (CheckBox) findViewById(R.id.cb_answer_D);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		answerGroup = (RadioGroup) findViewById(R.id.answer_radioGroup);
	}

	@Override
	protected final void handleClick(View v) {

	}

	@Override
	protected final void initData() {
		questions = new ArrayList();
		doneList = new ArrayList();
		// The "bean" extra must be a FileEntry; initListeners dereferences it, so a missing extra
		// fails there.
		questionBean = (FileEntry) getIntent()
				.getSerializableExtra("bean");
		// A missing extra gives false, which is assessment mode.
		stepStudy = getIntent().getBooleanExtra("flag", false);
	}

	@Override
	protected final void initListeners() {
		bigButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		doWorkButton.setOnClickListener(this);
		errorButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		sizeText.setOnClickListener(this);
		answerGroup.setOnCheckedChangeListener(this);
		if (stepStudy) {
			subjectText.setText("步调学习");
			topicId = questionBean.getSize();
		} else {
			subjectText.setText("学习评测");
			topicId = questionBean.getIcon();
		}
		// A daemon timer does not keep the process alive; the task first runs after one second,
		// then every second.
		Timer timer = new Timer(true);
		timer.schedule(timerTask, 1000, 1000);
		showLoadingDialog();
		new Thread(new LoadExerciseTask(this)).start();
		setupPager(TransitionEffect.Standard);
	}

	// 交卷：停止计时并显示等待框
	void finishExercise() {
		// Stops further timer runs; after this the task cannot be rescheduled.
		timerTask.cancel();
		showLoadingDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fragement);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer task once the activity is gone; cancelling an already cancelled task
		// does nothing.
		timerTask.cancel();
		if (questions != null) {
			questions.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_back:
			showLoadingDialog();
			new Thread(new SubmitRunnable(StepStudyDoitemActivity.this, "4")).start();
			break;
		case R.id.size_count:
			jazzyPager.setCurrentItem(questions.size() + 1);
			break;
		case R.id.share_but:
			// Writes two PNGs under /ticool/ on external storage, named by the question key: one
			// from the WebView's captured picture and one from drawing the WebView at its
			// on-screen size with "2" appended, so key "q1" gives q1.png and q12.png.
			Picture capturePicture = webView.capturePicture();
			Bitmap cardBitmap = Bitmap.createBitmap(capturePicture.getWidth(),
					capturePicture.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas cc = new Canvas(cardBitmap);
			capturePicture.draw(cc);
			File cardFile = new File(Environment.getExternalStorageDirectory()
					+ "/ticool/"
					+ questions.get(currentIndex).getKey()
					+ ".png");
			// Creates /ticool/ on first use; the second file goes in the same folder.
			cardFile.getParentFile().mkdirs();
			FileOutputStream cos = null;
			try {
				cos = new FileOutputStream(
						cardFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// On failure break skips the compression and the share.
				break;
			}
			cardBitmap.compress(Bitmap.CompressFormat.PNG, 100, cos);
			Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(),
					webView.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			webView.draw(canvas);
			File webFile = new File(Environment.getExternalStorageDirectory()
					+ "/ticool/"
					+ questions.get(currentIndex).getKey()
					+ "2.png");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(webFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				break;
			}
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			// Both file paths go to the share helper with the question title after the 题酷分享：
			// prefix.
			IntentHelper.startShare(this,"题酷分享："
							+ questions.get(currentIndex)
									.getTitle(), cardFile.getPath(),
					webFile.getPath());
			break;
		case R.id.save_but:
			showLoadingDialog();
			new Thread(new SaveCollectionTask(StepStudyDoitemActivity.this))
					.start();
			break;
		case R.id.dowork_but:
			IntentHelper.startDoHomework(this,questions.get(currentIndex)
							.getKey(), 4,questions.get(currentIndex)
							.getUrl(), "1",questions.get(currentIndex)
							.getFooter());
			break;// 做题
		case R.id.bt_okanswer:
			// Clears the radio selection except when currentIndex equals questions.size().
			if (currentIndex != questions.size()) {
				answerGroup.clearCheck();
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}

	/**
	 * Back is consumed by returning true and starts the submit task instead; other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			showLoadingDialog();
			new Thread(new SubmitRunnable(this, "4")).start();
			result = true;
		}
			break;
		default: {
			result = super.onKeyDown(keyCode, event);
		}
		break;
		}
		return result;
	}

	/**
	 * "Toggle Fade" flips fading; any other title is taken as a TransitionEffect constant name,
	 * and valueOf throws IllegalArgumentException for a name outside the enum.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals("Toggle Fade")) {
			jazzyPager.setFadeEnabled(!jazzyPager.getFadeEnabled());

		} else {
			setupPager(TransitionEffect.valueOf(item.getTitle().toString()));
		}
		return true;
	}
}
