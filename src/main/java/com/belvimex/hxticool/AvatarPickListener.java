/*
 * Handles the avatar source dialog: item 0 opens the gallery picker and item 1 the camera, each
 * started for result with a request code equal to the chosen index. For the camera it first stores
 * a timestamped file name in CaptureHelper.captureName, which later steps reuse to find the photo
 * in the ticool folder of external storage.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvimex.hxticool.tools.CaptureHelper;

import java.io.File;
import java.util.Date;

final class AvatarPickListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;
	
	AvatarPickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				// 本地相册
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				intent.putExtra("account", activity.uploadName);
				activity.startActivityForResult(intent, 0);
				break;
			case 1:
				// 拍照
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				Date date = new Date();
				// The name is IMG_ followed by the Date fields joined without separators, so the
				// values are not zero-padded.
				CaptureHelper.captureName = "IMG_" + date.getYear()
						+ date.getMonth() + date.getDay() + "_"
						+ date.getHours() + date.getMinutes()
						+ date.getSeconds() + ".jpg";
				// EXTRA_OUTPUT makes the camera write the full image to this file instead of
				// returning a thumbnail.
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
						.fromFile(new File(Environment
								.getExternalStorageDirectory(), "ticool/"
								+ CaptureHelper.captureName)));
				activity.startActivityForResult(openCameraIntent, 1);
				break;
			default:
				break;
		}
	}
}
