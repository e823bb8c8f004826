/*
 * A grid of text cells backed by either a name array or a Request list, chosen once by useOptions.
 * One position can be marked, and its cell gets the grid_clicked background while every other cell
 * gets grid_click. Changing the mark redraws the grid.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Request;

import java.util.List;

/**
 * A grid of labels of which one is selected. With options, the cells are the options' labels
 * instead of the names.
 */
public final class ToggleGridAdapter extends BaseAdapter {
	private final Context context;
	private final String[] names;
	private final boolean useOptions;
	private final List<Request> options;
	/**
	 * -1 means that no cell is marked, since no position equals it.
	 */
	private int selected = -1;

	public ToggleGridAdapter(Context context, String[] names, boolean useOptions, List<Request> options) {
		this.context = context;
		this.names = names;
		this.useOptions = useOptions;
		this.options = options;
	}

	/**
	 * Calls notifyDataSetChanged so that the old and new cells redraw with their new backgrounds.
	 */
	public final void setSelected(int position) {
		this.selected = position;
		notifyDataSetChanged();
	}

	/**
	 * Same effect as setSelected.
	 */
	public final void setSelectedPosition(int position) {
		setSelected(position);
	}

	public final int getCount() {
		if (useOptions) {
			// A null option list counts as empty, so no cell is asked for and getItem is not
			// reached with it.
			return options == null ? 0 : options.size();
		}
		return names.length;
	}

	public final Object getItem(int position) {
		if (useOptions) {
			return options.get(position);
		}
		return names[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			holder = new GridItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.option_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.item_text);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		if (useOptions) {
			holder.textView.setText(options.get(position).getLabel());
		} else {
			holder.textView.setText(names[position]);
		}
		// Set on every bind so that a recycled cell does not keep the mark of another position.
		convertView.setBackgroundResource(position == selected ? R.drawable.grid_clicked : R.drawable.grid_click);
		return convertView;
	}
}
