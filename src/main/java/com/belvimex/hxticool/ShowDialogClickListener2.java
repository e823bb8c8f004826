/*
 * Dialog button listener that closes its own dialog and then shows the topic activity's shared
 * dialog builder again.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class ShowDialogClickListener2
    implements android.content.DialogInterface.OnClickListener
{

    ShowDialogClickListener2(TopicActivity topicactivity)
    {
        activity = topicactivity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.dialogBuilder.show();
    }

    final TopicActivity activity;
}
