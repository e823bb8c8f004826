/*
 * Receives a downloaded bitmap together with its cache file path.
 */
package com.belvimex.hxticool.tools;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

	void onImageLoaded(Bitmap bitmap, String path);

}
