/*
 * Shows the details of a DownloadTask passed in the "downbean" intent extra and drives a
 * start/pause button whose current label decides what a tap does. A tap on the start or redownload
 * label switches the button to the pause label and launches a DownloadStarter thread. A tap on the
 * pause label switches it back. Any other label opens the offline topic screen with the task's
 * paths, author and size, then closes this one. readFile loads a text file into one string.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DownloadActivity extends BaseActivity implements OnClickListener {
	private TextView titleView, companyView, sizeView, versionView;
	public boolean backPressed = false;
	boolean running = true;
	boolean paused = false;
	Handler handler = new DownloadProgressHandler(this);
	private Button stopButton;
	Button startButton;
	DownloadTask task;
	boolean downloading = false;
	String content;
	ProgressBar progressBar;
	int progress = 0;
	TextView progressText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.maindown);
		setWindowFeature(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progress);
		startButton = (Button) findViewById(R.id.bt_startdown);
		stopButton = (Button) findViewById(R.id.bt_enddown);
		titleView = (TextView) findViewById(R.id.title);
		companyView = (TextView) findViewById(R.id.company);
		sizeView = (TextView) findViewById(R.id.size);
		versionView = (TextView) findViewById(R.id.version);
		progressText = (TextView) findViewById(R.id.tv_process);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.bt_startdown:
			// The branch is chosen by comparing the button's visible text, so renaming any of
			// these labels changes which branch runs.
			if ("开始下载".equals(startButton.getText().toString())
					|| "重新下载".equals(startButton.getText().toString())) {
				startButton.setText("暂停");
				downloading = false;
				paused = true;
			} else if ("暂停".equals(startButton.getText().toString())) {
				startButton.setText("开始下载");
				downloading = true;
				paused = true;
				break;
			} else {
				paused = false;
				IntentHelper.startOfflineTopic(DownloadActivity.this,
						task.getPaths(), task.getAuthor(), task.getSize());
				DownloadActivity.this.finish();
				break;
			}
			// Only the start branch starts a new DownloadStarter thread; the pause and open
			// branches break out first.
			new DownloadStarter(DownloadActivity.this).start();
			break;
		}
	}

	@Override
	protected final void initData() {
		// The intent must carry "downbean"; a missing extra gives null and the next line throws
		// NullPointerException.
		task = (DownloadTask) DownloadActivity.this.getIntent()
				.getSerializableExtra("downbean");
		content = task.getRemoteName();
	}

	@Override
	protected final void initListeners() {
		startButton.setOnClickListener(DownloadActivity.this);
		stopButton.setOnClickListener(DownloadActivity.this);
		titleView.setText("名称:" + task.getAuthor());
		companyView.setText("数量:一共" + task.getPaths().size() + "题！");
		sizeView.setText("大小:" + task.getCover());
		versionView.setText("版本:" + task.getDate());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only records the back key; super still handles it as usual.
			backPressed = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	String readFile(File file) {
		StringBuffer buf = new StringBuffer();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(file));
			String b = null;
			// readLine drops line breaks, so lines are joined directly: "a" and "b" become "ab".
			while ((b = br.readLine()) != null) {
				buf.append(b);
			}
		} catch (FileNotFoundException e) {
			// a missing file yields an empty result
		} catch (IOException e) {
			// Other read errors are printed, and the text read so far is returned.
			e.printStackTrace();
		} finally {
			// br is null when the FileReader could not be opened, so only an opened reader is
			// closed.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					paused = false;
					e.printStackTrace();
				}
			}
		}
		return buf.toString();
	}
}
