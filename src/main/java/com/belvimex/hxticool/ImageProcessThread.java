/*
 * Loads an image on a worker thread, either picked from the gallery (mode 0, read from the
 * intent's uri) or just taken by the camera (mode 1, path already held by pub), then keeps a
 * compressed copy under ticool/Camera on external storage. Every step reads and writes slot
 * AppConfig.listCount of pub's photoPaths, savedPaths and photoFiles arrays, so that index must be
 * set before start(). After a successful decode, the saved path is stored in app config under the
 * matching tempKeys entry, and the bitmap is posted to the handler.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.BitmapUtil;
import com.belvimex.hxticool.tools.FileUtils;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.MediaTypeUtils;
import com.belvimex.hxticool.tools.StringUtil;

import java.io.File;
import java.io.IOException;

final class ImageProcessThread extends Thread {// 图片处理线程
	/**
	 * Owner of the per-slot arrays this thread fills.
	 */
	final BangBangPub pub;
	private final Handler	handler;
	private final Intent	intent;
	/**
	 * 0 is gallery, 1 is camera; any other value decodes nothing and sends nothing.
	 */
	private final int		mode;

	ImageProcessThread(BangBangPub bangBangPub, int mode,
			Intent intent, Handler handler) {
		super();
		pub = bangBangPub;
		this.mode = mode;
		this.intent = intent;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Bitmap photo = null;
		if (mode == 0) {// 说明从相册获取图片
			if (intent == null) {
				return;
			}
			Uri uri = intent.getData();
			// 通过uri的方式返回，真实地址可能为空
			String realPath = BitmapUtil.resolveUriPath(uri);
			// When the direct lookup yields no path, the two-argument resolve through pub is
			// tried.
			if (StringUtil.isEmpty(realPath)) {
				pub.photoPaths[AppConfig.listCount] = BitmapUtil.resolveUriPath(pub,
						uri);
			} else
				pub.photoPaths[AppConfig.listCount] = realPath;// 获得图片地址
			String ext = FileUtils.getFileExtension(pub.photoPaths[AppConfig.listCount]);
			System.out.println(ext);
			// Only the type "photo" passes; any other type ends the thread after a toast.
			String type = MediaTypeUtils.getMediaType(ext);
			if (!"photo".equals(type)) {// 如果选取的图片无效
				// This worker thread has no looper, and the toast and the new Handler need one;
				// loop() blocks until the delayed quit runs.
				Looper.prepare();
				IntentHelper.showToast(BangBangPub.context,
						BangBangPub.context.getString(R.string.choose_image));
				// The looper quits once the short toast (2 s) has been shown and hidden, so the thread ends.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						Looper.myLooper().quit();
					}
				}, 3500);
				Looper.loop();
				return;
			}

			if (!StringUtil.isEmpty(pub.photoPaths[AppConfig.listCount])) {
				photo = BitmapUtil.decodeFile(pub.photoPaths[AppConfig.listCount]);// 获得图片的bitmap
			}
		} else if (mode == 1) {// 说明从相机获取图片
			if (!StringUtil.isEmpty(pub.photoPaths[AppConfig.listCount])) {
				photo = BitmapUtil.decodeFile(pub.photoPaths[AppConfig.listCount]);
			}
		}

		// With a null bitmap nothing is saved, stored or sent, so the caller gets no reply.
		if (photo != null) {// 如果获得bitmap存在
			// 增加图片被压缩后的文件保存
			String dirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/ticool/Camera/";
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// 得到图片被压缩后文件的绝对路径
			String photoName = System.currentTimeMillis() + "."
					+ FileUtils.getFileExtension(pub.photoPaths[AppConfig.listCount]);// 名字
			String photoPath = dirPath + photoName;// 文件地址
			if (photoName.startsWith("thumb_") && new File(photoPath).exists()) {// 如果是已存在的压缩后的图片
				// 文件已存在，直接转换为file
				pub.savedPaths[AppConfig.listCount] = photoPath;
				// 转换图片文件对象
				pub.photoFiles[AppConfig.listCount] = new File(
						pub.savedPaths[AppConfig.listCount]);
			} else {// 文件不存在，则压缩并保存
				photoName = "thumb_" + photoName;
				pub.savedPaths[AppConfig.listCount] = dirPath + photoName;// 压缩地址
				// An existing thumbnail is reused instead of being compressed again.
				if (new File(pub.savedPaths[AppConfig.listCount]).exists()) {
					// 转换图片文件对象
					pub.photoFiles[AppConfig.listCount] = new File(
							pub.savedPaths[AppConfig.listCount]);
				} else {// 压缩并保存
					try {
						BitmapUtil.saveThumbnail(
								pub.photoPaths[AppConfig.listCount],
								pub.savedPaths[AppConfig.listCount]);// 压缩
																// ，并保存
						pub.photoFiles[AppConfig.listCount] = new File(
								pub.savedPaths[AppConfig.listCount]);//转换图片文件
					} catch (IOException e) {
						// On failure the photoFiles slot is left unchanged, yet savedPaths is
						// still stored in config and the message is still sent.
						e.printStackTrace();
					}

				}
			}
			HxApplication app = ((HxApplication) pub
					.getApplication());
			app.putConfig(pub.tempKeys[AppConfig.listCount],
					pub.savedPaths[AppConfig.listCount]);// 将图片文件路径保存
			// what = 1 carries the decoded bitmap, not the thumbnail, to the handler's thread.
			Message msg = new Message();
			msg.what = 1;
			msg.obj = photo;
			handler.sendMessage(msg);//将图片返回主线程
		}
	}
}
