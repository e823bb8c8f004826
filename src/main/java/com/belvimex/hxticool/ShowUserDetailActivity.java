/*
 * Shows the current user's detail screen: a ViewPager filled by SubFragmentAdapter with a
 * TitlePageIndicator above it, a back button, and a button wired to
 * ShowUserDetailPageJumpClickListener. onCreate wires the views, takes the user record from
 * AppConfig, shows the loading dialog and starts a FetchExerciseStatTask on a new thread. The
 * static helpers receive the activity as an argument, so code holding only the activity can close
 * the loading dialog or open the detail list dialog. showDetailDialog builds a cancelable list
 * dialog over detailList.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.belvimex.hxticool.adapter.DetailListAdapter;
import com.belvimex.hxticool.adapter.SubFragmentAdapter;
import com.belvimex.hxticool.model.UserInfo;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.widget.LoadingDialog;
import com.belvimex.hxticool.widget.OnIndicatorListener;
import com.belvimex.hxticool.widget.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：显示用户信息
 */
public class ShowUserDetailActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener,OnIndicatorListener{

	ImageButton homeBackButton;// 主菜单
	ImageButton chartButton;// 趋势
	/**
	 * Created empty in onCreate, then cleared and set to null in onDestroy.
	 */
	List items;
	
	ListView dialogListView;
	DetailListAdapter detailAdapter;
	/**
	 * Starts empty in onCreate; showDetailDialog hands it to the dialog's UserDetailAdapter.
	 */
	List detailList;

	ViewPager viewPager;
	private TitlePageIndicator indicator;
	private SubFragmentAdapter fragmentAdapter;

	String userName;
	Context context;
	protected UserInfo userBean;
	

	public ShowUserDetailActivity() {
		super();
	}
	int currentIndex = 0;
	LoadingDialog loadingDialog = null;
	
	/**
	 * Creates the dialog only when the field is null and reuses it afterwards, so repeated calls
	 * show the same dialog instead of stacking new ones.
	 */
	final void showLoadingDialog(){
		if(loadingDialog == null){
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setMessage("");
		}
		loadingDialog.show();
	}
	/**
	 * Built when the activity object is constructed, before onCreate runs.
	 */
	Handler handler = new ShowUserDetailHandler(this);

	/**
	 * Setting the field to null after dismissing makes the next showLoadingDialog build a fresh
	 * dialog; a second call does nothing because of the null check.
	 */
	static void dismissLoadingDialog(ShowUserDetailActivity activity) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}

	// 弹出详情列表对话框
	static void showDetailDialog(ShowUserDetailActivity activity) {
		// Each call builds a new dialog, and dialogListView is overwritten to point at the newest
		// one; back or a touch outside cancels it.
		Dialog dialog = new Dialog(activity, R.style.dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_userdeatil_layout);
		activity.dialogListView = (ListView) dialog.findViewById(R.id.dialog_listview);
		// activity.context is only assigned in onCreate, so this must run after onCreate.
		UserDetailAdapter dialogAdapter = new UserDetailAdapter(activity, activity.context, activity.detailList);
		activity.dialogListView.setAdapter(dialogAdapter);
		// The click listener receives both the activity and this dialog.
		activity.dialogListView.setOnItemClickListener(new UserDetailItemClickListener(activity, dialog));
		dialog.show();
	}

	/**
	 * The order matters: views are looked up before listeners are attached, and the adapter and
	 * lists exist before the background task starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showuser_detail);

		homeBackButton = (ImageButton) findViewById(R.id.home_back);
		chartButton=(ImageButton)findViewById(R.id.chartImageButton);
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicator = (TitlePageIndicator) findViewById(R.id.indicator);

		// 事件监听
		homeBackButton.setOnClickListener(new ShowUserDetailCloseClickListener(this));
		chartButton.setOnClickListener(new ShowUserDetailPageJumpClickListener(this));
		
		// 初始化数据
		context = this;

		fragmentAdapter = new SubFragmentAdapter(
				getSupportFragmentManager());
		// Copies the reference held at creation time; a later reassignment of AppConfig.userInfo
		// is not seen here.
		userBean = AppConfig.userInfo;
		items = new ArrayList();
		detailList = new ArrayList();

		viewPager.setAdapter(fragmentAdapter);
		viewPager.setCurrentItem(0);
		indicator.setViewPager(viewPager);
		indicator.setOnIndicatorListener(this);

		// The dialog is shown before the thread starts, so it is already visible while the task
		// runs; false is passed as the task's second argument.
		showLoadingDialog();
		new Thread(new FetchExerciseStatTask(ShowUserDetailActivity.this, false)).start();
		indicator.setOnIndicatorListener(this);
		indicator.setOnPageChangeListener(new ShowUserDetailPageListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// 清空数据，清空资源
		items.clear();
		// Setting items to null after clearing means any later use of items would throw
		// NullPointerException.
		items=null;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
	}

	
}
