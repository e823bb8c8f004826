/*
 * Copies the paperlist.db asset to a file on a worker thread, reporting through the activity's
 * progress dialog. It then closes that dialog, restarts the selection screen for the current
 * category and finishes the activity.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AssetCopier;
import com.belvimex.hxticool.tools.IntentHelper;

final class PaperListImportThread extends Thread
{

    PaperListImportThread(ZhenAndExmaListActivity zhenandexmalistactivity)
    {
        activity = zhenandexmalistactivity;
    }

    public final void run()
    {
        AssetCopier.copyAssetToFile(activity, "paperlist.db", "paperlist.db", activity.progressDialog);
        activity.progressDialog.dismiss();
        IntentHelper.startZhenAndExmaSelect(activity, activity.categoryId);
        activity.finish();
    }

    final ZhenAndExmaListActivity activity;
}
