/*
 * Handles the save button of the homework screen. It hides the soft keyboard and rejects input
 * that has neither text nor a first picture path. Otherwise, when AppConfig.stateCode is 0, it
 * acts on the screen mode: mode 4 asks through a dialog whether to share before saving, and mode 5
 * starts a background thread. A non-zero stateCode sends message 101 to uiHandler instead.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.StringUtil;

final class HomeworkSaveClickListener implements View.OnClickListener {
	final DohomeworkActivity activity;
	
	HomeworkSaveClickListener(DohomeworkActivity dohomeworkactivity)
    {
        activity = dohomeworkactivity;
    }

	@Override
	public final void onClick(View view)
	{
		activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		if (StringUtil.isEmpty(activity.contentInput.getText().toString()) && StringUtil.isEmpty(activity.picPaths[0]))
		{
			IntentHelper.showToast(view.getContext(), "请输入内容");
		} else
		if (AppConfig.stateCode == 0)
		{
			// Modes other than 4 and 5 do nothing here.
			if (activity.mode == 4)
			{
				activity.dialogBuilder.setMessage("是否将你的笔记分享给小伙伴？").setNegativeButton("分享并保存", new ShareSaveDialogListener(this)).setPositiveButton("直接保存", new SaveDialogListener(this)).show();
			} else
			if (activity.mode == 5)
			{
				// With no first picture, HomeworkUploadTask saves the answer straight to the
				// database; otherwise HomeworkSaveTask runs saveHomeworkPics first.
				if (StringUtil.isEmpty(activity.picPaths[0]))
				{
					(new Thread(new HomeworkUploadTask(activity, (byte)0))).start();
				} else
				{
					(new Thread(new HomeworkSaveTask(activity, (byte)0))).start();
				}
			}
		} else
		{
			activity.uiHandler.sendEmptyMessage(101);
			return;
		}
	}
}
