/*
 * Returns a cached bitmap from disk, or starts a background download that saves the image as JPEG
 * and later delivers it through ImageLoadCallback. Also provides MD5 hashing of keys and the
 * shared image directory.
 */
package com.belvimex.hxticool.tools;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ImageCache {
	/**
	 * Evaluated once when the class loads, from the external storage root.
	 */
	private final static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/ticool/images/";

	/**
	 * Returns the bitmap at once when the file decodes. Otherwise it returns null, and the
	 * callback receives the image later. The handler is created on the calling thread, which
	 * therefore needs a Looper.
	 */
	public static Bitmap loadBitmap(final String path, final String url, final ImageLoadCallback callback) {
		final Bitmap bitmap;
		{
			final File file = new File(path);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(path);
				// Touches the modification time on each hit, recording when the file was last
				// used.
				file.setLastModified(System.currentTimeMillis());
			} else {
				bitmap = null;
			}
		}
		if (bitmap == null) {
			final Handler handler = new BitmapResultHandler(callback, path);
			final Runnable runnable = new ImageDownloadTask(url, path, handler);
			new Thread(runnable).start();
			return null;
		}
		return bitmap;
	}

	public static String getImageDir() {
		return imageDir;
	}

	public static String md5(String data) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data.getBytes());
			byte[] md5Bytes = md.digest();
			StringBuffer md5Buffer = new StringBuffer();
			for (int i = 0; i < md5Bytes.length; i++) {
				// Adding 256 to a negative byte turns it into its unsigned value, so -1 becomes
				// 255, which is "ff" before upper-casing.
				int digital = md5Bytes[i];
				if (digital < 0) {
					digital += 256;
				}
				String md5Str = Integer.toHexString(digital);
				if (md5Str.length() == 1) {
					md5Buffer.append(0).append(md5Str.toUpperCase());
				} else {
					md5Buffer.append(md5Str.toUpperCase());
				}
			}
			return md5Buffer.toString();
		} catch (Exception e) {
		}
		// On any failure the input text is returned unhashed.
		return data;
	}

	public static void saveFile(String filePath, byte[] rawData) throws IOException {
		File file = new File(filePath);
		// An existing file is never overwritten; the data is written only when the file is created
		// here.
		if (!file.exists()) {
			File parentFile = file.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(filePath);
			fos.write(rawData);
			fos.flush();
			fos.close();
		}
	}

	public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.JPEG, 100, byteArrayOutputStream);
		return byteArrayOutputStream.toByteArray();
	}

}
