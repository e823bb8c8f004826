/*
 * Compose screen for posting a question or a comment, chosen by the "mode" intent extra. It has a
 * text box capped at 200 characters, an emoji grid that alternates with the soft keyboard, and up
 * to three attached photos. Picked photos return through onActivityResult and are processed on
 * ImageProcessThread, while images stored under the tempKeys config entries are reloaded when the
 * views are built. photoFiles, photoPaths, savedPaths, photoViews and tempKeys share one slot
 * index, and AppConfig.listCount counts the filled slots. The faceToggle tag is the open/closed
 * flag of the emoji panel.
 */
package com.belvimex.hxticool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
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
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.AppException;
import com.belvimex.hxticool.tools.BitmapUtil;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.StringUtil;
import com.belvimex.hxticool.tools.UploadUtil;

import java.io.File;

public class BangBangPub extends BaseActivity {
	InputMethodManager inputMethodManager;
	private TextView titleView;
	FaceAdapter faceAdapter;
	private GridView faceGrid;
    FrameLayout formLayout;
	private ImageView backButton;
	Button submitButton;
	/**
	 * Static, so it is shared by all instances and reassigned each time initViews runs.
	 */
	public static LinearLayout messageLayout;
	EditText contentEdit;
	ImageView faceToggle;
	private ImageView photoButton;
	private LinearLayout clearLayout;

	TextView wordCountView;
	private ImageView photoImage1;
	private ImageView photoImage2;
	private ImageView photoImage3;
	/**
	 * Base target handed to UploadUtil.upload for each saved image; the file name is passed as a
	 * separate argument.
	 */
	String uploadUrl = "http://dev.upload.example/restAPI3.0/user_question?action=pic_upload&_method=POST&filename=";
	private File photoFile1;
	private File photoFile2;
	private File photoFile3;
	private String photoPath1;
	private String photoPath2;
	private String photoPath3;
	private String photoUrl1;
	private String photoUrl2;
	private String photoUrl3;

	/**
	 * The photo fields are still null when these initializers run, so every slot of the three
	 * arrays starts null. initViews fills savedPaths and photoFiles for the images it restores.
	 */
	File[] photoFiles = new File[] { photoFile1, photoFile2, photoFile3 };
	String[] photoPaths = new String[] { photoPath1, photoPath2, photoPath3 };
	String[] savedPaths = new String[] { photoUrl1, photoUrl2,
			photoUrl3 };
	/**
	 * Refers to the live instance from onCreate until onDestroy sets it back to null.
	 */
	public static Context context;
	String lastPath;
	String targetId;
	/**
	 * Filled in initViews in the same slot order as tempKeys and savedPaths.
	 */
	View[] photoViews;
	// 0 或 1 为发布问题，其余为发布评论
	int mode = 0;
	String tempName = "temp_Question";
	/**
	 * One config key per slot; for example, slot 1 reads "temp_Question_image2".
	 */
	String[] tempKeys = new String[] { this.tempName + "_image",
			this.tempName + "_image2", this.tempName + "_image3" };

