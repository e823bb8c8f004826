/*
 * Lists StudyRecord rows, each with a title and a progress bar whose value is the record's correct
 * count. The compact flag picks the row layout and also adds the wrong count to the first three
 * titles.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.ChartDetailActivity;
import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.StudyRecord;

import java.util.List;

public final class DetailAdapter extends BaseAdapter {

	Context context;
	List items;
	boolean compact = false;

	public DetailAdapter(ChartDetailActivity chartDetailActivity, List items, boolean compact) {
		this.context = chartDetailActivity;
		this.items = items;
		this.compact = compact;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int i) {
		return this.items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * A new holder is filled and tagged only when no view is recycled; otherwise the tagged holder
	 * replaces the fresh one.
	 */
	public View getView(int i, View v, ViewGroup vg) {
		UserDetailViewHolder holder = new UserDetailViewHolder(this);
		if (v == null) {
			if (this.compact)
				v = View.inflate(this.context, R.layout.userdeatil_itme2_layout, null);
			else {
				v = View.inflate(this.context, R.layout.userdetail_item_layout, null);
			}
			holder.nameView = ((TextView) v.findViewById(R.id.topicitem_label));
			holder.progressBar = ((ProgressBar) v.findViewById(R.id.progressBar1));
			v.setTag(holder);
		} else {
			holder = (UserDetailViewHolder) v.getTag();
		}

		if (this.compact) {
			// Only positions 0 to 2 show the wrong count, so the title "Fractions" with 4 wrong
			// becomes "Fractions(4)".
			if (i < 3)
				holder.nameView.setText(((StudyRecord) this.items.get(i)).getTitle() + "(" + ((StudyRecord) this.items.get(i)).getWrongCount() + ")");
			else
				holder.nameView.setText(((StudyRecord) this.items.get(i)).getTitle());
		} else {
			holder.nameView.setText(((StudyRecord) this.items.get(i)).getTitle());
		}

		// A negative correct count is shown as an empty bar rather than passed through.
		if (((StudyRecord) this.items.get(i)).getCorrectCount() >= 0)
			holder.progressBar.setProgress(((StudyRecord) this.items.get(i)).getCorrectCount());
		else {
			holder.progressBar.setProgress(0);
		}

		return v;
	}
}
