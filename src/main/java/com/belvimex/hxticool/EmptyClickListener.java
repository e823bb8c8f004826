/*
 * Dialog button listener whose click does nothing; it only keeps the list activity passed to its
 * constructor.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class EmptyClickListener
    implements android.content.DialogInterface.OnClickListener
{

    EmptyClickListener(ZhenAndExmaListActivity zhenandexmalistactivity)
    {
        activity = zhenandexmalistactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final ZhenAndExmaListActivity activity;
}
