/*
 * Lists MediaDetails topics, each with a title from its genre, a progress bar scaled by its rank
 * and filled by its size, and a button whose TopicButtonClickListener opens the topic. Views are
 * inflated once and reused through the TopicViewHolder2 tag, and listeners are replaced on each
 * bind so they follow the current position.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.widget.MyProgress;

import java.util.ArrayList;
import java.util.List;

public final class TopicListAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	List cache;
	/**
	 * Receives the size of every bound item as a string, growing by one entry per getView call,
	 * including repeated binds of the same position.
	 */
	List progressLabels;

	public TopicListAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
		this.progressLabels = new ArrayList();
		this.cache = new ArrayList();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return (MediaDetails) items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		TopicViewHolder2 holder = new TopicViewHolder2(this);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.topicitemlayout, null);
			holder.titleView = ((TextView) convertView.findViewById(R.id.topicitem_label));
			holder.topLayout = ((LinearLayout) convertView.findViewById(R.id.zhuanti_Linner_top));
			holder.actionButton = (Button) convertView.findViewById(R.id.button1);
			holder.percentView=(TextView)convertView.findViewById(R.id.kedu);
			holder.progressBar = ((MyProgress) convertView.findViewById(R.id.progressBar1));
			holder.countView=(TextView)convertView.findViewById(R.id.count);
			convertView.setTag(holder);

		} else {
			holder = (TopicViewHolder2) convertView.getTag();
		}
		
		holder.titleView.setText(((MediaDetails) items.get(position)).getGenre());
		progressLabels.add(((MediaDetails) items.get(position)).getSize()+"");
		// A rank of 0 is treated as having no scale, so the bar shows 0 of 100; otherwise a rank
		// of 20 and a size of 5 show 5 of 20.
		if (((MediaDetails) this.items.get(position)).getRank() != 0) {
			holder.progressBar.setMax(((MediaDetails) this.items.get(position)).getRank());
			holder.progressBar.setProgress(((MediaDetails) this.items.get(position)).getSize());
		} else {
			holder.progressBar.setMax(100);
			holder.progressBar.setProgress(0);
		}

		holder.actionButton.setOnClickListener(new TopicButtonClickListener(this, position));
		return convertView;
	}
}
