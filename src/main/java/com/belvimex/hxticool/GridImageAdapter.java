/*
 * Grid adapter for OffLineMainActivity that pairs each label in activity.options with the icon at
 * the same index in imageIds. It inflates item_image cells and reuses them through a
 * GridViewHolder stored as the view's tag.
 */
package com.belvimex.hxticool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class GridImageAdapter extends BaseAdapter {

	final OffLineMainActivity activity;
    /**
     * getCount follows options.length, but getView also reads this array at the same index, so
     * options can hold at most three entries without an index error.
     */
    int[] imageIds = new int[]{R.drawable.my_03,
            R.drawable.my_01,
            R.drawable.my_02};
    private Context context;

    public GridImageAdapter(OffLineMainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.options.length;
    }

    /**
     * Item and id are both the position itself, and no data object is kept.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder(this, (byte) 0);
            convertView = View.inflate(context, R.layout.item_image, null);
            holder.text = (TextView) convertView.findViewById(R.id.grid_text);
            holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        holder.text.setText(activity.options[index]);
        holder.image.setBackgroundResource(imageIds[index]);
        return convertView;
    }

}
