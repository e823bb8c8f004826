/*
 * Opens the launcher's menu entries, first copying a local database from assets for entries that
 * need one. onItemClick acts only when menuType is 0. Positions 0 to 3 check a file under the
 * app's files directory: if it is present they open their screen at once, otherwise they show
 * progressDialog and start a copy thread whose handler message does the same opening later. The
 * progressDialog field is shared with those threads, which dismiss it.
 */
package com.belvimex.hxticool;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.File;

final class MenuItemClickListener implements OnItemClickListener {
	
	/**
	 * 提示窗口
	 */
	ProgressDialog progressDialog;
	
	final LaucherActivity activity;
	
	/**
	 * Chooses which menu this listener serves; any value other than 0 makes clicks do nothing.
	 */
	private final int menuType;
	
	MenuItemClickListener(LaucherActivity activity, int menuType) {
		this.activity = activity;
		this.menuType = menuType;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (menuType) {
		case 0:
			switch (position) {
			case 0:
				// A missing or zero-byte kl.db triggers the copy, and the thread's message 100
				// then opens the module.
				File kl = new File("/data/data/com.belvimex.hxticool/files",
						"kl.db");
				// 检查数据库是否存在，不存在就复制一份
				if (!kl.exists() || kl.length() < 1) {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setMessage("正在拷贝数据...");
					progressDialog.show();
					new CopyKlDbThread(this).start();
				} else {
					activity.openKlModule();
				}
				break;
			case 1:
				// Positions 1 and 2 both need paperlist.db but open module 2 and module 3; their
				// copy threads differ only in sending 102 or 103, so the matching screen opens
				// after copying.
				File paperList = new File(
						"/data/data/com.belvimex.hxticool/files",
						"paperlist.db");
				// 检查数据库是否存在，不存在就复制一份
				if (!paperList.exists() || paperList.length() < 1) {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setMessage("正在拷贝数据...");
					progressDialog.show();
					new CopyPaperListThread(this).start();
				} else {
					AppConfig.currentModule = (String) AppConfig.moduleNames.get(2);
					IntentHelper.startZhenAndExmaSelect(activity, 2);
					activity.finish();
				}
				break;
			case 2:
				File paperListExma = new File(
						"/data/data/com.belvimex.hxticool/files",
						"paperlist.db");
				// 检查数据库是否存在，不存在就拷贝一份
				if (!paperListExma.exists() || paperListExma.length() < 1) {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setMessage("正在拷贝数据...");
					progressDialog.show();
					new CopyPaperListDbThread(this).start();
				} else {
					AppConfig.currentModule = (String) AppConfig.moduleNames.get(3);
					IntentHelper.startZhenAndExmaSelect(activity, 3);
					activity.finish();
				}
				break;
			case 3:
				// Unlike positions 1 and 2, the module name is set before the file check, so it
				// holds whether the screen opens now or after message 101.
				AppConfig.currentModule = (String) AppConfig.moduleNames.get(8);
				File databaseFolder = new File(
						"/data/data/com.belvimex.hxticool/files",
						"database.db");
				// 检查数据库是否存在，不存在就拷贝一份
				if (!databaseFolder.exists() || databaseFolder.length() < 1) {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setMessage("正在拷贝数据...");
					progressDialog.show();
					new CopyDatabaseThread(this).start();
				} else {
					IntentHelper.startShowBook(activity);
					activity.finish();
				}
				break;
			case 4:
				IntentHelper.startDownActivity(activity);
				// The download screen opens with the platform's slide-in-left and slide-out-right
				// animations, and the launcher stays open.
				activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				break;
			case 5:
				// Positions 5 to 7 set module names 1, 11 and 9 before launching, without
				// finishing the launcher.
				AppConfig.currentModule = (String) AppConfig.moduleNames.get(1);
				IntentHelper.startBangBangMain(activity);
				break;
			case 6:
				AppConfig.currentModule = (String) AppConfig.moduleNames.get(11);
				IntentHelper.startStepStudy(activity);
				break;
			case 7:
				AppConfig.currentModule = (String) AppConfig.moduleNames.get(9);
				IntentHelper.startNativeActivity(activity);
				break;
			case 8:
				IntentHelper.startShowUserDetailByDate(activity, ExamJsonParser.currentDate());
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

}
