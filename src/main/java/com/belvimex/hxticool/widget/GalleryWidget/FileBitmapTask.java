/*
 * Background task that decodes a bitmap from a file path and reports read progress as whole
 * percentages. loadBitmap opens the file and wraps it in a ProgressInputStream sized by the file
 * length. A ProgressForwarder calls back into postProgress as the stream is read. Any exception is
 * printed and yields a null bitmap.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;

public final class FileBitmapTask extends BitmapLoadTask {

    final FileImageView fileImageView;

    public FileBitmapTask(FileImageView imageView) {
        super(imageView);
        this.fileImageView = imageView;
    }

    @Override
    protected final Bitmap loadBitmap(String... path) {

        Bitmap resultBitmap = null;

        try {

            // Only the first path argument is used.
            File file = new File(path[0]);
            FileInputStream stream = new FileInputStream(file);
            ProgressInputStream pStream = new ProgressInputStream(stream, file.length());
            pStream.setListener(new ProgressForwarder(this));
            resultBitmap = BitmapFactory.decodeStream(pStream);
            pStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }

    // publishProgress is protected, so ProgressForwarder reports through this
    final void postProgress(Integer... values) {
        publishProgress(values);
    }
}
