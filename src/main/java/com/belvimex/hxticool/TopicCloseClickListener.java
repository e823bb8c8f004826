/*
 * Closes the topic screen: a click on the attached view finishes the DotopicActivity passed in.
 */
package com.belvimex.hxticool;

import android.view.View;

final class TopicCloseClickListener implements View.OnClickListener {
	final DotopicActivity activity;
	
	TopicCloseClickListener(DotopicActivity dotopicactivity)
    {
        activity = dotopicactivity;
    }

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
