/*
 * Lets the user write up to 500 characters and attach up to three pictures, as notes (mode 4) or
 * homework (mode 5); the mode from the intent picks the title and the upload URL. The
 * index-aligned arrays picPaths, pictureViews and tempImageKeys describe the picture slots.
 * bindViews refills the slots from stored config, and AppConfig.listCount counts the filled ones.
 * uploadPictures sends each picture as a multipart POST signed with an encrypted credentials JSON,
 * collects the returned names in uploadedPics and then starts publishing on a new thread. A face
 * grid can replace the soft keyboard, and resetInputMode switches back.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.FaceAdapter;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.BitmapUtil;
import com.belvimex.hxticool.tools.EncryptUtil;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.StringUtil;
import com.belvimex.hxticool.tools.UploadUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 做作业、发表随手记
 */
public class DohomeworkActivity extends BaseActivity {

	
	
	/** 表单区域 */
	FrameLayout formLayout;

	/** 内容输入框 */	
	EditText contentInput;
	
	/** 答案字数 */
	TextView wordCountView;

	/** 表情选择表格 */
	GridView faceGrid;

	/**表情表格适配器*/
	FaceAdapter faceAdapter;

	/**
	 * The three slot views, in the same order as picPaths and tempImageKeys.
	 */
	private ImageView pictureView1;
	private ImageView pictureView2;
	private ImageView pictureView3;

	/** 相册按钮 */
	private ImageView photoButton;

	/** 清除按钮区域 */
	private LinearLayout clearWordsLayout;

	/** 留言区域 */
	static public LinearLayout messageLayout;

	/** 当前问题ID */
	String questionId;
	/**
	 * questionId, examId, subjectId and dbType are copied from intent extras in onCreate.
	 */
	String examId;
	// 学科id
	String subjectId;
	
	String dbType;
	
	/** 输入法管理器 */
	InputMethodManager inputMethodManager;

	/** 对话框产生器 */
	AlertDialog.Builder dialogBuilder;

	// 页面的上传地址

	String uploadUrl;

	// 对应的标记的key
	String questionTempKey = "temp_Question2";

	//存储临时id的值的key
	String[] tempImageKeys = {"temp_NOtes_image","temp_NOtes_image2","temp_NOtes_image3"} ;
	
	// 上传的图片临时ID
	private File tempFile1;
	private File tempFile2;
	private File tempFile3;

	// 上传的图片临时ID
	File[] tempFiles = { tempFile1, tempFile2, tempFile3 };

	private String choiceLabel1;
	private String choiceLabel2;

	private String choiceLabel3;
	/**
	 * Passed to the insert-image dialog by showPicChoice.
	 */
	String[] choiceLabels = { choiceLabel1, choiceLabel2, choiceLabel3 };

	// 待上传的图片路径
	private String picPath1;
	private String picPath2;
	private String picPath3;
	/**
	 * Built from fields that are null at construction; bindViews and both upload methods work on
	 * this array, where a null entry marks an empty slot.
	 */
	String[] picPaths = { picPath1, picPath2, picPath3 };

	/** 上传成功的图片数量 */
	int uploadCount = 0;
	/**
	 * Collects the picture names returned by the server, each followed by a comma.
	 */
	StringBuffer uploadedPics = new StringBuffer();


	/** 上传图片视图集合 */
	View[] pictureViews;

	/** 表情按钮点击监听器 */
	private View.OnClickListener faceClickListener = new FaceClickListener(this);

	/** 相册按钮点击监听器 */
	private View.OnClickListener photoClickListener = new PhotoClickListener(this);

	/** 清除按钮点击监听器 */
	private View.OnClickListener clearClickListener = new ClearClickListener(this);

	/** 图片视图长按监听器 */
	private View.OnLongClickListener pictureLongClickListener = new PictureLongClickListener(
			this);
	/**
	 * Click listener shared by the three picture views; their long clicks go to
	 * pictureLongClickListener.
	 */
	private View.OnClickListener pictureClickListener = new PictureClickListener(this);
	/** 发布按钮点击监听器 */
	private View.OnClickListener publishClickListener = new HomeworkSaveClickListener(this);
	/** 消息Handler */
	final Handler uiHandler = new UiHandler(this);
	/**
	 * Stays 0 until onCreate reads the "mode" extra; initData acts only on 4 or 5.
	 */
	int mode = 0;
	// 是指该activity的标题
	private TextView titleView;
	// 返回按钮
	private ImageView backButton;
	// 发布按钮
	private Button publishButton;