	private View.OnClickListener clearClickListener = new PubInsertClickListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultData) {
		// Results other than RESULT_OK are ignored. Otherwise the work runs on a new thread that
		// reports to ImageLoadHandler, and requestCode is forwarded unchanged.
		if (resultCode == RESULT_OK) {
			ImageLoadHandler handler = new ImageLoadHandler(this);
			new ImageProcessThread(this, requestCode, resultData, handler)
					.start();
		}
	}

	private View.OnClickListener imageClickListener = new PubSaveClickListener(
			this);

	private View.OnClickListener faceClickListener = new PubRefreshListener(
			this);

	final void toggleFacePanel() {
		// A null tag means the panel is closed. Opening hides the keyboard, shows the keyboard
		// icon and sets the tag. Closing shows the keyboard and resets everything through
		// hideFacePanel.
		if (faceToggle.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(contentEdit
					.getWindowToken(), 0);
			faceToggle.setImageResource(R.drawable.widget_bar_keyboard);
			faceToggle.setTag(1);
			faceGrid.setVisibility(View.VISIBLE);
		} else {
			inputMethodManager.showSoftInput(contentEdit, 0);
			hideFacePanel();
		}
	}

	final void hideFacePanel() {
		// Resets the icon, tag and grid together so the tag always matches the grid's visibility.
		// It leaves the keyboard alone.
		faceToggle.setImageResource(R.drawable.widget_bar_face);
		faceToggle.setTag(null);
		faceGrid.setVisibility(View.GONE);
	}

	private View.OnClickListener photoClickListener = new PubAttachClickListener(
			this);

	private View.OnLongClickListener photoLongClickListener = new PubLongClickListener(
			this);
	final Handler handler = new PublishResultHandler(this);
	private View.OnClickListener submitClickListener = new SubmitClickListener(
			this);

	static void uploadImages(BangBangPub pub) {
		// Walks the three slots in order and uploads each non-null saved path under its own file
		// name. With slots 0 and 2 filled this makes two uploads.
		for (int i = 0; i < pub.savedPaths.length; i++) {
			String path = pub.savedPaths[i];
			if (path != null) {
				UploadUtil.upload(path, UploadUtil.getFileName(path), pub.uploadUrl);
			}
		}
	}

	static void checkLogin(BangBangPub pub) throws Exception {
		// Throws when there is no user info or its token is empty, so the caller's remaining steps
		// are skipped unless it catches the exception.
		if (pub.userInfo == null || StringUtil.isEmpty(pub.userInfo.getToken())) {
			throw AppException.create();
		}
	}

	// 先标记面板为已打开，再切换，即收起表情面板并弹出键盘
	static void showKeyboard(BangBangPub pub) {
		pub.faceToggle.setTag(1);
		pub.toggleFacePanel();
	}

	@Override
	protected final void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		formLayout = (FrameLayout) findViewById(R.id.question_pub_form);
		backButton = (ImageView) findViewById(R.id.back_id);
		messageLayout = (LinearLayout) findViewById(R.id.question_pub_message);
		photoImage1 = (ImageView) findViewById(R.id.question_pub_image);
		photoImage2 = (ImageView) findViewById(R.id.question_pub_image2);
		photoImage3 = (ImageView) findViewById(R.id.question_pub_image3);
		submitButton = (Button) findViewById(R.id.fabu_id);
		contentEdit = (EditText) findViewById(R.id.question_pub_content);
		faceToggle = (ImageView) findViewById(R.id.question_pub_footbar_face);
		photoButton = (ImageView) findViewById(R.id.question_pub_footbar_photo);
		clearLayout = (LinearLayout) findViewById(R.id.question_pub_clearwords);
		wordCountView = (TextView) findViewById(R.id.question_pub_numberwords);
		faceToggle.setImageResource(R.drawable.widget_bar_face);
		backButton.setOnClickListener(new FinishClickListener(this));
		submitButton.setOnClickListener(submitClickListener);
		photoImage1.setOnLongClickListener(photoLongClickListener);
		photoImage2.setOnLongClickListener(photoLongClickListener);
		photoImage3.setOnLongClickListener(photoLongClickListener);
		photoImage1.setOnClickListener(imageClickListener);
		photoImage2.setOnClickListener(imageClickListener);
		photoImage3.setOnClickListener(imageClickListener);
		faceToggle.setOnClickListener(faceClickListener);
		photoButton.setOnClickListener(photoClickListener);
		clearLayout.setOnClickListener(clearClickListener);
		photoViews = new View[] { photoImage1, photoImage2, photoImage3 };
		contentEdit.addTextChangedListener(new InputLengthWatcher(this));
		contentEdit.setOnClickListener(new BangBangPubClickListener(this));
		// The filter cuts input at 200 characters as it is typed or pasted.
		InputFilter[] filters = { new InputFilter.LengthFilter(200) };
		contentEdit.setFilters(filters);
		IntentHelper.setEmojiText(this, contentEdit, tempName);
		// Reset before the restore loop so it ends equal to the number of slots that received a
		// bitmap. pickPhotos relies on this count.
		AppConfig.listCount = 0;
		// 恢复上次暂存的图片
		for (int i = 0; i < 3; i++) {
			String path = ((HxApplication) getApplication()).getConfig(tempKeys[i]);
			// A slot is restored only when its stored path is non-empty and the loader returns a
			// bitmap. If slot 1's path yields none, that slot stays empty and listCount ends one
			// lower.
			if (!StringUtil.isEmpty(path)) {
				Bitmap bitmap = BitmapUtil.loadBitmap(path);
				if (bitmap != null) {
					savedPaths[i] = path;
					photoFiles[i] = new File(path);
					((ImageView) photoViews[i]).setImageBitmap(bitmap);
					((ImageView) photoViews[i]).setVisibility(View.VISIBLE);
					AppConfig.listCount++;
				}
			}
		}
		faceAdapter = new FaceAdapter(this);
		faceGrid = (GridView) findViewById(R.id.question_pub_faces);
		faceGrid.setAdapter(faceAdapter);
		faceGrid.setOnItemClickListener(new EmojiItemClickListener(this));
	}

	@Override
	protected final void handleClick(View view) {
	}

	public final void pickPhotos(CharSequence[] items) {
		// Opens the insert dialog only while listCount is neither 3 nor 100, passing photoPaths to
		// it. Otherwise it shows the image-limit toast.
		if (AppConfig.listCount != 3 && AppConfig.listCount != 100) {
			IntentHelper.showInsertImageDialog(this, items, photoPaths);
		} else {
			IntentHelper.showToast(appContext, "最多只能上传3张图片");
		}
	}

	@Override
	protected final void initData() {
		// Modes 0 and 1 get the question title, and every other value gets the comment title.
		if (mode != 0 && mode != 1) {
			titleView.setText("发布评论");
		} else {
			titleView.setText("发布问题");
		}
	}

	@Override
	protected final void bindListeners() {
	}

	@Override
	protected void onCreate(Bundle bundle) {
		setContentView(R.layout.bangbang_pub);
		setFullScreen(true);
		context = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Missing extras fall back to mode 0 and id 2, so targetId is the text "2" when no id is
		// sent.
		mode = getIntent().getIntExtra("mode", 0);
		targetId = "" + getIntent().getIntExtra("id", 2);
		super.onCreate(bundle);
	}

	@Override
	protected void onDestroy() {
		// Clearing the static reference stops it from pointing at a destroyed activity.
		context = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back (key code 4) first closes an open face panel, and only a second press finishes the
		// screen. Every other key is passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (faceGrid.getVisibility() != View.VISIBLE) {
				finish();
				return super.onKeyDown(keyCode, event);
			}
			hideFacePanel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A return to the screen shows the text box without the emoji grid; the keyboard is not
		// opened here.
		if (faceGrid.getVisibility() == View.VISIBLE) {
			hideFacePanel();
		}
	}
}
