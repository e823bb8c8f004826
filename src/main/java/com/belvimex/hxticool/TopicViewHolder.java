/*
 * Row holder that TopicAdapter stores in a row view's tag, so the label is found only when the row
 * is first inflated.
 */
package com.belvimex.hxticool;

import android.widget.TextView;

final class TopicViewHolder
{

    private TopicViewHolder(TopicAdapter topicadapter)
    {
        adapter = topicadapter;
    }

    TopicViewHolder(TopicAdapter topicadapter, byte byte0)
    {
        this(topicadapter);
    }

    TextView label;
    final TopicAdapter adapter;
}