	/**
	 * 显示留言区域，隐藏表单，并按所选项启动提交线程
	 */
	static void startSubmit(DohomeworkActivity activity, int which) {
		// messageLayout is static, so this reaches the layout bound by the most recent bindViews.
		// A which of 0 starts FirstModeTask and 1 starts SecondModeTask; any other value only
		// swaps the layouts.
		messageLayout.setVisibility(View.VISIBLE);
		activity.formLayout.setVisibility(View.GONE);
		switch (which) {
		case 0:
			new FirstModeTask(activity).start();
			break;
		case 1:
			new SecondModeTask(activity).start();
			break;
		default:
			break;
		}
	}

	/**
	 * 重置输入模式，关闭输入方式相关视图
	 */
	final void resetInputMode() {
		// A null tag on faceButton marks keyboard mode and the value 1 marks face-grid mode.
		faceButton.setImageResource(R.drawable.paint_pen);
		faceButton.setTag(null);
		faceGrid.setVisibility(View.GONE);
	}

	// 选择笔的图片
	ImageView faceButton;

	/** 当前上下文 */
	public static Context instance;
	String content;

	/** 逐张上传图片，全部上传完成后发布 */
	static void uploadPictures(DohomeworkActivity activity) {
		try {
			for (int i = 0; i < activity.picPaths.length; i++) {
				String path = activity.picPaths[i];
				// Empty slots are skipped, so with slots 1 and 3 filled two files are sent in slot
				// order.
				if (path != null) {
					String fileName = UploadUtil.getFileName(path);
					String url = activity.uploadUrl;
					Log.i("tag", "看文件名1-----" + fileName);
					Log.i("tag", "看文件名2-----" + path);
					Map map = new HashMap<>();
					// Only token, username and logintype go into the signed JSON; logintype is
					// stored as the number 1, the other two as strings.
					map.put("token", AppConfig.currentUser.getToken());
					map.put("username", AppConfig.currentUser.getUserName());
					map.put("logintype", "1");
					JSONObject object = new JSONObject();
					if (!map.isEmpty()) {
						for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
							// logintype以数字形式提交
							if (((String) entry.getKey()).equals("logintype")) {
								object.put((String) entry.getKey(), Integer.parseInt((String) entry.getValue()));
								continue;
							}
							object.put((String) entry.getKey(), entry.getValue());
						}
					}
					// The encrypted JSON text becomes the Digest value of the Authorization
					// header.
					String digest = EncryptUtil.encrypt(object.toString());
					String response = null;
					try {
						HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
						// Streams the body in 1048576-byte (1 MiB) chunks instead of buffering it
						// whole; only the connect timeout of 5000 ms is set.
						connection.setChunkedStreamingMode(1048576);
						connection.setDoInput(true);
						connection.setDoOutput(true);
						connection.setUseCaches(false);
						connection.setRequestMethod("POST");
						connection.setRequestProperty("Connection", "Keep-Alive");
						connection.setRequestProperty("Charset", "UTF-8");
						connection.setRequestProperty("Content-Type",
								new StringBuilder("multipart/form-data;boundary=").append("******").toString());
						connection.setRequestProperty("Authorization", "Digest " + digest);
						connection.setConnectTimeout(5000);
						DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
						// Multipart body: the opening boundary, a part header naming field mypic
						// with the file name after the last slash, a blank line, the raw file
						// bytes, then CRLF and the closing boundary with trailing dashes.
						stream.writeBytes(new StringBuilder(String.valueOf("--")).append("******").append("\r\n")
								.toString());
						stream.writeBytes("Content-Disposition: form-data;Content-Type: image/jpeg;name=\"mypic\"; filename=\""
								+ path.substring(path.lastIndexOf("/") + 1) + "\"\r\n");
						stream.writeBytes("\r\n");
						FileInputStream fileStream = new FileInputStream(path);
						// File bytes are copied through an 8388608-byte (8 MiB) buffer until read
						// returns -1.
						byte[] buffer = new byte[8388608];
						while (true) {
							int read = fileStream.read(buffer);
							if (read == -1) {
								fileStream.close();
								stream.writeBytes("\r\n");
								stream.writeBytes(new StringBuilder(String.valueOf("--")).append("******").append("--")
										.append("\r\n").toString());
								stream.flush();
								int responseCode = connection.getResponseCode();
								InputStream inputStream = connection.getInputStream();
								InputStreamReader reader = new InputStreamReader(inputStream, "utf-8");
								// Only the first line of the response is read, and it is later
								// parsed as JSON.
								response = new BufferedReader(reader).readLine();
								System.out.println(new StringBuilder(String.valueOf(response)).append(responseCode).toString());
								stream.close();
								inputStream.close();
								break;
							}
							stream.write(buffer, 0, read);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Printed and rethrown, so the failing picture stops the loop and no
						// publish thread starts.
						throw e;
					}
					String pic = new JSONObject(response).getString("pic");
					// uploadCount grows for every parsed response, before the "null" check.
					activity.uploadCount++;
					if ("null".equals(pic)) {
						throw new Exception();
					}
					// Two pictures answered with a.jpg and b.jpg leave uploadedPics as
					// "a.jpg,b.jpg,".
					activity.uploadedPics.append(new StringBuilder(String.valueOf(pic)).append(",").toString());
				}
			}
			// Publishing starts only after every non-null slot has uploaded without an exception.
			new Thread(new PublishRunnable(activity, (byte) 0)).start();
		} catch (Throwable thrown) {
			// Any Throwable leaves through rethrow unchanged, so callers get the original
			// exception without wrapping.
			throw rethrow(thrown);
		}
	}

