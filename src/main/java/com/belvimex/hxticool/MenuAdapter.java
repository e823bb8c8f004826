/*
 * Supplies the rows of the More screen's menu from MoreActivity's static menuTitles and menuIcons
 * arrays. The count comes from menuTitles alone, so menuIcons needs at least as many entries. Each
 * new row inflates the item layout, keeps its label and icon views in a MenuViewHolder stored as
 * the tag, and reuses them when the list hands back a recycled view.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class MenuAdapter extends BaseAdapter {
	final MoreActivity activity;
	
	MenuAdapter(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return MoreActivity.menuTitles.length;
	}

	@Override
	public final Object getItem(int position) {
		return MoreActivity.menuTitles[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A holder is allocated on every call, but it is replaced by the tagged one when a
		// recycled view arrives.
		MenuViewHolder holder = new MenuViewHolder(this, (byte) 0);
		if (convertView == null) {
			convertView = View
					.inflate(MoreActivity.appContext, R.layout.zhentisujectitemlayout, null);
			holder.label = (TextView) convertView.findViewById(R.id.zhentisujectitem_label);
			holder.icon = (ImageView) convertView.findViewById(R.id.zhentisujectitem_image);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		holder.label.setText(MoreActivity.menuTitles[position]);
		holder.icon.setImageResource(MoreActivity.menuIcons[position]);

		return convertView;
	}

}
