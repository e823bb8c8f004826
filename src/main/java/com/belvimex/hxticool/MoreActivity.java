/*
 * Shows the user's profile header (nickname, username, VIP badge, avatar) over a settings menu,
 * and runs the avatar change flow. initData fills the header from the session and sets the
 * night-mode and auto-login switch images from shared preferences. handleClick flips those
 * switches and writes them back under the same keys. A gallery pick (request 0) or camera shot
 * (request 1) is sent to the system crop screen, which returns under request 2. That 75x75 bitmap
 * is shown, kept as PNG bytes in avatarBytes, and passed on by queuing message 1 on uploadHandler.
 * initListener also starts background threads for the avatar fetch, an optional APK download and
 * the version check.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvimex.hxticool.tools.AsyncImageLoader;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.CaptureHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 更多模块首页，主要显示个人信息和一些功能设置
 * 
 */
public class MoreActivity extends BaseActivity {

	/**
	 * Both handlers are bound to this activity; uploadHandler is the one that gets message 1 from
	 * onActivityResult once a cropped avatar is ready.
	 */
	Handler uiHandler = new UpdateHandler(this);
	Handler uploadHandler = new UpdateHandler2(this);

	/**
	 * Assigned the running activity in onCreate.
	 */
	public static MoreActivity instance = null;

	/**
	 * Parallel to menuIcons: both arrays hold seven entries in matching order, so entry i of each
	 * belongs to the same menu row.
	 */
	public static final String[] menuTitles = { "检查更新", "清除缓存",
			"帮助", "联系我们", "意见建议",
			"意见反馈", "个人信息" };

	public static final int[] menuIcons = { R.drawable.checkupdate,
			R.drawable.rubbish, R.drawable.help, R.drawable.contact,
			R.drawable.aboutus, R.drawable.feedback,R.drawable.weibologo };

	private ListView menuView;
	private TextView usernameView, nickView;
	private ImageButton nightButton, logButton;

	private boolean nightMode, autoLogin;
	private Button jiHuo, userEdit;
	ImageView userIcon;
	private ImageView isVip;
	
	AsyncImageLoader avatarDrawable;

	Map uploadParams = new HashMap<>();
	Map valueMap = new HashMap();
	int currentIndex = 0;
	CacheCleaner cacheManager;
	int selectedPosition = -1;

	@Override
	protected final void initViews() {
		menuView = (ListView) findViewById(R.id.zhenti_listview2);
		nickView = (TextView) this.findViewById(R.id.user_nick);
		usernameView = (TextView) this.findViewById(R.id.user_username);
		nightButton = (ImageButton) this.findViewById(R.id.shezhi_night);
		logButton = (ImageButton) this.findViewById(R.id.shezhi_log);
		jiHuo = (Button) findViewById(R.id.jihuo);
		userEdit = (Button) this.findViewById(R.id.btn_user_edit);
		userIcon = (ImageView) this.findViewById(R.id.user_icon);
		isVip = (ImageView) findViewById(R.id.isVip);
	}

