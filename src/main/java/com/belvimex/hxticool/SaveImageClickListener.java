/*
 * Saves the image currently shown in ImageDialog to the application's image save path and toasts
 * the outcome; any exception gives a failure toast.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

import com.belvimex.hxticool.tools.BitmapUtil;
import com.belvimex.hxticool.tools.FileUtils;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.File;

final class SaveImageClickListener implements OnClickListener {
	
	final ImageDialog dialog;
	
	SaveImageClickListener(ImageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// The save path is joined to the file name with no separator, so it has to end with
			// one for the file to land inside that folder.
			String path = ((HxApplication) dialog.getApplication()).getImageSavePath();
			Bitmap bmp = null;
			// The bitmap is loaded only when the image's file already exists in the files
			// directory; a null result there is thrown so that it counts as a failure.
			if (new File(dialog.getFilesDir()
					+ File.separator
					+ FileUtils.getFileName((String) dialog.imageUrls.get(dialog.currentIndex)))
					.exists()) {
				bmp = BitmapUtil.loadBitmap(dialog, FileUtils
						.getFileName((String) dialog.imageUrls.get(dialog.currentIndex)));
				if (bmp == null) {
					throw new Exception();
				}
			}
			BitmapUtil.saveBitmap(dialog, path
					+ FileUtils.getFileName((String) dialog.imageUrls.get(dialog.currentIndex)),
					bmp, 100);
			IntentHelper.showToast(ImageDialog.context, "保存成功," + path
					+ FileUtils.getFileName((String) dialog.imageUrls.get(dialog.currentIndex)));
		} catch (Exception e) {
			e.printStackTrace();
			IntentHelper.showToast(ImageDialog.context, "保存失败");
		}
	}

}