	/** 切换表情表格与输入法 */
	static void toggleFaceInput(DohomeworkActivity activity) {
		activity.faceButton.setTag(Integer.valueOf(1));
		if (activity.faceButton.getTag() == null) {
			// Face mode: hides the keyboard, shows the keyboard icon, sets the tag to 1 and shows
			// the grid.
			activity.inputMethodManager.hideSoftInputFromWindow(activity.contentInput.getWindowToken(), 0);
			activity.faceButton.setImageResource(R.drawable.widget_bar_keyboard);
			activity.faceButton.setTag(Integer.valueOf(1));
			activity.faceGrid.setVisibility(View.VISIBLE);
		} else {
			// Keyboard mode: shows the keyboard for the content box, then restores the pen icon,
			// clears the tag and hides the grid.
			activity.inputMethodManager.showSoftInput(activity.contentInput, 0);
			activity.resetInputMode();
		}
	}

	/** 笔记图片上传（FirstModeTask、SecondModeTask） */
	final void uploadImages() {
		uploadPicturesByUtil(this);
	}

	/** 作业图片上传（HomeworkSaveTask） */
	final void saveHomeworkPics() {
		uploadPictures(this);
	}

	/** 通过上传工具逐张上传图片 */
	static void uploadPicturesByUtil(DohomeworkActivity activity) {
		// Sends each non-null slot through UploadUtil; unlike uploadPictures, it neither fills
		// uploadedPics nor starts publishing.
		for (int i = 0; i < activity.picPaths.length; i++) {
			String path = activity.picPaths[i];
			if (path != null) {
				UploadUtil.upload(path, UploadUtil.getFileName(path), activity.uploadUrl);
			}
		}
	}

	@Override
	protected final void bindViews() {
		// 绑定页面控件
		titleView = (TextView) findViewById(R.id.title);
		formLayout = (FrameLayout) findViewById(R.id.question_pub_form);

		backButton = (ImageView) findViewById(R.id.back_id);
		messageLayout = (LinearLayout) findViewById(R.id.question_pub_message);
		pictureView1 = (ImageView) findViewById(R.id.question_pub_image);
		pictureView2 = (ImageView) findViewById(R.id.question_pub_image2);
		pictureView3 = (ImageView) findViewById(R.id.question_pub_image3);
		publishButton = (Button) findViewById(R.id.fabu_id);
		contentInput = (EditText) findViewById(R.id.question_pub_content);
		faceButton = (ImageView) findViewById(R.id.question_pub_footbar_face);
		photoButton = (ImageView) findViewById(R.id.question_pub_footbar_photo);
		clearWordsLayout = (LinearLayout) findViewById(R.id.question_pub_clearwords);
		wordCountView = (TextView) findViewById(R.id.question_pub_numberwords);
		
		// 初始化有关监听器
		backButton.setOnClickListener(new CloseClickListener(this));
		publishButton.setOnClickListener(publishClickListener);
		pictureView1.setOnLongClickListener(pictureLongClickListener);
		pictureView2.setOnLongClickListener(pictureLongClickListener);
		pictureView3.setOnLongClickListener(pictureLongClickListener);
		pictureView1.setOnClickListener(pictureClickListener);
		pictureView2.setOnClickListener(pictureClickListener);
		pictureView3.setOnClickListener(pictureClickListener);
		faceButton.setOnClickListener(faceClickListener);
		photoButton.setOnClickListener(photoClickListener);
		clearWordsLayout.setOnClickListener(clearClickListener);
		// 图片视图集合
		pictureViews = new View[] { pictureView1, pictureView2, pictureView3 };
		contentInput.addTextChangedListener(new InputLimitWatcher(this));
		contentInput.setOnClickListener(new ContentClickListener(this));
		// Caps the content at 500 characters.
		InputFilter[] filters = { new InputFilter.LengthFilter(500) };
		contentInput.setFilters(filters);
		IntentHelper.setEmojiText(this, contentInput, questionTempKey);
		// listCount is reset here and raised once per restored picture, so it counts filled slots;
		// the loop below indexes pictureViews, which must already be set above.
		AppConfig.listCount = 0;
		// 初始化图片信息
		for (int i = 0; i < 3; i++) {
			String s = ((HxApplication) getApplication())
					.getConfig(tempImageKeys[i]);
			// A slot is restored only if its stored path is non-empty and decodes to a bitmap; for
			// example, saved pictures in slots 1 and 3 give listCount 2 and show views 1 and 3.
			if (!StringUtil.isEmpty(s)) {
				Bitmap b = BitmapUtil.loadBitmap(s);
				if (b != null) {
					picPaths[i] = s;
					tempFiles[i] = new File(s);
					((ImageView) pictureViews[i]).setImageBitmap(b);
					((ImageView) pictureViews[i]).setVisibility(View.VISIBLE);
					AppConfig.listCount++;
				}
			}
		}

		// 表情视图
		faceAdapter = new FaceAdapter(this);
		faceGrid = (GridView) findViewById(R.id.question_pub_faces);
		faceGrid.setAdapter(faceAdapter);
		faceGrid.setOnItemClickListener(new FaceItemClickListener(this));
		
	}

