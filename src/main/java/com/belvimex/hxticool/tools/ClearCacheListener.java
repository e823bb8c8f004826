/*
 * Dialog click handler that wipes three recent-file slots. For each of the first three indexes it
 * removes the stored config key, nulls the matching entries in the shared arrays and hides the
 * slot's layout. It then closes the dialog and sets AppConfig.listCount to zero.
 */
package com.belvimex.hxticool.tools;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

final class ClearCacheListener implements DialogInterface.OnClickListener
{
	/**
	 * The arrays are kept by reference, so the caller sees the nulls written in onClick; each must
	 * hold at least three elements or onClick throws ArrayIndexOutOfBoundsException.
	 */
	ClearCacheListener(HxApplication app, String[] filesKeyArray, File[] filesArray, String[] titles, String[] lastchanges, View[] layoutsArray)
	{
		application = app;
		keys = filesKeyArray;
		files = filesArray;
		this.titles = titles;
		infosRecent = lastchanges;
		layoutInfosRecent = layoutsArray;
	}

	/**
	 * which is ignored, so any button wired to this listener clears all three slots.
	 */
	public final void onClick(DialogInterface dialog, int which)
	{
		application.removeConfig(new String[] { keys[0] });
		files[0] = null;
		titles[0] = null;
		infosRecent[0] = null;
		layoutInfosRecent[0].setVisibility(View.GONE);
		
		application.removeConfig(new String[] { keys[1] });
		files[1] = null;
		titles[1] = null;
		infosRecent[1] = null;
		layoutInfosRecent[1].setVisibility(View.GONE);
		
		application.removeConfig(new String[] { keys[2] });
		files[2] = null;
		titles[2] = null;
		infosRecent[2] = null;
		layoutInfosRecent[2].setVisibility(View.GONE);
		
		dialog.dismiss();
		AppConfig.listCount = 0;
	}

	private final HxApplication application;
	private final String[] keys;
	private final File[] files;
	private final String[] titles;
	private final String[] infosRecent;
	private final View[] layoutInfosRecent;
}
