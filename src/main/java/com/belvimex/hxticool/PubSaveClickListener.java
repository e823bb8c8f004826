/*
 * Opens the same delete-image dialog as the long-press listener, but on an ordinary click. The
 * keyboard is hidden first and the same photo keys, files, paths and views are passed.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

final class PubSaveClickListener implements View.OnClickListener {
	final BangBangPub pub;

	PubSaveClickListener(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	@Override
	public final void onClick(View v) {
		pub.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		IntentHelper.showDeleteImageDialog(v.getContext(),
				(HxApplication) pub.getApplication(), pub.tempKeys, pub.photoFiles,
				pub.savedPaths, pub.photoPaths, pub.photoViews);
	}
}
