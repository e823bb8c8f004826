/*
 * Supplies a fixed set of twelve face drawables to a grid, one 48-pixel square image per cell.
 * Each cell's tag holds "[position]", getItemId gives the drawable id and getItem only the boxed
 * position, so a click handler can use whichever form it needs.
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
 * 表情网格适配器；每个表情以"[位置]"为标签，即插入输入框的文字
 */
public final class FaceAdapter extends BaseAdapter {
	/**
	 * The index in this array is the number written into the "[n]" tag, so reordering entries
	 * changes which picture a stored tag means.
	 */
	private static final int[] faceIds = { R.drawable.face_0, R.drawable.face_1, R.drawable.face_2,
			R.drawable.face_3, R.drawable.face_4, R.drawable.face_5, R.drawable.face_6, R.drawable.face_7,
			R.drawable.face_8, R.drawable.face_9, R.drawable.face_10, R.drawable.face_11 };
	private Context context;

	public FaceAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the array itself, not a copy, so a caller that writes into it changes what every
	 * grid shows.
	 */
	public static int[] getFaceIds() {
		return faceIds;
	}

	@Override
	public int getCount() {
		return faceIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	/** 返回表情的图片资源id */
	@Override
	public long getItemId(int position) {
		return faceIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			// The size is in pixels and is set only on new cells; recycled cells keep the layout
			// they already have.
			imageView.setLayoutParams(new AbsListView.LayoutParams(48, 48));
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(faceIds[position]);
		imageView.setTag("[" + position + "]");
		return imageView;
	}
}
