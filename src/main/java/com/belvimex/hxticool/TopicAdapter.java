/*
 * List adapter over the topic activity's item list. Each row shows the item's genre text, and
 * drawing the last row asks the activity for more items.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvimex.hxticool.model.MediaDetails;

final class TopicAdapter extends BaseAdapter
{

    TopicAdapter(TopicActivity topicactivity)
    {
        activity = topicactivity;
    }

    public final int getCount()
    {
        return activity.items.size();
    }

    public final Object getItem(int i)
    {
        return (MediaDetails)activity.items.get(i);
    }

    public final long getItemId(int i)
    {
        // The row position doubles as its id.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        TopicViewHolder topicviewholder = new TopicViewHolder(this, (byte)0);
        if(view == null)
        {
            view = View.inflate(TopicActivity.context, R.layout.topicitemlayout, null);
            topicviewholder.label = (TextView)view.findViewById(R.id.topicitem_label);
            view.setTag(topicviewholder);
        } else
        {
            // A recycled row carries its holder as a tag, so the label view is looked up only when
            // the row is first inflated.
            topicviewholder = (TopicViewHolder)view.getTag();
        }
        topicviewholder.label.setText(((MediaDetails)activity.items.get(i)).getGenre());
        // Reaching the last row triggers loading of the next page
        if(i == getCount() - 1)
            activity.loadMore();
        return view;
    }

    final TopicActivity activity;
}
