/*
 * Sorts a file into "photo" or other by checking its extension against a fixed list of image
 * extensions.
 */
package com.belvimex.hxticool.tools;

/**
 * 根据扩展名判断文件类型
 */
public final class MediaTypeUtils {

	private static final String[] PHOTO_TYPES = { "jpg", "jpeg", "png", "gif", "bmp", "webp" };

	/** 图片返回"photo"，其他返回"other" */
	public static String getMediaType(String extension) {
		for (int i = 0; i < PHOTO_TYPES.length; i++) {
			// Matching ignores case and expects no leading dot: "JPG" is a photo, while ".jpg" and
			// null are other.
			if (PHOTO_TYPES[i].equalsIgnoreCase(extension)) {
				return "photo";
			}
		}
		return "other";
	}
}
