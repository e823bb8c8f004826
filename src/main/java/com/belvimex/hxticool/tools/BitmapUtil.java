/*
 * Loads, downsamples and saves bitmaps, and turns image Uris into file paths. decodeFile,
 * readBitmap, both resolveUriPath methods and saveThumbnail are thin aliases that return exactly
 * what their targets return. The thumbnail path runs loadThumbnail and then saveBitmap at quality
 * 80, and the target's extension picks the output format.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：读取、缩放、保存图片，取得Uri对应的文件路径
 */
public final class BitmapUtil {

	/** 缩略图的最大边长 */
	private static final int THUMB_SIZE = 600;

	public static Bitmap loadBitmap(String path) {
		// An empty path or a file that does not exist returns null before any decoding; an
		// existing file that is not an image also gives null, from the decoder.
		if (StringUtil.isEmpty(path) || !new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap decodeFile(String path) {
		return loadBitmap(path);
	}

	/** 读取应用files目录下的图片 */
	public static Bitmap loadBitmap(Context context, String name) {
		try {
			// Opens by name in the app's private files directory; a missing file throws
			// FileNotFoundException, which is an IOException, so the method returns null.
			InputStream in = context.openFileInput(name);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap readBitmap(Context context, String name) {
		return loadBitmap(context, name);
	}

	/** 保存图片到指定路径，quality为JPEG质量 */
	public static void saveBitmap(Context context, String path, Bitmap bitmap, int quality) throws IOException {
		File file = new File(path);
		// Missing parent directories are created first so the output stream can open.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		// The format follows the extension, ignoring case: "a.PNG" is written as PNG and anything
		// else as JPEG. Quality only changes JPEG output, since PNG is lossless.
		bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
				quality, out);
		out.close();
	}

	/** file:// 的Uri直接取路径，其他返回null */
	public static String uriToPath(Uri uri) {
		// Only file-scheme Uris map straight to a path; content Uris and null give null here.
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	public static String resolveUriPath(Uri uri) {
		return uriToPath(uri);
	}

	/** 通过内容提供者查询图片的真实路径 */
	public static String getRealPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// File Uris are answered without a query; every other Uri goes to the content resolver's
		// DATA column.
		String path = uriToPath(uri);
		if (path != null) {
			return path;
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			// A null cursor or an empty result leaves path null, so null means no path could be
			// found.
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	public static String resolveUriPath(Context context, Uri uri) {
		return getRealPath(context, uri);
	}

	/** 按比例缩小读取，长边不超过THUMB_SIZE */
	public static Bitmap loadThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels, so the sample size can
		// be chosen before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until the longer side divided by it is at most 600, because
		// BitmapFactory only uses powers of two. For 2500x1800: 2500, 1250, 625, then 312, so
		// sample 8 gives about 312x225. Non-positive bounds from an unreadable file stop the loop
		// at 1.
		while (Math.max(options.outWidth, options.outHeight) / sample > THUMB_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 缩小图片并保存到目标路径 */
	public static void scaleAndSaveImage(String source, String target) throws IOException {
		Bitmap bitmap = loadThumbnail(source);
		// A null decode means the source is missing or not an image; it is turned into an
		// IOException so callers deal with one failure type.
		if (bitmap == null) {
			throw new IOException("cannot decode " + source);
		}
		// No Context is needed for writing; the target's extension picks PNG or JPEG, at quality
		// 80.
		saveBitmap(null, target, bitmap, 80);
	}

	public static void saveThumbnail(String source, String target) throws IOException {
		scaleAndSaveImage(source, target);
	}
}
