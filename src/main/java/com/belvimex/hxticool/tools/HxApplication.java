/*
 * At process start, installs AppException as the default uncaught exception handler and reads the
 * image save path from the persisted config, seeding it with AppConfig.imageDir when blank. It
 * then creates the two tag lists. allowKey and denyKey remove a tag from one list and add it to
 * the other if it is absent there. The config methods forward to the AppConfig singleton with this
 * Application as its Context.
 */
package com.belvimex.hxticool.tools;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belvimex.hxticool.service.DownloadNotificationService;

import java.util.ArrayList;

/**
 * 自定义Application，用于保存一些临时用的数据
 */
public class HxApplication extends Application {
	
	public DownloadNotificationService downloadService;
	private String imageSavePath;
	public String appTag;

	public int retryCount = 0;
	public int errorCount = 0;
	public String pendingUrl;
	public String startTime;
	public ArrayList whiteList;
	public ArrayList blackList;
	
	public final String getImageSavePath() {
		return this.imageSavePath;
	}
	
	/**
	 * The lists are null until onCreate runs. Example: with blackList [a] and whiteList [],
	 * allowKey("a") leaves blackList [] and whiteList [a]; a second call adds nothing.
	 */
	public final void allowKey(String uniqTag) {
		for(int ii = 0; ii < this.blackList.size(); ii++) {
			String thisTag = (String)this.blackList.get(ii);
			if( thisTag.equals(uniqTag) ) this.blackList.remove(ii);
		}
		boolean isAllowed = false;
		for(int ii = 0; ii < this.whiteList.size(); ii++) {
			String thisTag = (String)this.whiteList.get(ii);
			if( thisTag.equals(uniqTag) ) {
				isAllowed = true;
				break;
			}
		}
		if( !isAllowed ) {
			this.whiteList.add(uniqTag);
		}
	}
	
	public final void putConfig(String key, String value) {
		// If this is the first getInstance call, the singleton keeps this Application as its
		// Context.
		AppConfig.getInstance(this).putConfig(key, value);
	}
	
	public final void removeConfig(String... keys) {
		AppConfig.getInstance(this).removeConfig(keys);
	}
	
	/**
	 * Never returns null: a failed lookup yields an empty PackageInfo with default fields, such as
	 * versionName null and versionCode 0.
	 */
	public final PackageInfo getAppPackageInfo() {
		PackageInfo pkgInfo;
		try {
			pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
			pkgInfo = null;
		}
		return pkgInfo != null ? pkgInfo : new PackageInfo();
	}

	public final void denyKey(String uniqTag) {
		for(int ii = 0; ii < this.whiteList.size(); ii++) {
			String thisTag = (String)this.whiteList.get(ii);
			if( thisTag.equals(uniqTag) ) this.whiteList.remove(ii);
		}
		boolean isDenied = false;
		for(int ii = 0; ii < this.blackList.size(); ii++) {
			String thisTag = (String)this.blackList.get(ii);
			if( thisTag.equals(uniqTag) ) {
				isDenied = true;
				break;
			}
		}
		if( !isDenied ) {
			this.blackList.add(uniqTag);
		}
	}

	public final void removeFromWhiteList(String key) {
		for(int ii = 0; ii < whiteList.size(); ii++) {
			String thisTag = (String)whiteList.get(ii);
			if( thisTag.equals(key) )
				whiteList.remove(ii);
		}
	}
	
	public final void removeFromBlackList(String key) {
		for(int ii = 0; ii < blackList.size(); ii++) {
			String thisTag = (String)blackList.get(ii);
			if( thisTag.equals(key) )
				blackList.remove(ii);
		}
	}

	public final String getConfig(String key) {
		return AppConfig.getInstance(this).getConfig(key);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Installed first, so exceptions thrown later in onCreate already reach AppException.
		Thread.setDefaultUncaughtExceptionHandler(AppException.create());
		this.imageSavePath = this.getConfig("save_image_path");
		// isBlank also treats the stored strings "null" and "[]" as blank, so those values are
		// replaced as well.
		if( StringUtil.isBlank(this.imageSavePath) ) {
			this.putConfig("save_image_path",
				AppConfig.imageDir);
			this.imageSavePath = AppConfig.imageDir;
		}
		this.whiteList = new ArrayList();
		this.blackList = new ArrayList();
	}
	
}
