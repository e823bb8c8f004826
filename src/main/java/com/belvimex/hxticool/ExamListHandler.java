/*
 * Turns result codes from background list work into updates of the exam list activity, on the
 * looper this handler is bound to. Every message first hides the loading indicator. Code 1 stores
 * the chosen item with the activity's area and years and finishes the selection. Code 5 advances
 * the page and appends a parsed page, as posted by ExamListRunnable. Code 7 toasts the album of an
 * item, as posted by ExamSelectClickListener. Codes 2, 3, 4 and 6 show fixed toasts.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.ExamSummary;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;

final class ExamListHandler extends Handler
{

    ExamListHandler(ZhenAndExmaListActivity zhenandexmalistactivity)
    {
        activity = zhenandexmalistactivity;
    }

    public final void handleMessage(Message message)
    {
        // Runs before the code is checked, so even unknown codes clear the indicator.
        activity.hideLoading();
        super.handleMessage(message);
        switch (message.what)
        {
        case 1:
            // arg1 is an index into the activity's item list; an index outside the list throws
            // here.
            activity.dataStore = (MediaDetails)activity.items.get(message.arg1);
            activity.dataStore.setDescription(activity.area);
            activity.dataStore.setThumbnail(activity.years);
            activity.saveSelectionAndFinish();
            break;

        case 2:
            IntentHelper.showToast(ZhenAndExmaListActivity.context, "\u8be5\u9009\u62e9\u4e0d\u5b58\u5728");
            break;

        case 3:
            IntentHelper.showToast(ZhenAndExmaListActivity.context, "\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b");
            break;

        case 4:
            IntentHelper.showToast(ZhenAndExmaListActivity.context, "\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b");
            break;

        case 5:
            // The counter moves forward before the items are added, so the next ExamListRunnable
            // request asks for the following page.
            activity.currentPage = activity.currentPage + 1;
            activity.addItems((ExamSummary)message.obj);
            break;

        case 6:
            IntentHelper.showToast(ZhenAndExmaListActivity.context, "\u52a0\u8f7d\u5b8c\u6bd5");
            break;

        case 7:
            // obj carries a boxed Integer position, which is unboxed and used as the item index.
            IntentHelper.showToast(ZhenAndExmaListActivity.context, ((MediaDetails)activity.items.get(((Integer)message.obj).intValue())).getAlbum());
            break;

        default:
            break;
        }
    }

    final ZhenAndExmaListActivity activity;
}