	@Override
	protected final void handleClick(View v) {

	}

	/** 展示对话框，显示上传相关选项 */
	public final void showPicChoice(CharSequence[] idx) {
		// The dialog opens only when listCount is neither 3 nor 100; either of those values shows
		// the limit toast instead.
		if (AppConfig.listCount != 3 && AppConfig.listCount != 100) {
			IntentHelper.showInsertImageDialog(this, idx, choiceLabels);
		} else {
			IntentHelper.showToast(activityContext, "最多只能上传3张图片");
		}
	}

	

	@Override
	protected final void initData() {
		// A mode other than 4 or 5 leaves the title unchanged and uploadUrl null.
		dbManager = new DbManager(activityContext);

		// 该页面用于做作业或随手记
		if (mode == 4) {
			// 随手记
			titleView.setText("随手记");

			// 随手记的上传地址
			uploadUrl = "http://dev.homework.example/restAPI3.0/notes_exercise?action=pic_upload&_method=POST&filename=";
		} else if (mode == 5) {

			titleView.setText("作业");
			// 作业的上传地址
			uploadUrl = "http://dev.homework.example/student/hx_20@13_paid_pic/action.php";
			
		} 

	}

	
	@Override
	protected final void initListeners() {
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are acted on; the request code and data go to a new UploadThread
		// together with an UploadCallback.
		if (resultCode == RESULT_OK) {
			UploadCallback callback = new UploadCallback(this);
			// 开线程做上传操作
			UploadThread uploadThread = new UploadThread(this, requestCode, data, callback);
			uploadThread.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dohomework);
		setNoTitle(true);
		// Static reference to the live activity, cleared again in onDestroy.
		instance = this;
		// 初始对话框构造器
		dialogBuilder = new AlertDialog.Builder(this);
		// 获取输入法管理器
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 获取问题id

		questionId = getIntent().getStringExtra("ti_id");
		examId = getIntent().getStringExtra("exam_id");
		// mode defaults to 0 when the extra is missing; all these extras are read before
		// super.onCreate.
		mode = getIntent().getIntExtra("mode", 0);
		subjectId = getIntent().getStringExtra("subject_id");
		dbType = getIntent().getStringExtra("dbtype");
		super.onCreate(savedInstanceState);
	}



	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}



	/**
	 * 返回按键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 如果是返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 如果表情表格可见，则恢复输入模式
			if (faceGrid.getVisibility() == View.VISIBLE) {
				// Back with the face grid open closes the grid and consumes the key; otherwise the
				// activity finishes and the base key handling runs.
				resetInputMode();
				// 否则退出页面
			} else {
				finish();
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果表情表格可见
		if (faceGrid.getVisibility() == View.VISIBLE) {
			// The screen comes back in keyboard mode rather than with the face grid showing.
			resetInputMode();
		}
	}

	/** 将受检异常原样抛出 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so any
		// Throwable, checked or not, is thrown as it is; the RuntimeException return type only
		// lets callers write throw rethrow(x).
		throw (T) thrown;
	}

}
