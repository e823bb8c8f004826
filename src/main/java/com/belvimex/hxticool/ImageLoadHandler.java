/*
 * Receives loaded photo bitmaps and shows each one in the next preview slot of the post screen.
 * The static AppConfig.listCount is the slot index, and other code shares it.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.belvimex.hxticool.tools.AppConfig;

final class ImageLoadHandler extends Handler {
	final BangBangPub pub;

	ImageLoadHandler(BangBangPub bangBangPub) {
		this.pub = bangBangPub;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj != null) {
			ImageView imageView = (ImageView) pub.photoViews[AppConfig.listCount];
			imageView.setImageBitmap((Bitmap) msg.obj);
			((ImageView) pub.photoViews[AppConfig.listCount]).setVisibility(View.VISIBLE);
			// For example, with listCount at 0 the bitmap fills photoViews[0], and the counter
			// moves to 1 for the next image.
			AppConfig.listCount++;
			if (AppConfig.listCount == 3) {
				AppConfig.listCount = 3;
			}
		}
	}
}
