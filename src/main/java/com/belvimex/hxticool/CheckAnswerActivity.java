/*
 * Pages through answer items in a JazzyViewPager with a tablet transition and lets the user share,
 * save or practise the current item. Items come from the "list" intent extra. When that extra is
 * absent, an empty list is created and an AnswerLoaderThread is started behind a loading
 * indicator; otherwise an AnswerPagerAdapter is attached at once. A daemon Timer runs timerTask
 * every second from setup until onDestroy. Sharing captures webView twice, as its full picture and
 * as drawn at its current size, writes both as PNG files named by the current item's key and
 * passes their paths to IntentHelper.startShare.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.Fragement.JazzyViewPager;
import com.belvimex.hxticool.Fragement.TransitionEffect;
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

public class CheckAnswerActivity extends BaseActivity {

	private Button homeButton;
	private Button nextButton;
	private Button upButton;

	private ImageButton bigButton;
	private ImageButton shareButton;
	private ImageButton saveButton;
	private ImageButton doWorkButton;
	private ImageButton errorButton;

	TextView countText;
	private TextView subjectText;
	private TextView sizeCountText;

	private Button okAnswerButton;

	private LinearLayout buttonLayout;

	JazzyViewPager viewPager;
	AnswerPagerAdapter pagerAdapter;

	List<ContentInfo> answerList;

	List<ContentInfo> unusedList;

	/**
	 * Index into answerList of the item that share and practice act on.
	 */
	int currentIndex = 0;

	int pageCount = 0;

	FileEntry answerBean;

	WebView webView;

	Handler answerHandler = new AnswerHandler(this);

	String subjectTitle;

	private int lastIndex = 0;

	/**
	 * Looks the pager up on every call, so the first call, from initListeners, is what assigns
	 * viewPager; the page margin is 30 px.
	 */
	private void setPagerAnimation(TransitionEffect type) {
		viewPager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
		viewPager.setTransitionEffect(type);

		viewPager.setPageMargin(30);

	}

	@Override
	protected final void initViews() {
		homeButton = (Button) findViewById(R.id.home_back);
		nextButton = (Button) findViewById(R.id.answer_next1);
		upButton = (Button) findViewById(R.id.answer_up1);
		bigButton = (ImageButton) findViewById(R.id.big_but);
		shareButton = (ImageButton) findViewById(R.id.share_but);
		saveButton = (ImageButton) findViewById(R.id.save_but);
		doWorkButton = (ImageButton) findViewById(R.id.dowork_but);
		errorButton = (ImageButton) findViewById(R.id.error_but);
		countText = (TextView) findViewById(R.id.tv_count);
		subjectText = (TextView) findViewById(R.id.tv_subject);
		sizeCountText = (TextView) findViewById(R.id.size_count);
		okAnswerButton = (Button) findViewById(R.id.bt_okanswer);
		buttonLayout = (LinearLayout) findViewById(R.id.linearLayout2);
	}

	/**
	 * Listeners registered with this reach the onClick override below, so this method stays empty.
	 */
	@Override
	protected final void onViewClick(View v) {
	}

	@Override
	protected final void initData() {
		// A missing "list" extra leaves answerList null, which initListeners takes as the cue to
		// load in the background.
		answerList = (List<ContentInfo>) getIntent().getSerializableExtra(
				"list");
		answerBean = (FileEntry) getIntent().getSerializableExtra("bean");
	}

	@Override
	protected final void initListeners() {

		bigButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		doWorkButton.setOnClickListener(this);
		errorButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		okAnswerButton.setOnClickListener(this);
		sizeCountText.setOnClickListener(this);

		subjectText.setText("步调学习");

		// Timer(true) runs on a daemon thread; the first run comes 1000 ms after scheduling, then
		// one every 1000 ms.
		timer = new Timer(true);
		timer.schedule(timerTask, 1000, 1000);

		// 设置动画效果
		setPagerAnimation(TransitionEffect.Tablet);

		if (answerList == null) {
			showLoading();
			answerList = new ArrayList<ContentInfo>();
			new Thread(new AnswerLoaderThread(this)).start();
		} else {
			pagerAdapter = new AnswerPagerAdapter(this, (byte) 0);
			viewPager.setAdapter(pagerAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		FileOutputStream os = null;
		switch (v.getId()) {
		case R.id.home_back:
			finish();
			break;
		case R.id.size_count:
			// Requests the page at answerList.size() + 1, for example page 6 for a five-item list.
			viewPager.setCurrentItem(answerList.size() + 1);
			break;
		case R.id.share_but:
			// First image: the WebView's full captured picture, drawn into an ARGB_8888 bitmap of
			// the picture's size and written as <key>.png in ticool on external storage.
			Picture picture = webView.capturePicture();
			Bitmap b = Bitmap.createBitmap(picture.getWidth(),
					picture.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);

			picture.draw(c);

			File file = new File(Environment.getExternalStorageDirectory()
					+ "/ticool/" + answerList.get(currentIndex).getKey()
					+ ".png");
			FileOutputStream pictureOs;
			try {
				pictureOs = new FileOutputStream(file);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				pictureOs = null;
				break;
			}
			// If opening the file failed, sharing stops before compress is called.
			b.compress(Bitmap.CompressFormat.PNG, 100, pictureOs);

			// ---------截原字
			Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(),
					webView.getHeight(), Bitmap.Config.ARGB_8888);
			// Second image draws the view at its current width and height, so it holds only what
			// the view shows, and is written as <key>2.png.
			Canvas canvas = new Canvas(bitmap);
			webView.draw(canvas);

			File file2 = new File(Environment.getExternalStorageDirectory()
					+ "/ticool/" + answerList.get(currentIndex).getKey()
					+ "2.png");
			// If this open fails, the case also ends without sharing, though the first PNG has
			// already been written.
			try {
				os = new FileOutputStream(file2);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				break;
			}
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

			IntentHelper.startShare(
					this,
					"题酷分享："
							+ answerList.get(currentIndex).getKind(),
					file.getPath(), file2.getPath());
			break;
		case R.id.save_but:
			// Saving runs on its own thread, so the click handler returns at once.
			new Thread(new SaveAnswerThread(this)).start();
			break;
		case R.id.dowork_but:
			// 跳转到做题界面
			IntentHelper.startDoHomework(this, answerList.get(currentIndex)
					.getKey(), 4, answerList.get(currentIndex).getUrl(), "1",
					answerList.get(currentIndex).getFooter());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fragement);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Toggle Fade flips fading; any other title must be the exact name of a TransitionEffect
		// constant, or valueOf throws IllegalArgumentException.
		if (item.getTitle().toString().equals("Toggle Fade")) {
			viewPager.setFadeEnabled(!viewPager.getFadeEnabled());
		} else {
			setPagerAnimation(TransitionEffect.valueOf(item.getTitle().toString()));
		}
		return true;
	}

	/**
	 * Created with the activity, so timerTask already exists when initListeners schedules it.
	 */
	TimerTask timerTask = new AnswerTimerTask(this);

	private Timer timer;

	@Override
	protected void onDestroy() {

		// Cancelling stops further timerTask runs once the activity is destroyed.
		if (timer != null) {
			timer.cancel();
		}

		if (this.answerList != null) {
			this.answerList = null;
		}

		super.onDestroy();
	}
}
