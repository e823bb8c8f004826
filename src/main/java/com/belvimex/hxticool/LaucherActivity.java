/*
 * Main menu screen. initData splits the menu item names into pages of nine, shows each page as a
 * three-column SwipeGridView inside scrollLayout, shows the day countdown, and registers a logout
 * receiver and an accelerometer listener. The banners list of Option objects gets a default entry
 * in initListeners and is replaced by loadBanners after the background AdConfigTask runs; a Timer
 * task rotates it while the screen is resumed. initListeners adds to banners, which initData
 * creates, so initData must run first. On the exit menu item, the session counters in AppConfig
 * and the start time stored on HxApplication are turned into a summary dialog; onDestroy resets
 * them.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvimex.hxticool.adapter.GridPageAdapter;
import com.belvimex.hxticool.model.Option;
import com.belvimex.hxticool.service.NotificationService;
import com.belvimex.hxticool.tools.ActivitySwitcher;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.AnimationLock;
import com.belvimex.hxticool.widget.ScrollLayout;
import com.belvimex.hxticool.widget.SwipeGridView;
import com.belvimex.hxticool.widget.UGallery;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主菜单页
 */
public class LaucherActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	private TextView daysText;
    private RelativeLayout relativeLayout;
    private SwipeGridView pageGrid;
    private LinearLayout pageLayout;
    ScrollLayout scrollLayout;
    TextView pageDots;
    TextView pageNumber;
    private ImageView runImage;
    /**
     * Holds Option entries read by the gallery adapters and by the rotation task; onResume starts
     * rotation only when it is non-empty.
     */
    ArrayList banners;
    UGallery indexGallery;
    private Timer timer = new Timer();
    private TimerTask bannerTask;
    /**
     * grid info
     */
    private GridView infoGridView;
	/**
	 * Passed unchanged to every GridPageAdapter along with its page index.
	 */
	private Integer[] bannerImages={R.drawable.home_zhuanti,R.drawable.home_linian,R.drawable.home_shijuan,R.drawable.home_tongbu,R.drawable.home_vip,R.drawable.home_yingyong,R.drawable.home_step,R.drawable.my_03,R.drawable.my_06};
	private int screenWidth;
	private int screenHeight;
	public Map valueMap;
	Integer[] indicatorIcons = {R.drawable.select, R.drawable.unselect};
	int currentPage = 0;
	/**
	 * pageGrids holds one grid per page, and its index must equal the page number because
	 * createPageGrid reads its grid back by that index.
	 */
	ArrayList pageGrids = new ArrayList();
	/**
	 * allItems is the flat list of item names; pageItems holds one list per page, in chunks of
	 * nine.
	 */
	ArrayList pageItems = new ArrayList();
	ArrayList allItems = new ArrayList();
	boolean reloading = false;
	int startIndex = 0;
	LinearLayout.LayoutParams gridParams;
	Handler handler = new LaucherHandler(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 扑捉返回按键，此方法是屏蔽按键的关键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackPressTime starts at 0, so the first press always shows the toast; a second
			// press within 2000 ms ends the activity and the process.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
	/**
	 * Refreshes the banner gallery and starts background score and answer-upload work. pageGrid
	 * refers only to the grid built most recently, so only that page is redrawn.
	 */
	protected void onRestart() {
		refresh();
		new ScoreRateThread(this).start();
		new Thread(new UploadAnswersTask(this, (byte) 0)).start();
		pageGrid.invalidate();
		super.onRestart();
	}

	public final void updatePageIndicator(int page) {
		// Only page 0 sets a background on pageNumber; any other page clears pageNumber and leaves
		// pageDots unchanged.
		if (page == 0) {
			pageDots.setBackgroundDrawable(null);
			pageNumber.setBackgroundResource(R.drawable.pageid);
		} else {
			pageNumber.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * Each call builds a new layout and grid and appends the grid to pageGrids, then reads it back
	 * with get(page). That is the same grid only if pageGrids held exactly page entries
	 * beforehand, so callers reset the list and build pages from 0 upward.
	 */
	private LinearLayout createPageGrid(int page) {
		pageLayout = new LinearLayout(this);
		pageGrid = new SwipeGridView(this);
		pageGrid.setAdapter(new GridPageAdapter(this,
				(ArrayList)pageItems.get(page), bannerImages, page));
		pageGrid.setNumColumns(3);
		pageGrid.setHorizontalSpacing(5);
		pageGrid.setVerticalSpacing(8);
		pageGrid.setVerticalScrollBarEnabled(false);
		pageGrid.setOnItemClickListener(new MenuItemClickListener(this,page));
		pageGrid.setSelector(R.anim.grid_light);
		pageGrid.setItemActionListener(new ItemActionListener(this));
		pageGrids.add(pageGrid);
		pageLayout.addView((View) pageGrids.get(page), gridParams);
		return pageLayout;
	}

	// 切换到第二个标签页并关闭本页
	static void openSecondTab(LaucherActivity activity) {
		// currentTab is set before switching, so the target screen sees tab name index 1.
		AppConfig.currentTab = (String) AppConfig.tabNames.get(1);
		ActivitySwitcher.switchTo(activity, 1);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppConfig.pageLevel = 0;
		setContentView(R.layout.mani);
		setMainPage(true);
		super.onCreate(savedInstanceState);
		com.umeng.a.a.c(this);
	}

	/**
	 * A cancelled TimerTask cannot be scheduled again, so any earlier task is cancelled and a new
	 * BannerRotateTask is made; it runs at once and then every 3000 ms, so only one rotation task
	 * stays active.
	 */
	final void startBannerTimer() {
		if (timer != null && bannerTask != null) {
			bannerTask.cancel();
		}
		bannerTask = new BannerRotateTask(this, (byte) 0);
		timer.schedule(bannerTask, 0, 3000);
	}

	private LogoutReceiver logoutReceiver;
	private String logTag = "LaucherActivity";

	/**
	 * Clears the start time and the three session counters, so the next session's summary starts
	 * from zero. The sensor listener registered in initData is unregistered here.
	 */
	protected void onDestroy() {
		unregisterReceiver(logoutReceiver);
		if (timer != null) {
			timer = null;
		}
		if (bannerTask != null) {
			bannerTask.cancel();
			bannerTask = null;
		}
		((HxApplication) getApplication()).startTime = "";
		// 静态变量清零
		AppConfig.correctCount = 0;
		AppConfig.choiceCount = 0;
		AppConfig.nonChoiceCount = 0;
		// 通知服务未运行时启动
		if (!TabCheckListener.isServiceRunning("com.belvimex.hxticool.service.NotificationService")) {
			Intent intent = new Intent(context, NotificationService.class);
			context.startService(intent);
		}
		sensorManager.unregisterListener(sensorListener);
		Logger.debug("dasd", "dasda");
		super.onDestroy();
	}
	private String detailText;
	int pendingCount;
	String accuracy;
	private long lastBackPressTime=0;
    /**
     * Rebuilds allItems from the current pages, skipping null and "none" entries. initData then
     * appends AppConfig.menuItems to allItems and repaginates. pageGrids is emptied again before
     * the final loop so each page's index matches its grid, and the view snaps back to the first
     * screen.
     */
    public final void reloadPages(){
    	allItems = new ArrayList();
		for (int i = 0; i < pageItems.size(); i++) {
			for (int j = 0; j < ((ArrayList)pageItems.get(i)).size(); j++) {
				if((((ArrayList)pageItems.get(i)).get(j) != null) &&
						(!((ArrayList)pageItems.get(i)).get(j).equals("none"))){					
					allItems.add(((ArrayList)pageItems.get(i)).get(j).toString());	
				}

			}
		}
		pageGrids = new ArrayList();
		initData();
		scrollLayout.removeAllViews();		
		pageGrids = new ArrayList();
		for (int j = 0; j < AnimationLock.pageCount; j++) {
			scrollLayout.addView(createPageGrid(j));
		}
		
		
		reloading = false;
		scrollLayout.snapToScreen(0);
    }
    
	protected final void initGridView() {
		infoGridView.setAdapter(galleryAdapter);
		// Integer division of the screen width by the banner count; an empty banners list throws
		// ArithmeticException here.
		infoGridView.setColumnWidth(AppConfig.screenWidth / banners.size());
		infoGridView.setHorizontalSpacing(0);
		infoGridView.setVerticalSpacing(0);
		infoGridView.setBackgroundColor(-1);
	}

	GestureDetector gestureDetector;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All OnGestureListener callbacks below return false or do nothing, so gestures here only
		// reach scrollLayout, which gets the same detector in initListeners.
		return gestureDetector.onTouchEvent(event);
	}

	SensorManager sensorManager;
	SensorEventListener sensorListener;
	Vibrator vibrator;
	@Override
	public final void initData() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("logout");
		// reloadPages calls initData again, so the earlier receiver is unregistered first to avoid
		// a double registration.
		if (logoutReceiver != null) {
			unregisterReceiver(logoutReceiver);
		}
		logoutReceiver = new LogoutReceiver(this);
		registerReceiver(logoutReceiver, intentFilter);
        // 记录本次使用的开始时间
		((HxApplication) getApplication()).startTime = ExamJsonParser.currentDateTime();
		String endTime = CacheCleaner.getNextJune7Date();
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(curDate);
		// Both dates are parsed at day precision and the millisecond gap is divided by 86,400,000.
		// For an end date six days after today: 518,400,000 / 86,400,000 = 6 days shown.
		int remainTime = Integer.parseInt(String.valueOf((CacheCleaner.parseDate(endTime).getTime() - CacheCleaner.parseDate(currentDate).getTime()) / (1000 * 3600 * 24)));
		String daysHtml = "<font size=20px color='white'><strong>" +
				remainTime + " </strong></font>"+ "天";
		daysText.setText(Html.fromHtml(daysHtml));
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		banners = new ArrayList();
		for (int i=0;i<AppConfig.menuItems.length;i++){
			allItems.add(AppConfig.menuItems[i]);	
		}
		AnimationLock.init(this);
		gridParams = new LinearLayout.LayoutParams(-1, -1);
		gridParams.topMargin = 10;
		gridParams.rightMargin=10;
		gridParams.leftMargin=10;
		// A non-null pageGrid means pages were built before, so the old ones are removed before
		// new ones are added.
		if (pageGrid != null) {
			scrollLayout.removeAllViews();
		}
		// For example, 20 items give ceil(20/9) = 3 pages holding 9, 9 and 2 items; no items give
		// no pages and no grids.
		AnimationLock.pageCount = (int) Math.ceil((float) allItems.size() / (float) 9);
		pageItems = new ArrayList();
		for (int i = 0; i < AnimationLock.pageCount; i++) {
			pageItems.add(new ArrayList());
			// The upper bound is the smaller of (i+1)*9 and the list size, so for 20 items page 2
			// takes indexes 18 and 19.
			for (int j = i * 9; j < ((i + 1) * 9 > allItems.size() ? allItems
					.size() : (i + 1) * 9); j++) {
				((ArrayList) pageItems.get(i)).add((String) allItems.get(j));
			}
		}
		for (int i = 0; i < AnimationLock.pageCount; i++) {
			scrollLayout.addView(createPageGrid(i));
		}
		//初始化震动、摇一摇等
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);  
        // 传感器管理器  
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);    
        // 注册传感器，第一个参数为传感器监听器，第二个参数是Sensor，第三个参数为每次获取值的频率    
        if (sensorListener != null) {
        	sensorManager.unregisterListener(sensorListener);
        }
        sensorListener = new ShakeSensorListener(this);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);  
	}

	@Override
	protected final void initViews() {
		userButton = (Button) findViewById(R.id.home_user);
		daysText = (TextView) findViewById(R.id.tv_11);
		infoGridView = (GridView) findViewById(R.id.infoshow_gridview);
		relativeLayout = (RelativeLayout) findViewById(R.id.relate);
		scrollLayout = (ScrollLayout) findViewById(R.id.views);
		runImage = (ImageView) findViewById(R.id.run_image);
		indexGallery = (UGallery) findViewById(R.id.index_gallery);
		pageNumber = (TextView)this.findViewById(R.id.tv_page1);
		pageDots = (TextView) findViewById(R.id.tv_page2);
		ViewTreeObserver vto2 = indexGallery.getViewTreeObserver();
		userButton.setOnClickListener(new ShowSettingsClickListener(this));
		// The gallery's tree observer calls this listener before each draw, when the views have
		// sizes.
		vto2.addOnPreDrawListener(new MeasureWidthListener(this));
	}

    boolean tipsHidden =false;
	protected final void initListeners() {
		gestureDetector = new GestureDetector(this);
		scrollLayout.setGestureDetector(gestureDetector);
		preferences = getSharedPreferences("ticool",Context.MODE_PRIVATE);
		// "hide5" defaults to false, so ClearDatabaseThread runs unless a stored true is read;
		// onClearFailed writes false so the next launch tries again.
		tipsHidden = preferences.getBoolean("hide5", false);
        if(!tipsHidden){
        	Thread cct = new ClearDatabaseThread(this);
        	cct.start();
        }
        
        scrollLayout.setOnIndexChangedListener(new IndexChangedListener(this));
		Option option = new Option();
		option.setValue("http://dev.hxpad.com/an/pic/banner2.png");
		option.setKey("0");
		option.setLabel("1");
		option.setExtra("-1");
		// This default entry gives the gallery one item before the AdConfigTask thread delivers
		// server banners through loadBanners.
		banners.add(option);
		indexGallery.setAdapter(new BannerAdapter(this));
		galleryAdapter = new TabIndicatorAdapter(this,this);
		indexGallery.setOnItemSelectedListener(new SpinnerSelectionListener(this));
		indexGallery.setOnItemClickListener(new ItemTypeClickListener(this));
		new Thread(new AdConfigTask(this, (byte) 0)).start();
	}


    public final void loadBanners(String downLoadUrl){
    	
    	// Each line is "value,label,extra", and key is the line's index. Lines with fewer than
    	// three fields are skipped, so "x\na,b,c" yields one Option with key "1". Fields past the
    	// third are ignored.
    	String[] bannerParams = downLoadUrl.split("\n");
		// split returns an empty array only when the text consists only of newlines; in that case
		// the default banner is appended to the existing list.
		if (bannerParams.length <= 0) {
			Option option = new Option();
			option.setValue("http://dev.hxpad.com/an/pic/banner2.png");
			option.setKey("0");
			option.setLabel("1");
			option.setExtra("-1");
			banners.add(option);
		} else {
			// Server banners replace the default banner that initListeners added, all at once, as
			// the rotation timer reads the list meanwhile.
			ArrayList loaded = new ArrayList();
			for (int i = 0; i < bannerParams.length; i++) {
				String[] optionText = bannerParams[i].split(",");
				if (optionText.length < 3) {
					continue;
				}
				Option option = new Option();
				option.setValue(optionText[0]);
				option.setKey(i+"");
				option.setLabel(optionText[1]);
				option.setExtra(optionText[2]);
				loaded.add(option);
			}
			if (!loaded.isEmpty()) {
				banners.clear();
				banners.addAll(loaded);
			}
		}
		// Message 11 is sent whether or not any banner was loaded.
		handler.sendEmptyMessage(11);
	}
	
	TabIndicatorAdapter galleryAdapter;
	protected void onPause() {
		// Rotation stops while paused; onResume builds a fresh task through startBannerTimer.
		if (bannerTask != null) {
			bannerTask.cancel();
		}
		super.onPause();
	}
	

	protected void onResume() {
		if (banners.size() > 0) {
			startBannerTimer();
		}
		super.onResume();
	}
	
	private String getUsedTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	    Date curDate = new Date();
	    Date formerDate = new Date();
	    try {
		 curDate = simpleDateFormat.parse(ExamJsonParser.currentDateTime());
		 // If a parse fails, that date keeps the moment it was created; an empty startTime
		 // therefore gives a result close to "0秒".
		 formerDate = simpleDateFormat.parse(((HxApplication) getApplication()).startTime);
	    } catch (ParseException e) {
		 e.printStackTrace();
    	}
        long diff = curDate.getTime() - formerDate.getTime();
        // The millisecond difference is split into whole units. For example, 3,725,000 ms gives 0
        // days, 1 hour, 2 minutes and 5 seconds, so "1小时2分5秒"; leading zero units are left out.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = diff / (1000 * 60 * 60) - days * 24;
        long minutes = diff / (1000 * 60) - days * 24 * 60 - hours * 60;
        long seconds = diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
        if(days == 0 && hours == 0 && minutes == 0){
        	return seconds + "秒";
        } else if(days == 0 && hours == 0){
        	return minutes + "分" + seconds + "秒";
        } else if(days == 0){
        	return hours + "小时" + minutes + "分" + seconds + "秒";
        } else {
        	return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
        }
	}
	
	private TextView detailView;
	private Button detailButton, exitButton, goButton;
	private Button userButton;

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one case handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "退出").setIcon(R.drawable.exit);
		return true;
	}
	protected Dialog resultDialog;
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			String usedTime = getUsedTime();
			if (AppConfig.choiceCount != 0) {
				double correct = AppConfig.correctCount;
				double pending = AppConfig.choiceCount;
				// Zero correct answers are set to "0.00" directly because the "#.00" pattern would
				// format zero as ".00". Otherwise 7 correct of 9 gives 77.777… formatted as
				// "77.78".
				if (AppConfig.correctCount == 0) {
					accuracy = "0.00";
				} else {
					DecimalFormat fa = new DecimalFormat("#.00");
					accuracy = fa.format(100 * correct / pending);
				}

				detailText = "亲爱的用户:<br></br>"+ "您本次使用的时间为<font color='red'><b>" + 
						usedTime + "</b></font>;共做了<font color='red'><b>" +
						(AppConfig.choiceCount + AppConfig.nonChoiceCount) + "</b></font>道题;<br></br>其中选择题<font color='red'><b>" +
						AppConfig.choiceCount + "</b></font>道（答对<font color='red'><b>" +
						AppConfig.correctCount + "</b></font>道,答错<font color='red'><b>" +
								(AppConfig.choiceCount - AppConfig.correctCount)+ "</b></font>道,正确率<font color='red'><b>" +
										accuracy + "</b></font>%）;" + "<br></br>非选择题<font color='red'><b>" +
												AppConfig.nonChoiceCount + "</b></font>道;<br></br>祝您学习进步！";
			} else {
				// With no choice questions the accuracy part is left out, which also avoids
				// dividing by a zero choiceCount.
				detailText = "亲爱的用户:<br></br>"+ "您本次使用的时间为<font color='red'><b>" + 
				usedTime + "</b></font>;共做了<font color='red'><b>" + (AppConfig.choiceCount + AppConfig.nonChoiceCount) +
				"</b></font>道题;<br></br>其中选择题<font color='red'><b>" +
				AppConfig.choiceCount + "</b></font>道（答对<font color='red'><b>" +
				AppConfig.correctCount + "</b></font>道,答错<font color='red'><b>" +
					(AppConfig.choiceCount - AppConfig.correctCount)+ "</b></font>道）;" + "<br></br>非选择题<font color='red'><b>" +
						AppConfig.nonChoiceCount + "</b></font>道;<br></br>祝您学习进步！";
			}

			View view = View.inflate(this, R.layout.edit_psw, null);
			detailView = (TextView) view.findViewById(R.id.detail);
			detailView.setText(Html.fromHtml(detailText));
			detailButton = (Button) view.findViewById(R.id.bt_detail);
			exitButton = (Button) view.findViewById(R.id.bt_exit);
			goButton = (Button) view.findViewById(R.id.bt_go);
			goButton.setOnClickListener(new DismissClickListener(this));
			exitButton.setOnClickListener(new ExitClickListener(this));
			resultDialog = new Dialog(this, R.style.myDialog);
			resultDialog.setContentView(view);
			resultDialog.show();
			// Cancelling the dialog, like the go button, is handled by listeners bound to this
			// activity.
			resultDialog.setOnCancelListener(new DismissOnCancelListener(this));
			detailButton.setOnClickListener(new ShowDialogClickListener(this));
			break;
		}
		return true;
	}
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	public void onLongPress(MotionEvent arg0) {
		
	}

	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	public void onShowPress(MotionEvent arg0) {
		
	}

	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
	@Override
	protected final void onViewClick(View v) {
		
	}
	
	protected void onStop() {
		 super.onStop();
	}

	final void refresh() {
		((BannerAdapter) indexGallery.getAdapter()).notifyDataSetChanged();
	}

	final void onTaskDone() {
		dismissLoading();
	}

	// 打开专题复习
	final void openKlModule() {
		// currentModule is set before startReview, so the review screen sees module name index 1.
		AppConfig.currentModule = (String) AppConfig.moduleNames.get(1);
		IntentHelper.startReview(this, 1);
	}

	// 清除失败时下次进入再清除
	final void onClearFailed() {
		// Writing false makes initListeners start ClearDatabaseThread again on the next launch.
		preferences.edit().putBoolean("hide5", false).commit();
	}

	
}
