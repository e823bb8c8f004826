/*
 * Fills a grid with one numbered cell per entry of items and gives each cell one of two
 * backgrounds, depending on whether that entry's message equals a fixed string. Each cell's
 * widgets are kept in an ImageTextHolder stored as the view's tag, so findViewById runs only when
 * a new cell is inflated.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.ContentInfo;

import java.util.List;

/**
 * 题号网格适配器
 * 
 */
public final class AnswerOptionAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 题目列表
	 */
	List items;

	/**
	 * 构造器
	 * 
	 * @param localContext
	 * @param obj
	 */
	public AnswerOptionAdapter(final Context localContext, final List obj) {
		context = localContext;
		items = obj;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(final int position) {
		// Returns the position itself, not the entry; callers that need the ContentInfo must read
		// items directly.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View convertView2 =convertView;
		ImageTextHolder localImageTextHolder = null;
		// A null convertView means a new cell is needed; a reused view must already carry a holder
		// in its tag.
		if (convertView == null) {
			localImageTextHolder = new ImageTextHolder(this);
			convertView2 = View.inflate(this.context, R.layout.item_image,
					null);
			localImageTextHolder.text = ((TextView) convertView2
					.findViewById(R.id.grid_text));
			localImageTextHolder.image = ((ImageView) convertView2
					.findViewById(R.id.grid_image));
			convertView2.setTag(localImageTextHolder);
		} else {
			localImageTextHolder = (ImageTextHolder) convertView2.getTag();
		}
		// Numbers start at 1: position 0 gives 0 + 1 = 1, and adding "" turns it into the text
		// "1".
		localImageTextHolder.text.setText(position + 1 + "");
		localImageTextHolder.text.setGravity(Gravity.CENTER);
		// Each entry must be a ContentInfo whose message is not null, or the cast or the equals
		// call throws.
		if (((ContentInfo) items.get(position)).getMessage().equals(
				"\u672a\u505a")) {
			localImageTextHolder.text
					.setBackgroundResource(R.drawable.tree_button_gridview);
		} else {
			localImageTextHolder.text
					.setBackgroundResource(R.drawable.tree_indicator1_none);
		}
		return convertView2;
	}
}
