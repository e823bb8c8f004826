/*
 * Lists the user's notes by subject in a view pager and supports batch deletion. onCreate wires up
 * the pager and the yes, no, back and edit controls, then shows a loading dialog and starts
 * LoadNotesTask with loadCount. The edit button puts the adapter into select mode and shows the
 * delete bar. selectState is the shared flag, 0 for normal and 1 for selecting: resetDeleteMode
 * clears it along with the adapter mode, and updateDeleteLayout shows or hides the bar from it.
 */
package com.belvimex.hxticool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.belvimex.hxticool.adapter.NoteAdapter;
import com.belvimex.hxticool.model.Catalog;
import com.belvimex.hxticool.model.UserInfo;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.adapter.SubFragmentAdapter;

import java.util.ArrayList;

/**
 * 我的笔记：按学科分页显示，可批量删除
 */
public class ShowAnswerListActivity extends FragmentActivity implements View.OnClickListener {
	UserInfo subjectInfo;
	int selectMode = 1;
	int loadCount = 0;
	ArrayList<Catalog> dataList;
	NoteAdapter adapter;
	Handler handler = new ShowAnswerListHandler(this);
	int categoryId;
	LinearLayout deleteLayout;
	int selectState = 0;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_answer_list);
		subjectInfo = AppConfig.currentUser;
		deleteLayout = (LinearLayout) findViewById(R.id.delet_layout);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SubFragmentAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(new SubjectPageChangeListener(this));
		findViewById(R.id.myes_id).setOnClickListener(new ClearFilterClickListener(this));
		findViewById(R.id.mno_id).setOnClickListener(new HidePanelClickListener(this));
		findViewById(R.id.home_back).setOnClickListener(new CloseClickListener2(this));
		findViewById(R.id.note_edit).setOnClickListener(this);
		loadingDialog = ProgressDialog.show(this, null, "加载中");
		new Thread(new LoadNotesTask(this, loadCount)).start();
	}

	/** 编辑按钮：进入选择删除模式 */
	@Override
	public void onClick(View v) {
		// Does nothing while the adapter is missing or empty, so select mode is never entered with
		// nothing to select.
		if (adapter != null && adapter.getCount() != 0) {
			selectState = 1;
			adapter.setMode(true, false);
			adapter.notifyDataSetChanged();
			updateDeleteLayout();
		}
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Leaves the delete bar as it is; call updateDeleteLayout afterwards to hide it.
	 */
	final void resetDeleteMode() {
		selectState = 0;
		if (adapter != null) {
			adapter.setMode(false, false);
			adapter.notifyDataSetChanged();
		}
	}

	final void updateDeleteLayout() {
		// Any non-zero state shows the bar.
		deleteLayout.setVisibility(selectState == 0 ? View.GONE : View.VISIBLE);
	}
}
