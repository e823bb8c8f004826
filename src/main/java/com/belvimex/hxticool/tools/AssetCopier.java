/*
 * Copies one bundled asset into a private app file while driving a progress dialog, returning true
 * only when every byte was written and the output flushed and closed.
 */
package com.belvimex.hxticool.tools;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;

public final class AssetCopier
{
	public static boolean copyAssetToFile(Context context, String inFile, String outFile,
			ProgressDialog dialog)
	{
		boolean successful;
		successful = false;
		try
		{
			FileOutputStream out = context.openFileOutput(outFile, Context.MODE_PRIVATE);
			InputStream in = context.getAssets().open(inFile);
			int length;
			byte[] buffer = new byte[1024];
			double copied = 0;
			// available() is the stream's own estimate of remaining bytes, used as the bar's
			// maximum; progress is the running byte count, and a null dialog fails here so the
			// method returns false.
			dialog.setMax(in.available());
			while ((length = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, length);
				copied += length;
				dialog.setProgress((int) copied);
			}
			out.flush();
			out.close();
			successful = true;
		} catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e);
		}
		return successful;
	}
}
