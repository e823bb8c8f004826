/*
 * Binds a list of VideoItem to homework_item rows. Each row is inflated once, and its six text
 * views are kept in a HomeworkHolder stored as the view tag. The subject text is looked up in
 * AppConfig.subjectNamesById by the item's category. The state and score cells depend on getLevel.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.VideoItem;
import com.belvimex.hxticool.tools.AppConfig;

import java.util.List;

/**
 * Rows of the three homework tabs: name, teacher, subject, date, state and score.
 */
public final class HomeworkAdapter extends BaseAdapter {
	private Context context;
	private List<VideoItem> items;

	public HomeworkAdapter(Context context, List<VideoItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it is not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HomeworkHolder holder;
		if (convertView == null) {
			// Only for new rows; recycled rows reuse the holder from their tag, which is why every
			// text below is set on every bind.
			convertView = View.inflate(context, R.layout.homework_item, null);
			holder = new HomeworkHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.homework_title);
			holder.authorView = (TextView) convertView.findViewById(R.id.homework_author);
			holder.summaryView = (TextView) convertView.findViewById(R.id.homework_summary);
			holder.dateView = (TextView) convertView.findViewById(R.id.homework_date);
			holder.statusView = (TextView) convertView.findViewById(R.id.homework_status);
			holder.priceView = (TextView) convertView.findViewById(R.id.homework_price);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkHolder) convertView.getTag();
		}
		VideoItem item = items.get(position);
		holder.titleView.setText(item.getCover());
		holder.authorView.setText(item.getLocalPath());
		// The category is the key into the shared subject-name map, and the value is cast to
		// String for display.
		holder.summaryView.setText((String) AppConfig.subjectNamesById.get(item.getCategory()));
		holder.dateView.setText(item.getDate());
		// Type 1 is still to be handed in; other types carry the score.
		if (item.getLevel() == 1) {
			holder.statusView.setText("未提交");
			// Cleared so that a recycled row that showed a score does not keep it.
			holder.priceView.setText("");
		} else {
			holder.statusView.setText("已提交");
			// A progress of 85 shows as "85分".
			holder.priceView.setText(item.getProgress() + "分");
		}
		return convertView;
	}
}
