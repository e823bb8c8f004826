/*
 * Listener for the topic type dialog built in TopicHandler2: it closes the dialog and passes the
 * chosen index to showDifficultyDialog through the handler's activity.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class TopicTypeClickListener
    implements android.content.DialogInterface.OnClickListener
{

    TopicTypeClickListener(TopicHandler2 topichandler2)
    {
        handler = topichandler2;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        handler.activity.showDifficultyDialog(which);
    }

    final TopicHandler2 handler;
}
