/*
 * Opens the photo picker for a post. The keyboard and emoji panel are hidden first, then
 * pickPhotos is given the album and camera choices, in that order.
 */
package com.belvimex.hxticool;

import android.view.View;

final class PubAttachClickListener implements View.OnClickListener {
	final BangBangPub pub;

	PubAttachClickListener(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	@Override
	public final void onClick(View v) {
		pub.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		pub.hideFacePanel();
		CharSequence[] iconList = new CharSequence[] {
				pub.getString(R.string.img_from_album),
				pub.getString(R.string.img_from_camera) };
		pub.pickPhotos(iconList);
	}
}
