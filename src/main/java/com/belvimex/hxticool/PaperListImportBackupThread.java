/*
 * Worker thread that copies the paperlist.db asset to a file while the activity's progress dialog
 * is shown. It then dismisses the dialog, opens the selection screen again for the same category
 * and finishes the activity.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AssetCopier;
import com.belvimex.hxticool.tools.IntentHelper;

final class PaperListImportBackupThread extends Thread
{

    PaperListImportBackupThread(ZhenAndExmaListActivity zhenandexmalistactivity)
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
