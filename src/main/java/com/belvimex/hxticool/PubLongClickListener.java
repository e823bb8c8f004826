/*
 * On a long press, hides the keyboard and opens the delete-image dialog with the post's photo
 * keys, files, paths and views.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

final class PubLongClickListener implements View.OnLongClickListener {
	final BangBangPub pub;

	PubLongClickListener(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	@Override
	public final boolean onLongClick(View v) {
		pub.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		
		//弹出对话框，可以清除
		IntentHelper.showDeleteImageDialog(v.getContext(),
				(HxApplication) pub.getApplication(),
				pub.tempKeys, pub.photoFiles, pub.savedPaths,
				pub.photoPaths, pub.photoViews);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
