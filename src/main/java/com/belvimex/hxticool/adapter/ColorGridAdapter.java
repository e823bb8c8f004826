/*
 * Shows a fixed set of eight colour images as small grid cells. Each cell is tagged with a
 * bracketed number built from its position.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvimex.hxticool.R;

/**
 * 颜色图片网格适配器
 *
 */
public final class ColorGridAdapter extends BaseAdapter {
	/**
	 * 数据上下文
	 */
	private Context context;
	/**
	 * 置颜色图片id
	 */
	int[] imageIds = { R.drawable.color1, R.drawable.color2,
			R.drawable.color3, R.drawable.color4, R.drawable.color5, R.drawable.color8,
			R.drawable.color7, R.drawable.color6 };

	/**
	 * 构造器
	 * 
	 * @param localContext
	 */
	public ColorGridAdapter(final Context localContext) {
		context = localContext;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(final int position) {
		return position;
	}

	@Override
	public long getItemId(final int position) {
		// The id is the drawable resource of the cell, not its position.
		return imageIds[position];
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ImageView imageview;
		if (convertView == null) {
			imageview = new ImageView(context);
			// Each new cell is 30 by 30 pixels, with the image centred and not scaled.
			imageview.setLayoutParams(new AbsListView.LayoutParams(30, 30));
			imageview.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			imageview = (ImageView) convertView;
		}
		imageview.setImageResource(imageIds[position]);
		// The tag is the position in brackets, shifted up by one from position 65 and by two from
		// position 100; position 3 gets "[3]".
		if (position < 65) {
			imageview.setTag("[" + position + "]");
		}else if (position < 100){
			
			imageview.setTag("[" + (position+1) + "]");
		}else {
			imageview.setTag("[" + (position+2) + "]");
		}
		return imageview;
	}
}
