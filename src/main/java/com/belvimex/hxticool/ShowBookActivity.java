/*
 * Shows textbooks in nine grids, one per subject row, read from a local database.db. initData
 * checks whether that file exists in the app's storage. If it does, it shows loading and posts
 * message 2 to ShowBookHandler; if not, it shows a preparing dialog and starts DatabaseCopyThread.
 * Each grid has its own item listener, and the back view has a close listener.
 */
package com.belvimex.hxticool;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.belvimex.hxticool.adapter.GridAdapter;
import com.belvimex.hxticool.database.DbManager;

import java.util.List;

/**
 * 同步练习：按学科九行排列的教材（本地 database.db），点教材进入章节
 */
public class ShowBookActivity extends BaseActivity {
	DbManager bookHelper;
	Handler handler = new ShowBookHandler(this);
	/**
	 * One list, one grid and one adapter per row. The ninth adapter field is named gridAdapter,
	 * without a number.
	 */
	List dataList1, dataList2, dataList3, dataList4, dataList5, dataList6, dataList7, dataList8, dataList9;
	GridAdapter gridAdapter1, gridAdapter2, gridAdapter3, gridAdapter4, gridAdapter5, gridAdapter6, gridAdapter7,
			gridAdapter8, gridAdapter;
	GridView gridView1, gridView2, gridView3, gridView4, gridView5, gridView6, gridView7, gridView8, gridView9;
	int itemWidth;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.showbook);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void findViews() {
		gridView1 = (GridView) findViewById(R.id.showbook_grid1);
		gridView2 = (GridView) findViewById(R.id.showbook_grid2);
		gridView3 = (GridView) findViewById(R.id.showbook_grid3);
		gridView4 = (GridView) findViewById(R.id.showbook_grid4);
		gridView5 = (GridView) findViewById(R.id.showbook_grid5);
		gridView6 = (GridView) findViewById(R.id.showbook_grid6);
		gridView7 = (GridView) findViewById(R.id.showbook_grid7);
		gridView8 = (GridView) findViewById(R.id.showbook_grid8);
		gridView9 = (GridView) findViewById(R.id.showbook_grid9);
	}

	@Override
	protected final void initData() {
		bookHelper = new DbManager(this);
		// 110 dp converted to pixels, with the cast dropping any fraction: density 2.0 gives 220,
		// and density 1.5 gives 165.
		itemWidth = (int) (110 * getResources().getDisplayMetrics().density);
		// getFileStreamPath resolves the name inside the app's private files directory, so only a
		// copy stored there passes this check.
		if (getFileStreamPath("database.db").exists()) {
			showLoading();
			handler.sendEmptyMessage(2);
		} else {
			// Set only on this branch; progressDialog stays null when the database file already
			// exists.
			progressDialog = ProgressDialog.show(this, null, "正在准备教材数据");
			new DatabaseCopyThread(this).start();
		}
	}

	@Override
	protected final void initListeners() {
		gridView1.setOnItemClickListener(new ShowBookFirstListClickListener(this));
		gridView2.setOnItemClickListener(new ShowBookSecondListClickListener(this));
		gridView3.setOnItemClickListener(new ShowBookThirdListClickListener(this));
		gridView4.setOnItemClickListener(new ShowBookFourthListClickListener(this));
		gridView5.setOnItemClickListener(new ShowBookFifthListClickListener(this));
		gridView6.setOnItemClickListener(new ShowBookSixthListClickListener(this));
		gridView7.setOnItemClickListener(new ShowBookSeventhListClickListener(this));
		gridView8.setOnItemClickListener(new ShowBookEighthListClickListener(this));
		gridView9.setOnItemClickListener(new ShowBookNinthListClickListener(this));
		findViewById(R.id.showbook_back).setOnClickListener(new ShowBookCloseClickListener(this));
	}
}
