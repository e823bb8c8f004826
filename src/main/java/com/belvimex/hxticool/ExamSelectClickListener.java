/*
 * Dialog listener bound to one list position. A click posts code 7 carrying that position, and
 * ExamListHandler then toasts the album of the item at that index.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;
import android.os.Message;

final class ExamSelectClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ExamSelectClickListener(ZhenAndExmaListActivity zhenandexmalistactivity, int i)
    {
        activity = zhenandexmalistactivity;
        position = i;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Message message = Message.obtain();
        message.obj = Integer.valueOf(position);
        message.what = 7;
        activity.handler.sendMessage(message);
    }

    final ZhenAndExmaListActivity activity;
    private final int position;
}
