/*
 * Shows one question at a time from a list in two WebViews: the main view renders the question's
 * url and kind fields, and the view in the sliding drawer renders its group field. The current
 * position is index. The prev and next buttons change it and post messages 0 and 1 to a Handler,
 * which calls back into handleMessage to rebuild both pages. initListeners configures both
 * WebViews, shows a progress dialog and starts the question loader on a background thread. The
 * prev and next buttons can be dragged up and down together; their height is saved in preferences
 * and restored on start.
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

public class CheckItemActivity extends BaseActivity implements Handler.Callback,View.OnTouchListener{
	
	/** 答题页面引导图 */
	String htmlStartPath = "file:///android_asset/more/images/htmlstart.png";

	/** 返回按钮 */
	ImageButton homeBackButton;

	/** 题组按钮 */
	Button handleButton;

	/** 抽屉 */
	SlidingDrawer drawer;
	
	/** 工具栏按钮 */
	private ImageButton bigButton,shareButton,saveButton,doWorkButton,errorButton;

	/** 题目的webView*/
	WebView questionView;
	
	/** 题组的WebView*/
	private WebView notesView;
	
	/**
	 * Feedback dialog; a new one is built on each tap of the error button while online, replacing
	 * the previous reference.
	 */
	Dialog adviceDialog ;
	
	EditText adviceInput;
	
	//提交建议按钮
	private Button adviceOkButton,adviceCancelButton;
	/** 顶部标题框 */
	String titleBgPath = "file:///android_asset/more/images/title_bg.png";
	
	/** 题目列表 */
	List<ContentInfo> questions;
	
	/** 每个知识点的id */
	String knowledgeId;

	/** 是否发生拖动 **/
	boolean dragged = false;
	
	/** 移动的起始坐标 **/
	int touchStartY;
	
	/** 按下时的Y坐标 */
	private int pressedY;

	
	/** 題目號 **/
	int index = 0;
	
	/** 科目 */
	int subject;
	
	/** 屏幕宽度 */
	private int screenWidth;

	/** 屏幕高度 */
	private int screenHeight;
	
	/** 上一题、下一题按钮 */
	Button prevButton,nextButton;

	private Context context;
	
	/**
	 * Created in initData with this activity as its callback, so messages sent to it from any
	 * thread are handled by handleMessage on the looper of the thread that created it.
	 */
	Handler handler;
	
	@Override
	protected final void bindViews() {
		homeBackButton = (ImageButton) findViewById(R.id.home_back);
		handleButton = (Button) findViewById(R.id.handle);
		
		drawer = (SlidingDrawer)findViewById(R.id.slidingdrawer);
		// context is the activity itself and is used for the toast in handleMessage case 100.
		context = this;
		notesView = (WebView) findViewById(R.id.wv_webview);
		
		questionView = (WebView) findViewById(R.id.WebView01);
		bigButton = (ImageButton) findViewById(R.id.big_but);
		shareButton = (ImageButton) findViewById(R.id.share_but);
		saveButton = (ImageButton) findViewById(R.id.save_but);
		doWorkButton = (ImageButton) findViewById(R.id.dowork_but);
		errorButton = (ImageButton) findViewById(R.id.error_but);
		homeBackButton = (ImageButton) findViewById(R.id.home_back);
		prevButton = (Button) findViewById(R.id.answer_up1);
		nextButton = (Button) findViewById(R.id.answer_next1);
		
		
		
	}

	/**封装的设置webview*/
	private void configureWebView(WebView wv){
		try {
			// Each WebView gets JavaScript, UTF-8 as the default text encoding, built-in zoom
			// controls and the narrow-column layout; any exception in these steps is only printed.
			wv.getSettings().setJavaScriptEnabled(true);
			wv.getSettings().setDefaultTextEncodingName("utf-8");
			wv.getSettings().setBlockNetworkImage(false);
			wv.getSettings().setBuiltInZoomControls(true);
			wv.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
			// The drawable background is set after the transparent colour, so the drawable is what
			// remains.
			wv.setBackgroundResource(R.drawable.background);
			wv.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			wv.setWebViewClient(new PageWebClient(CheckItemActivity.this, wv));
		} catch (Exception e) {

			e.printStackTrace();

		}

		// Outside the try, so caching is turned off even if an earlier setting throws.
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId()) {
		
		case R.id.big_but:
			// Zooms only the question page; the notes drawer keeps its scale.
			questionView.zoomIn();
			
			break;
			case R.id.save_but:
				// Saving runs on its own thread, off the UI thread.
				new Thread(new SaveRunnable(this)).start();
			
				break;	
				case R.id.dowork_but:
					// With offlineMode 1 homework cannot be started; otherwise the current
					// question's key, url, priority (as text) and footer are handed on together
					// with the fixed value 4.
					if (AppConfig.offlineMode == 1) {
						IntentHelper.showToast(activityContext, "离线模式不可使用");
						
					}
					else {
					IntentHelper.startDoHomework(this, ((ContentInfo) questions.get(index)).getKey(), 4, ((ContentInfo) questions.get(index)).getUrl(), ((ContentInfo) questions.get(index)).getPriority()+"", ((ContentInfo) questions.get(index)).getFooter());
				}
					break;
				case R.id.error_but:
					// Feedback is offered only when offlineMode is 0; in any other mode the tap
					// does nothing.
					if (AppConfig.offlineMode == 0) {
					View adviceView = View.inflate(this, R.layout.edit_advice, null);
					adviceInput = (EditText) adviceView.findViewById(R.id.et_protect_confirm);
					adviceOkButton = (Button) adviceView.findViewById(R.id.bt_protect_edit_ok);
					adviceCancelButton = (Button) adviceView.findViewById(R.id.bt_protect_eidt_cancle);
					adviceCancelButton.setOnClickListener(new AdviceCancelListener(this));
					adviceOkButton.setOnClickListener(new AdviceOkListener(this));
					adviceDialog = new Dialog(this, R.style.dialog);
					adviceDialog.setContentView(adviceView);
					adviceDialog.show();
				}
					break;
			case R.id.answer_up1:
				// Moves back only from positions above 0; messages 0 and 1 then redraw the
				// question page and the notes page for the new index.
				if (index > 0) {
					index = index - 1;
					handler.sendEmptyMessage(0);
					handler.sendEmptyMessage(1);
				} else {
					IntentHelper.showToast(activityContext, "已经是第一题！");
				}
				break;

			case R.id.answer_next1:
				// The upper bound is size minus 1, so with an empty list the toast shows and index
				// stays 0.
				if (index < questions.size() - 1) {
					index = index + 1;
					handler.sendEmptyMessage(0);
					handler.sendEmptyMessage(1);
				} else {
					IntentHelper.showToast(activityContext, "已经是最后一题！");
				}
				break;
			case R.id.home_back:
				finish();
				break;
			
			default:
				break;
		}
	}
	
	@Override
	protected final void initData() {
		handler = new Handler(this);
		// knowledgeId and subject come from the starting intent; a missing subject becomes 0.
		knowledgeId = getIntent().getStringExtra("knowledge_id");
		subject = getIntent().getIntExtra("subject",0);
		// Starts empty; handleMessage cases 0 and 1 read questions.get(index), so they need at
		// least index+1 entries.
		questions = new ArrayList();
	}

	@Override
	protected final void initListeners() {
		bigButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		doWorkButton.setOnClickListener(this);
		errorButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		// Prev and next also get touch handling, which lets them be dragged and suppresses the
		// click after a drag.
		prevButton.setOnTouchListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setOnTouchListener(this);
		homeBackButton.setOnClickListener(this);
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		// Both WebViews are configured before loading begins; the notes view then replaces its
		// background with the drawer's.
		configureWebView(questionView);
		configureWebView(notesView);
		notesView.setBackgroundResource(R.drawable.sliding_menu_bg);
		// The dialog stays up until handleMessage receives a code that dismisses it, such as 0,
		// 100, 12 or one of the error codes.
		showProgressDialog();
		new Thread(new LoadQuestionsRunnable(this)).start();
	}
	
	
	
	/** 消息处理 */
	@Override
	public boolean handleMessage(Message msg) {
		// Code 100 closes the screen because the knowledge point has no questions; 0 and 1 render
		// the current question; the others only dismiss the dialog and/or show a result toast. The
		// method returns false in every case.
		switch (msg.what) {

		case 100:
			dismissProgressDialog();
			IntentHelper.showToast(context, "该知识点下没有试题!");
			finish();
			break;
		case 0:
			// The question page puts the guide image before the question's url field, then shows
			// its kind field in a bordered box; it is loaded with a null base URL.
			dismissProgressDialog();
			// 加载question页面
			questionView.loadDataWithBaseURL(null,
							"<html><header>\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script language='javascript'>function demo1() {android.show();}</script></header><body style='background:#f3f3f3;'><div style=\"font-family:ee\"><P><div style=\"font-size:18px;\" ><image src=\"" + htmlStartPath + "\"/>" +
									((ContentInfo) questions.get(index)).getUrl()+"</P></div><div style=\"border:1px background:#ffffff; " +
									"border:solid #bdbdbd;padding:10px 10px 10px 10px; \">"+ ((ContentInfo) questions.get(index)).getKind()
									+ "</div></body></html>", "text/html", "utf-8", null);
			break;
		// The notes page, shown in the drawer, wraps only the current question's group field; this
		// case leaves the progress dialog as it is.
		case 1:
			// 加载notes页面
			notesView.loadDataWithBaseURL(null,
					"<html><header>\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /></header><body background-repeat:no-repeat;><div style=\"font-family:ee\";padding:10px 10px 10px 10px;><P><div style=\"font-size:18px;\" ></P></div><div style=padding:20px 20px 20px 20px;\">"
							+ ((ContentInfo) questions.get(index)).getGroup()
							+ "</div></body></html>", "text/html", "utf-8", null);
			break;
		case 12:
			dismissProgressDialog();
			break;
		case 4:
			IntentHelper.showToast(activityContext, "保存成功");
			break;
		case 102:
			dismissProgressDialog();
			IntentHelper.showToast(activityContext, "反馈成功");
			break;
		case 103:
			dismissProgressDialog();
			IntentHelper.showToast(activityContext, "反馈失败");
			break;
		case 6:
			dismissProgressDialog();
			IntentHelper.showToast(activityContext, "网络出错");
			break;
		case 11:
			dismissProgressDialog();
			// An obj of "1" means the error book; any other value means the good book.
			if(msg.obj.toString().equals("1")){
				IntentHelper.showToast(activityContext, "错题本中已经存在该题！");
			}
			else{
				IntentHelper.showToast(activityContext, "好题本中已经存在该题！");
			}
			break;
		}
		return false;
	}
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		// The layout is set before super.onCreate; prevButton and nextButton are read after it, so
		// they must be bound by then.
		setContentView(R.layout.checkitemactivity);
		super.onCreate(savedInstanceState);
		screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		preferences = this.getSharedPreferences("ticool", Context.MODE_PRIVATE);
		// Restores the last saved height stored under "yy" in the "ticool" preferences, defaulting
		// to half the screen height (400 on an 800-pixel screen); both buttons get the same top
		// margin so they stay level.
		int moveButtonYPosition = preferences.getInt("yy", screenHeight/2);
		RelativeLayout.LayoutParams prev_param = (RelativeLayout.LayoutParams) prevButton.getLayoutParams();
		RelativeLayout.LayoutParams next_param = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
		prev_param.topMargin = moveButtonYPosition;
		prevButton.setLayoutParams(prev_param);
		next_param.topMargin = moveButtonYPosition;
		nextButton.setLayoutParams(next_param);
	
	}
	
	
	@Override
	protected void onDestroy() {
		// Clears the cache and history of both pages before the base class teardown runs.
		if (questionView != null) {
			questionView.clearCache(true);
			questionView.clearHistory();
		}
		if (notesView != null) {
			notesView.clearCache(true);
			notesView.clearHistory();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		// 手势按下
		case MotionEvent.ACTION_DOWN:
			// A new press starts out as a tap; pressedY keeps the press point for the drag test,
			// and touchStartY is the reference for each move step.
			dragged = false;
			// 记录初始坐标
			pressedY = ((int) event.getRawY());
			// 获取起始坐标
			touchStartY = (int) event.getRawY();

			break;
		// 手势移动
		case MotionEvent.ACTION_MOVE:
			// 获取当前坐标
			event.getRawX();
			int Y = (int) event.getRawY();
			// 计算位置偏移
			int dy = Y - touchStartY;

			int left;
			int right;
			int top;
			int bottom;
			int nextLeft;
			int nextRight;
			// Whichever button is touched, both move: the touched one supplies top and bottom, and
			// each keeps its own left and right.
			if (v.getId() == R.id.answer_up1) {
				left = prevButton.getLeft();
				right = prevButton.getRight();
				top = prevButton.getTop();
				bottom = prevButton.getBottom();

				// next_button位置随之变化
				nextLeft = nextButton.getLeft();
				nextRight = nextButton.getRight();

			} else {
				// next_button位置变化
				nextLeft = nextButton.getLeft();
				nextRight = nextButton.getRight();
				top = nextButton.getTop();
				bottom = nextButton.getBottom();

				// prev_button位置随之变化
				left = prevButton.getLeft();
				right = prevButton.getRight();
			}
			// 计算新坐标
			int newtop = top + dy;
			// Example: top 300, bottom 360 and a finger moved 50 down give 350 and 410; on an
			// 800-pixel screen 410+10 fits, so both buttons move. A step that would go above 0 or
			// within 10 pixels of the bottom edge is dropped.
			int newbottom = bottom + dy;

			// 避开屏幕外
			if (left < 0 || right > screenWidth || newtop < 0
					|| (newbottom + 10 > screenHeight)) {
				break;
			}
			// 用layout方式设置位置
			prevButton.layout(left, newtop, right, newbottom);
			nextButton.layout(nextLeft, newtop, nextRight, newbottom);

			// The reference advances only after an accepted move, so a dropped step is measured
			// again from the last accepted point.
			touchStartY = (int) event.getRawY();


			break;
		// 手势松开
		case MotionEvent.ACTION_UP:
			// 移动距离20以上，判定为拖拽

			if (Math.abs((int) event.getRawY() - pressedY) > 20) {
				// More than 20 pixels between press and release counts as a drag.
				dragged = true;
			}

			// The next button's current top is saved on every release, drag or tap, and onCreate
			// reuses it as the top margin.
			int Y1 = nextButton.getTop();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("yy", Y1);
			editor.commit();
			if (dragged) {
				// After a drag the pressed state is cleared and returning true consumes the
				// release, so the click does not fire; a tap returns false and the click goes
				// ahead.
				v.setPressed(false);
				return true;
			}
			break;
		}

		return false;
	}
}
