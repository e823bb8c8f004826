/*
 * Single-choice dialog listener that closes the dialog and passes the chosen index to the
 * activity's selectCategory.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class TopicDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    TopicDialogClickListener(TopicActivity topicactivity)
    {
        activity = topicactivity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.selectCategory(which);
    }

    final TopicActivity activity;
}
