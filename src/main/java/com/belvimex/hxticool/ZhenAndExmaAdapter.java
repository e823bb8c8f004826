/*
 * Fills the exam list, where each row shows an item's genre and a progress bar, and its button
 * opens that item. New rows are inflated and their subviews cached in a ViewHolder stored as the
 * view tag; recycled rows reuse that holder. Binding the last row calls activity.loadMore, so
 * reaching the end asks for more items. Each bind also appends the item's flags, as text, to
 * labelIds.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.widget.MyProgress;

import java.util.ArrayList;
import java.util.List;

final class ZhenAndExmaAdapter extends BaseAdapter {
	/**
	 * Grows by one entry each time getView runs, including when the same position is bound again.
	 */
	List labelIds = new ArrayList();

	final ZhenAndExmaListActivity activity;

	ZhenAndExmaAdapter(ZhenAndExmaListActivity listActivity) {
		super();
		activity = listActivity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return (MediaDetails) activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder(this, (byte) 0);

		if (convertView == null) {
			convertView = View.inflate(ZhenAndExmaListActivity.context,
					R.layout.zhenandexmaitemlayout, null);// 载入已设置好的布局root=null

			holder.progressLayout = ((LinearLayout) convertView
					.findViewById(R.id.progressbar_linner));
			holder.labelView = ((TextView) convertView
					.findViewById(R.id.zhenandexmaitem_label));
			holder.actionButton = ((Button) convertView
					.findViewById(R.id.button1));
			holder.percentView = ((TextView) convertView
					.findViewById(R.id.kedu));
			holder.progressBar = ((MyProgress) convertView
					.findViewById(R.id.progressBar1));
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.textView1));
			holder.countView = ((TextView) convertView.findViewById(R.id.count));
			convertView.setTag(holder);
		} else {
			holder = ((ViewHolder) convertView.getTag());
		}

		holder.labelView.setText(((MediaDetails) activity.items.get(position))
				.getGenre());

		this.labelIds
				.add(new StringBuilder(String.valueOf(((MediaDetails) activity.items
						.get(position)).getFlags())).toString());

		// The bar's maximum is always getRank, and its progress is getSize capped at getRank.
		// Example: with rank 10, a size of 12 shows 10 of 10 and a size of 4 shows 4 of 10.
		if (((MediaDetails) activity.items.get(position)).getSize() >= ((MediaDetails) activity.items
				.get(position)).getRank()) {
			holder.progressBar
					.setMax(((MediaDetails) activity.items.get(position))
							.getRank());
			holder.progressBar
					.setProgress(((MediaDetails) activity.items.get(position))
							.getRank());
		} else {
			holder.progressBar
					.setMax(((MediaDetails) activity.items.get(position))
							.getRank());
			holder.progressBar
					.setProgress(((MediaDetails) activity.items.get(position))
							.getSize());
		}

		// Each bind attaches a new listener holding the current position, so a recycled button
		// opens the item it now shows.
		holder.actionButton
				.setOnClickListener(new ZhenAndExmaClickListener(this, position));

		// Example: with 20 items, binding position 19 triggers loadMore.
		if (position == getCount() - 1) {
			activity.loadMore();
		}
		return convertView;

	}
}
