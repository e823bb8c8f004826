/*
 * UI-thread handler for MoreActivity's avatar work. Message 1 hides the loading dialog and, on a
 * new thread, uploads the captured photo to the activity's uploadUrl, finding it by
 * CaptureHelper.captureName in the ticool folder. Message 2 shows a toast, and message 3 loads the
 * avatar at photoPath into userIcon with the man_icon drawable as fallback.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvimex.hxticool.tools.CaptureHelper;
import com.belvimex.hxticool.tools.FileUtils;

final class UpdateHandler2 extends Handler {
	final MoreActivity activity;
	
	UpdateHandler2(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				try {
					// The values are copied into final locals before the thread starts, so the
					// upload uses the name and URL as they were when the message arrived.
					final String filepath = "/sdcard/ticool/"
							+ CaptureHelper.captureName;
					final String filename = CaptureHelper.captureName;
					final String uploadUrl = activity.uploadUrl;
					activity.loadingDialog.hide();
					// The upload is network work, so it runs off the UI thread.
					new Thread(new Runnable() {
						public void run() {
							try {
								FileUtils.uploadFile(filepath, filename, uploadUrl);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				Toast.makeText(MoreActivity.appContext,
						"", 3).show();
				break;
			case 3:
				// The fallback bitmap is decoded again each time message 3 arrives.
				Bitmap defaultIcon = BitmapFactory.decodeResource(MoreActivity.appContext.getResources(), R.drawable.man_icon);
				activity.avatarDrawable.display(
						"http://dev.avatars.example/pic/avatar/"
								+ activity.photoPath, activity.userIcon,
						defaultIcon);
				break;
			default:
				break;
		}
	}
}
