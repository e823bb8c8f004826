/*
 * Custom view that draws one bitmap scaled to fit and centred on black. setPath starts a
 * BitmapLoadTask, whose background step downloads the URL into the app's files directory once,
 * reuses that file on later calls, and decodes it. The task hands the result to setImageBitmap on
 * the UI thread, which stores it and redraws. Each view also carries a SwipeControl for the pager.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.belvimex.hxticool.tools.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gallery page showing one image fitted to the view. setPath downloads the URL into the files
 * directory (kept under its file name, so it can be saved later) and shows it.
 */
public class AsyncImageView extends View {
	private Bitmap bitmap;
	private final SwipeControl swipeControl = new SwipeControl();

	public AsyncImageView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	public void setPath(final String path) {
		// Each call starts a new task, so an earlier task still running may finish later and
		// replace the image.
		new BitmapLoadTask(this) {
			@Override
			protected Bitmap loadBitmap(String... params) {
				// The cache key is only the file name FileUtils takes from the URL, so two URLs
				// with the same file name share one file.
				File file = new File(getContext().getFilesDir(), FileUtils.getFileName(params[0]));
				try {
					// An existing file is decoded without any network access.
					if (!file.exists()) {
						HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
						InputStream in = connection.getInputStream();
						FileOutputStream out = new FileOutputStream(file);
						byte[] buffer = new byte[8192];
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
						}
						out.close();
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failed or partial download is deleted, so the next call fetches it again
					// instead of decoding a broken file; returning null clears the view.
					file.delete();
					return null;
				}
				// Decoding can still give null for a file that is not an image.
				return BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		}.execute(path);
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	public SwipeControl getSwipeControl() {
		return swipeControl;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null) {
			Matrix matrix = new Matrix();
			// CENTER keeps the aspect ratio: a 1000x500 bitmap in a 600x800 view is scaled by 0.6
			// to 600x300 and drawn 250 px down.
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}
}
