/*
 * Keeps the avatar image flow in static shared state. A gallery query cursor, set from elsewhere,
 * is read by resolvePickedImage to fill both file names. saveBitmap then writes the static bitmap
 * under captureName, so captureName and bitmap must be set before it runs.
 */
package com.belvimex.hxticool.tools;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像图片：选中或拍下的图片文件名，以及剪裁后的图片
 */
public final class CaptureHelper {

	public static Bitmap bitmap;
	public static Cursor cursor;
	public static String fileName;
	public static String captureName;

	/**
	 * 从相册查询结果中取出图片的文件名
	 */
	public static void resolvePickedImage() {
		if (cursor != null && cursor.moveToFirst()) {
			String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			// Keeps only the last path segment: /a/b/photo.jpg gives photo.jpg. The cursor is
			// closed only when a row was found.
			fileName = path.substring(path.lastIndexOf(File.separator) + 1);
			captureName = fileName;
			cursor.close();
		}
	}

	/**
	 * 把剪裁后的图片存到 /sdcard/ticool/ 下，供上传
	 */
	public static void saveBitmap() {
		try {
			File dir = new File("/sdcard/ticool/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Writes PNG at full quality to a file named captureName in the fixed directory; any
			// failure, including a null name or bitmap, is printed and then swallowed.
			FileOutputStream fos = new FileOutputStream(new File(dir, captureName));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
