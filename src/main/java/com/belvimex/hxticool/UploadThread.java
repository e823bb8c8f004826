/*
 * Prepares one picked image for DohomeworkActivity off the UI thread and writes it into slot
 * AppConfig.listCount of the activity's arrays. Mode 0 takes the source path from the result
 * Intent and rejects non-image files, while mode 1 uses the path already in choiceLabels. A
 * thumbnail copy is made under ticool/Camera on external storage and its path is recorded in
 * config under the slot's key. The bitmap then goes to the given handler as message 1, the code
 * UploadCallback shows and counts.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.BitmapUtil;
import com.belvimex.hxticool.tools.FileUtils;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.MediaTypeUtils;
import com.belvimex.hxticool.tools.StringUtil;

import java.io.File;
import java.io.IOException;

/**
 * 上传图片线程
 *
 */
final class UploadThread extends Thread {
    final DohomeworkActivity activity;
    private final int mode;
    private final Intent intent;
    private final Handler handler;

    UploadThread(DohomeworkActivity activity, int mode, Intent intent, Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.intent = intent;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        if (mode == 0) {
            String photoPath = null;
            // A null Intent ends the thread with no slot written and no message sent.
            if (intent == null) {
                return;
            }
            // A non-blank dat extra, or without one the file Uri's path, is used as the path; a blank
            // one falls back to getRealPath on the Uri.
            photoPath = intent.getStringExtra("dat");
            Uri uri = intent.getData();
            if (StringUtil.isBlank(photoPath == null ? BitmapUtil.uriToPath(uri) : photoPath)) {
                activity.choiceLabels[AppConfig.listCount] = BitmapUtil.getRealPath(activity, uri);
            } else {
                activity.choiceLabels[AppConfig.listCount] = photoPath == null ? BitmapUtil.uriToPath(uri) : photoPath;
            }
            String extension = FileUtils.getFileExtension(activity.choiceLabels[AppConfig.listCount]);
            System.out.println(extension);
            // Only extensions that MediaTypeUtils classes as "photo" go further. Any other type
            // shows a toast and ends the thread, after choiceLabels has already been set for this
            // slot.
            if (!"photo".equals(MediaTypeUtils.getMediaType(extension))) {
                // Showing a toast from this background thread needs a Looper, so one is prepared
                // here and run below.
                Looper.prepare();
                IntentHelper.showToast(DohomeworkActivity.appContext, DohomeworkActivity.appContext.getString(R.string.choose_image));
                // The looper quits once the short toast (2 s) has been shown and hidden, so the thread ends.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Looper.myLooper().quit();
                    }
                }, 3500);
                // The loop blocks until the posted quit runs 3500 ms later, then the method
                // returns without a bitmap.
                Looper.loop();
                return;
            }
            if (!StringUtil.isBlank(activity.choiceLabels[AppConfig.listCount])) {
                bitmap = BitmapUtil.loadThumbnail(activity.choiceLabels[AppConfig.listCount]);
            }
        } else if ((mode == 1) && !StringUtil.isBlank(activity.choiceLabels[AppConfig.listCount])) {
            bitmap = BitmapUtil.loadThumbnail(activity.choiceLabels[AppConfig.listCount]);
        }
        // A null bitmap posts nothing and leaves the counter where it is.
        if (bitmap != null) {
            String targetFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ticool/Camera/";
            File dir = new File(targetFolder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is the current time in milliseconds plus the source's extension. For
            // example, a png source at time 12345 gives "12345.png" and, below, the thumbnail path
            // ".../ticool/Camera/thumb_12345.png".
            String filename = System.currentTimeMillis() + "." + FileUtils.getFileExtension(activity.choiceLabels[AppConfig.listCount]);
            String fullPath = targetFolder + filename;
            if (filename.startsWith("thumb_") && (new File(fullPath).exists())) {
                activity.picPaths[AppConfig.listCount] = fullPath;
                activity.tempFiles[AppConfig.listCount] = new File(activity.picPaths[AppConfig.listCount]);
            } else {
                String thumb = "thumb_" + filename;
                activity.picPaths[AppConfig.listCount] = targetFolder + thumb;
                // A thumbnail already at that path is reused instead of being scaled again.
                if (new File(activity.picPaths[AppConfig.listCount]).exists()) {
                    activity.tempFiles[AppConfig.listCount] = new File(activity.picPaths[AppConfig.listCount]);
                } else {
                    try {
                        // If the scaled copy fails with an IOException, the tempFiles slot stays
                        // as it was, but the path is still recorded and the bitmap is still
                        // posted.
                        BitmapUtil.scaleAndSaveImage(activity.choiceLabels[AppConfig.listCount], activity.picPaths[AppConfig.listCount]);
                        activity.tempFiles[AppConfig.listCount] = new File(activity.picPaths[AppConfig.listCount]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ((HxApplication) activity.getApplication()).putConfig(activity.tempImageKeys[AppConfig.listCount], activity.picPaths[AppConfig.listCount]);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = bitmap;
            // The message is sent only after all the slot arrays are written, so the receiver
            // finds them filled before it advances listCount.
            handler.sendMessage(msg);
        }
    }
}
