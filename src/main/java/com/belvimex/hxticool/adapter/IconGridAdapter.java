/*
 * Shows a grid of image-and-label cells built from two parallel arrays, labels and drawable ids,
 * indexed by the same position. The cell count comes from the labels array, so the id array must
 * be at least as long.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvimex.hxticool.R;

public final class IconGridAdapter extends BaseAdapter {
	String[] labels;

	private Context context;

	int[] imageIds = null;

	public IconGridAdapter(Context context, String[] labels, int[] ids) {
		this.labels = labels;
		this.context = context;
		this.imageIds = ids;
	}

	public final int getCount() {
		return this.labels.length;
	}

	/**
	 * Returns the boxed position itself, because the cells have no backing item objects.
	 */
	public final Object getItem(int i) {
		return i;
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int positon, View view, ViewGroup gv) {

		ImageTextViewHolder holder = null;

		// A holder is created and tagged only on inflation; recycled cells reuse it.
		if (view == null) {
			holder = new ImageTextViewHolder(this);
			view = View.inflate(this.context, R.layout.item_image, null);
			holder.labelView = ((TextView) view.findViewById(R.id.grid_text));
			holder.imageView = ((ImageView) view.findViewById(R.id.grid_image));
			view.setTag(holder);
		} else {
			holder = (ImageTextViewHolder) view.getTag();
		}

		holder.labelView.setText(this.labels[positon]);
		holder.imageView.setBackgroundResource(this.imageIds[positon]);

		return view;

	}




}
