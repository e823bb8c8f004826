/*
 * Main-thread receiver for UploadRunnable's outcome, and loading is hidden for every message.
 * Message 4 shows a success toast and marks the good-or-bad records as uploaded; message 6 shows a
 * failure toast whose wording depends on isOnline.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UploadResultHandler extends Handler {

    final OffLineMainActivity activity;

    UploadResultHandler(OffLineMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.dismissLoading();
        switch (msg.what) {
            case 4:
                Toast.makeText(OffLineMainActivity.context, "上传成功", Toast.LENGTH_SHORT).show();
                // Records are marked only after the server reported success, so a failed upload
                // leaves them unmarked.
                activity.dbManager.markGoodOrBadUploaded();
                return;
            case 6:
                if (OffLineMainActivity.isOnline()) {
                    Toast.makeText(OffLineMainActivity.context, "上传失败", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(OffLineMainActivity.context, "上传失败,请先连接网络", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }
}
