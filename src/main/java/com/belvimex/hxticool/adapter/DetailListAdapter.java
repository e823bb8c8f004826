/*
 * Shows StudyRecord rows, each with a title and a progress bar set to the correct count, and
 * reports taps through the OnItemSelectedListener given at construction. Each bind attaches a
 * ProgressItemClickListener that holds the row's position and calls back into this adapter's
 * callback field.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.StudyRecord;

import java.util.List;

public final class DetailListAdapter extends BaseAdapter {

	public DetailListAdapter(Context context, List items, OnItemSelectedListener l) {
		this.items = items;
		this.context = context;
		this.callback = l;
	}

	Context context;

	List items = null;
	OnItemSelectedListener callback;

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int i) {
		return (StudyRecord) items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	/**
	 * The holder is filled and tagged only when a view is inflated; recycled views return their
	 * stored holder.
	 */
	public final View getView(int i, View v, ViewGroup vg) {

		ProgressItemViewHolder holder = new ProgressItemViewHolder(this);
		if (v == null) {
			v = View.inflate(this.context, R.layout.userdetail_item_layout, null);
			holder.background = ((LinearLayout) v.findViewById(R.id.progress_liner_bg));
			holder.nameView = ((TextView) v.findViewById(R.id.topicitem_label));
			holder.progressBar = ((ProgressBar) v.findViewById(R.id.progressBar1));
			v.setTag(holder);
		} else {
			holder = (ProgressItemViewHolder) v.getTag();
		}
		holder.nameView.setText(((StudyRecord) this.items.get(i)).getTitle());
		holder.progressBar.setProgress(((StudyRecord) this.items.get(i)).getCorrectCount());
		// Rebinding replaces the previous listener, so a recycled view reports the position it
		// currently shows.
		v.setOnClickListener(new ProgressItemClickListener(this, i));

		if (i == this.items.size() - 1) {
			OnItemSelectedListener listener = this.callback;
		}

		return v;
	}

}
