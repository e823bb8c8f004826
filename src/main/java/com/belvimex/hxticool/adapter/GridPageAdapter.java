/*
 * Shows one page of text labels, each with an icon above it. The icon is picked from a shared
 * drawable array by page and position, nine per page. swapItems exchanges two labels in place, and
 * the caller must refresh the grid afterwards.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvimex.hxticool.R;

import java.util.ArrayList;

/**
 * 分页网格适配器
 * 
 */
public final class GridPageAdapter extends BaseAdapter {
	/**
	 * 数据的上下文
	 */
	private Context context = null;
	/**
	 * 数据列表
	 */
	private ArrayList items = null;
	/**
	 * 带图标的文本视图
	 */
	private TextView ageView;
	/**
	 * 图标资源id
	 */
	private Integer[] drawableIds;
	/**
	 * 列表页号
	 */
	private int page = 0;

	/**
	 * 初始化数据
	 * 
	 * @param localContext
	 * @param localArrayList
	 * @param drawableIdList
	 * @param value
	 */
	public GridPageAdapter(final Context localContext,
			final ArrayList localArrayList, final Integer[] drawableIdList,
			final int value) {
		context = localContext;
		drawableIds = drawableIdList;
		items = localArrayList;
		// page is the 0-based page index that offsets every icon lookup in getView.
		page = value;
	}

	/**
	 * 置换选中項
	 * 
	 * @param one
	 * @param two
	 */
	public void swapItems(final int one, final int two) {
		// Both items are read before anything moves, and must be Strings or the casts throw.
		String what1 = (String)getItem(two);
		String what2 = (String)getItem(one);
		
		// Each slot is replaced by inserting the new value and then removing the old one, which
		// has shifted up by one. With [A,B,C], one 0 and two 2: [C,A,B,C], then [C,B,C], then
		// [C,B,A,C], then [C,B,A].
		this.items.add(one, what1);
		this.items.remove(one + 1);
		this.items.add(two, what2);
		this.items.remove(two + 1);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * 得到view
	 * 
	 * @param position
	 * @param view
	 * @param group
	 * @return
	 */
	public View getView(final int position, final View view, ViewGroup group) {
		// A new view is inflated on every call, and the recycled view passed in is not used.
		View localView = LayoutInflater.from(context).inflate(R.layout.item,
				null);
		this.ageView = ((TextView) localView.findViewById(R.id.txt_userAge));
		// drawableIds holds nine icons per page; page 1, position 1 reads index 10.
		Drawable localDrawable = context.getResources().getDrawable(
				drawableIds[(position + page * 9)]);
		// setCompoundDrawables draws only within the drawable's bounds, so they are set first: the
		// intrinsic width and the minimum height.
		localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(),
				localDrawable.getMinimumHeight());
		this.ageView.setCompoundDrawables(null, localDrawable, null, null);
		// Entries must be CharSequences, as the text is cast directly.
		this.ageView.setText((CharSequence) this.items.get(position));
		return localView;
	}
}