	private CaptureHelper photoHelper = new CaptureHelper();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.shezhilayout);
		instance = this;
		openMenu(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initData() {
		// The literal string "null", null and empty all count as no nickname; in that case the
		// view is cleared and an empty nickname is written back to the session.
		if (!"null".equals(session.getNickname())&& session.getNickname()!=null &&session.getNickname()!="") {
			System.out.println("-----------------"+session.getNickname());
			nickView.setText(session.getNickname());
		} else {
			nickView.setText("");
			session.setNickname("");
		}
		if (session.isVip()) {
			isVip.setVisibility(View.VISIBLE);
		} else {
			isVip.setVisibility(View.GONE);
		}
		// The username is wrapped in parentheses, so abc is shown as (abc).
		usernameView.setText("(" + session.getUsername() + ")");
		// Both switches default to off when their keys are absent; handleClick commits the same
		// "isnight" and "autologin" keys, so the images set here match the last saved choice.
		nightMode = prefs.getBoolean("isnight", false);
		autoLogin = prefs.getBoolean("autologin", false);
		if (nightMode) {
			this.nightButton.setBackgroundResource(R.drawable.switch_on_normal);
		} else {
			this.nightButton
					.setBackgroundResource(R.drawable.switch_off_normal);
		}
		if (autoLogin) {
			this.logButton.setBackgroundResource(R.drawable.switch_on_normal);
		} else {
			this.logButton.setBackgroundResource(R.drawable.switch_off_normal);
		}

		dialogBuilder = new AlertDialog.Builder(this);
		storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		cacheManager = new CacheCleaner(this);
	}

	@Override
	protected final void initListener() {
		// 取消列表的cacheColorHint属性
		menuView.setCacheColorHint(Color.TRANSPARENT);
		nightButton.setOnClickListener(this);
		logButton.setOnClickListener(this);
		jiHuo.setOnClickListener(this);
		userEdit.setOnClickListener(this);
		// 用户点击头像的响应事件
		this.userIcon.setOnClickListener(this);

		menuView.setAdapter(new MenuAdapter(this));
		// Built before AvatarFetchTask starts, with the bundled man_icon bitmap as its starting
		// image.
		avatarDrawable = new AsyncImageLoader(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.man_icon));
		new Thread(new AvatarFetchTask(this)).start();
		nickView.setOnClickListener(this);
		menuView.setOnItemClickListener(new MoreItemClickListener(this));

		// 需要下载时启动下载线程并关闭本界面
		final boolean isDownloadApk = getIntent().getBooleanExtra("isdown",
				false);
		// With isdown true the APK download runs on its own thread and the screen is closed;
		// finish() does not end this method, so the version-check thread below is still started.
		if (isDownloadApk) {
			final String urlString = getIntent().getStringExtra("urlString");
			new Thread(new ApkDownloadTask(this, urlString)).start();
			finish();
		}

		// 检测版本更新
		new Thread(new VersionNotifyTask(this, (byte) 0)).start();
	}

	@Override
	protected final void handleClick(final View view) {
		switch (view.getId()) {
		case R.id.user_icon:
			// The index of the chosen item is passed to AvatarPickListener.
			CharSequence[] items = new CharSequence[] { "从相册选择", "拍照" };
			new AlertDialog.Builder(this).setTitle("设置头像")
					.setItems(items, new AvatarPickListener(this)).create().show();
			break;
		case R.id.shezhi_night:
			// The switch image and the flag change together, then the value is committed so the
			// next initData shows the same state.
			if (nightMode) {
				this.nightButton
						.setBackgroundResource(R.drawable.switch_off_normal);
				nightMode = false;
			} else {
				this.nightButton
						.setBackgroundResource(R.drawable.switch_on_normal);
				nightMode = true;
			}
			prefs.edit().putBoolean("isnight", nightMode).commit();
			refreshNightMode(true);
			break;
		case R.id.shezhi_log:
			if (autoLogin) {
				this.logButton
						.setBackgroundResource(R.drawable.switch_off_normal);
				autoLogin = false;
			} else {
				this.logButton.setBackgroundResource(R.drawable.switch_on_normal);
				autoLogin = true;
			}
			prefs.edit().putBoolean("autologin", autoLogin).commit();
			break;
		case R.id.user_nick:
			// Profile editing opens only when the user type is not 1; for type 1 the tap does
			// nothing.
			if (session.getUserType() != 1) {
				Intent intent = new Intent(this, RegistActivity.class);
				intent.putExtra("edit", true);
				this.startActivity(intent);
			}
			break;
		case R.id.btn_user_edit:
			if (session.getUserType() != 1) {
				Intent intent = new Intent(this, ResetPwActivity.class);
				intent.putExtra("edit", true);
				this.startActivity(intent);
			}
			break;
		case R.id.jihuo:
			// Request code 10 has no case in onActivityResult, so a result from this screen falls
			// through to default.
			Intent intent = new Intent(this, ZhifuActivity.class);
			startActivityForResult(intent, 10);
			break;
		default:
			break;
		}
	}

	byte[] avatarBytes;
	private File myCaptureFile;
	private Message pendingMessage;

	/** 照片回调事件处理 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 0 and 1 both end in cropImage, whose result comes back under code 2
		// carrying the cropped bitmap.
		switch (requestCode) {
		case 0:// 从本地图片中取得图片
			// A null intent is treated as a cancelled pick: a toast is shown and nothing else
			// happens.
			if (data == null) {
				final String str = getResources().getString(
						R.string.setting_photoupload_toast_cancel_upload);
				Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
				break;
			}
			if (resultCode == RESULT_OK) {
				String status = Environment.getExternalStorageState();
				// With no mounted external storage, an OK result is dropped without any message.
				if (status.equals(Environment.MEDIA_MOUNTED)) {// 是否有SD卡
					Uri uri = data.getData();
					ContentResolver cr = this.getContentResolver();
					try {
						// The decoded bitmap and a cursor over the image's file path column are
						// both stored on CaptureHelper before resolvePickedImage is called.
						CaptureHelper.bitmap = BitmapFactory.decodeStream(cr
								.openInputStream(uri));

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					CaptureHelper.cursor = getContentResolver().query(
							uri, new String[] { MediaStore.Images.Media.DATA }, null, null,
							null);
					CaptureHelper.resolvePickedImage();
					cropImage(uri);
				}
			} else {
				String cancelStr = getResources().getString(
						R.string.setting_photoupload_toast_cancel_upload);
				Toast.makeText(this, cancelStr, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:// 从摄像头得到图片
			if (resultCode == RESULT_OK) {
				String status = Environment.getExternalStorageState();
				if (status.equals(Environment.MEDIA_MOUNTED)) {// 是否有SD卡

					File dir = null;
					String status2 = Environment.getExternalStorageState();

					if (status2.equals(Environment.MEDIA_MOUNTED)) {// 是否有SD卡
						// The photo is read from the ticool folder under the external storage
						// root, using CaptureHelper.captureName as the file name.
						dir = new File(Environment.getExternalStorageDirectory()
								.getPath() + "/ticool");
					}
					String path = dir.toString() + "/";

					myCaptureFile = new File(path + CaptureHelper.captureName);
					cropImage(Uri.fromFile(myCaptureFile));
				}
			} else {
				Toast.makeText(
						this,
						getResources()
								.getString(
										R.string.setting_photoupload_toast_cancel_photo_taking),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// A missing intent, missing extras or missing "data" bitmap returns quietly, with no
			// toast, no display change and no upload.
			if (data == null) {
				return;
			}
			Bundle bundle=null;
			bundle=data.getExtras();
			if (bundle == null) {
				return;
			}
			 
			bundle.getParcelable("data");
			// 取出data中保存的图片
			if(bundle.getParcelable("data")==null)
			{
				return;
			}
			Bundle extras = data.getExtras();
			if (extras != null) {
				// The crop result is saved, shown and encoded as PNG (a lossless format, so the
				// quality value 100 has no effect). avatarBytes is filled before message 1 is
				// queued.
				CaptureHelper.bitmap = (Bitmap) extras.getParcelable("data");
				CaptureHelper.saveBitmap();
				/* 将Bitmap设定到ImageView */
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				CaptureHelper.bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				userIcon.setImageBitmap(CaptureHelper.bitmap);
				avatarBytes = baos.toByteArray();
				// 上传头像
				showProgress();
				pendingMessage = uploadHandler.obtainMessage(1);
				uploadHandler.sendMessage(pendingMessage);
			}
			break;
		default:
			break;
		}// END switch
	}// END onActivityResult

	AlertDialog.Builder dialogBuilder;
	String photoPath;
	String storagePath;
	String uploadName, pendingName;

	String uploadUrl = "http://dev.example/restAPI3.0/avatar?action=upload&_method=POST&filename=";

	final void showVersionProgress() {
		showProgress();
	}

	/**
	 * Asks the system crop activity for a square 75x75 image with return-data set, so the bitmap
	 * comes back in the result extras under "data", which is what case 2 of onActivityResult
	 * reads.
	 */
	private void cropImage(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 设置宽高比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 设置图片的宽高度
		intent.putExtra("outputX", 75);
		intent.putExtra("outputY", 75);
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		// 设置是否需要返回值
		intent.putExtra("return-data", true);
		// 调用
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onResume() {
		// Reads the session nickname again on every resume; only the literal "null" is blanked
		// here, while other values go to the view unchanged.
		if ("null".equals(session.getNickname())) {
			nickView.setText("");
			session.setNickname("");
		} else {
			nickView.setText(session.getNickname());
		}
		super.onResume();
	}

}
