/*
 * Offline home screen. A grid of three entries opens the local papers, a dialog for uploading
 * offline collections with account and password, or an exit prompt. The back key also opens the
 * exit prompt instead of leaving.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 离线模式: local papers, uploading the question books kept offline, and leaving offline mode.
 */
public class OffLineMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Labels in grid order; positions 0 to 2 in onItemClick follow the same order.
	 */
	String[] options = { "本地题酷", "同步收藏", "退出离线" };
	Dialog dialog;
	EditText accountInput, passwordInput;
	String subtitle, title;
	Handler handler = new UploadResultHandler(this);
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.offlinemain);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		gridView = (GridView) findViewById(R.id.offline_grid);
	}

	@Override
	protected final void initListeners() {
		gridView.setAdapter(new GridImageAdapter(this, this));
		gridView.setOnItemClickListener(this);
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions outside 0 to 2 do nothing.
		switch (position) {
		case 0:
			IntentHelper.startNativeActivity(this);
			break;
		case 1:
			showUploadDialog();
			break;
		case 2:
			showExitDialog();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves directly; the user must choose in the exit prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showUploadDialog() {
		View view = View.inflate(this, R.layout.offline_upload, null);
		// The input fields are bound again each time the dialog is built, so they always point at
		// the newest dialog's fields.
		accountInput = (EditText) view.findViewById(R.id.offline_account);
		passwordInput = (EditText) view.findViewById(R.id.offline_password);
		view.findViewById(R.id.offline_submit).setOnClickListener(new SubmitInfoClickListener(this));
		view.findViewById(R.id.offline_cancel).setOnClickListener(new DismissClickListener2(this));
		dialog = new Dialog(this);
		dialog.setTitle("上传离线收藏");
		dialog.setContentView(view);
		dialog.show();
	}

	private void showExitDialog() {
		// Three choices: exit, log in or cancel, each with its own listener.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("退出离线模式？")
				.setPositiveButton("退出", new ExitDialogListener(this))
				.setNeutralButton("登录", new ClearExitDialogListener(this))
				.setNegativeButton("取消", new NoopDialogListener(this)).show();
	}

	static boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no network, which counts as offline, as
		// does a network that is not yet connected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
