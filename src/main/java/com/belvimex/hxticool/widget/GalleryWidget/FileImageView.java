/*
 * Image view whose setPath starts a FileBitmapTask to load the bitmap from a local file.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import android.content.Context;

public final class FileImageView extends AsyncImageView {

	public FileImageView(Context context) {
		super(context);
	}

	@Override
	public final void setPath(final String path) {

		new FileBitmapTask(this).execute(path);
	}
}
