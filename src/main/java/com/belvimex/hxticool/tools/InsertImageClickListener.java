/*
 * Dialog click handler that starts either the gallery picker or the camera for the hosting
 * activity, whose result handler tells them apart by request code. For the camera it first
 * reserves a JPEG path and stores it in the shared images array, so the result handler can find
 * the photo afterwards. The context must be an Activity.
 */
package com.belvimex.hxticool.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 插入图片对话框：0 从相册选择（请求码0），1 拍照（请求码1，照片路径先记入images当前位置）
 */
final class InsertImageClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final String[] images;

	InsertImageClickListener(Context context, String[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any index other than 0 takes the camera branch, not only 1.
		if (which == 0) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			((Activity) context).startActivityForResult(intent, 0);
		} else {
			File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ticool/Camera/");
			// The directory is created before the camera writes to it, so EXTRA_OUTPUT points at a
			// place that exists; the file name is the current time in milliseconds plus .jpg, so
			// successive shots get different files.
			dir.mkdirs();
			String path = dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
			// AppConfig.listCount must be a valid index into images; it is not checked here.
			images[AppConfig.listCount] = path;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
			((Activity) context).startActivityForResult(intent, 1);
		}
		// Both branches start their activity before the dialog is dismissed.
		dialog.dismiss();
	}
}
