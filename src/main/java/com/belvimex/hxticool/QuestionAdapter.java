/*
 * Supplies HomeworkDetailActivity's question list to a list view, reading activity.questions live
 * so that count and items follow that list.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvimex.hxticool.model.Task;

final class QuestionAdapter extends BaseAdapter {
	
	final HomeworkDetailActivity activity;
	
	QuestionAdapter(HomeworkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder item = null;
		// New rows are inflated once and tagged with an ItemViewHolder; recycled rows reuse the
		// holder instead of calling findViewById again.
		if (convertView == null) {
			item = new ItemViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.option_item, null);

			item.label = (TextView) convertView.findViewById(R.id.item_text);
			convertView.setTag(item);
		} else {
			item = (ItemViewHolder) convertView.getTag();
		}
		Task task = (Task) activity.questions.get(position);
		// For a task whose count is 5 the label reads 第5题. The colour is set in both branches
		// because a recycled row keeps its previous colour.
		item.label.setText("第" + task.getCount() + "题");
		if(task.isDone()) {
			item.label.setTextColor(Color.BLACK);
		} else {
			item.label.setTextColor(Color.RED);
		}
		return convertView;
	}

}
