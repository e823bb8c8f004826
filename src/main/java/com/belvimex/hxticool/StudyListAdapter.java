/*
 * Adapter that draws one step_list_item row for each FileEntry in the activity's items, reading
 * that list on every call. Each row shows the entry name, a grade icon picked from path and a
 * level icon picked from folder. Its two touch areas get the test and practice listeners for that
 * position. Rows are recycled through convertView, with a StepItemViewHolder kept in the tag.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.model.FileEntry;

import java.util.ArrayList;
import java.util.List;

final class StudyListAdapter extends BaseAdapter {
	/**
	 * Filled once in the constructor with one "0" entry for each item whose size is "0". Later
	 * changes to items do not update it.
	 */
	List ids = new ArrayList();

	StudyListAdapter(StepStudyListActivity study) {
		super();
		this.activity = study;
		for (int i = 0; i < study.items.size(); i++) {
			if (((FileEntry)study.items.get(i)).getSize().equals("0"))
				this.ids.add(((FileEntry)study.items.get(i)).getSize());
		}
	}

	public final int getCount() {
		return this.activity.items.size();
	}

	public final Object getItem(int position) {
		return (FileEntry)this.activity.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A holder is made on every call, but for a recycled row it is replaced by the one stored
		// in the tag, so the new one is kept only for freshly inflated rows.
		StepItemViewHolder holder = new StepItemViewHolder(this, (byte)0);
		if (convertView == null) {
			// A new row is set up once here: each child view is looked up and kept in the holder,
			// which is then saved as the tag.
			convertView = View.inflate(StepStudyListActivity.context, R.layout.step_list_item, null);
			holder.progressLayout = (LinearLayout)convertView.findViewById(R.id.progressbar_linner);
			holder.labelView = (TextView)convertView.findViewById(R.id.zhenandexmaitem_label);
			holder.touchLayout1 = (LinearLayout)convertView.findViewById(R.id.liner_touch1);
			holder.touchLayout2 = (LinearLayout)convertView.findViewById(R.id.liner_touch2);
			holder.progressView = (TextView)convertView.findViewById(R.id.kedu);
			holder.gradeIcon = (ImageView)convertView.findViewById(R.id.zuan);
			holder.levelIcon = (ImageView)convertView.findViewById(R.id.zuan2);
			holder.titleView = (TextView)convertView.findViewById(R.id.textView1);
			holder.countView = (TextView)convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the views found when it was first inflated, and only the
			// content below is rebound.
			holder = (StepItemViewHolder)convertView.getTag();
		}
		holder.labelView.setText(((FileEntry)this.activity.items.get(position)).getName());
		// A path from "1" to "5" picks zuan1 to zuan5, and any other value, such as "0" or "7",
		// gives zuan6. A null path throws.
		if (((FileEntry)this.activity.items.get(position)).getPath().equals("1")) {
			holder.gradeIcon.setBackgroundResource(R.drawable.zuan1);
		} else if (((FileEntry)this.activity.items.get(position)).getPath().equals("2")) {
			holder.gradeIcon.setBackgroundResource(R.drawable.zuan2);
		} else if (((FileEntry)this.activity.items.get(position)).getPath().equals("3")) {
			holder.gradeIcon.setBackgroundResource(R.drawable.zuan3);
		} else if (((FileEntry)this.activity.items.get(position)).getPath().equals("4")) {
			holder.gradeIcon.setBackgroundResource(R.drawable.zuan4);
		} else if (((FileEntry)this.activity.items.get(position)).getPath().equals("5")) {
			holder.gradeIcon.setBackgroundResource(R.drawable.zuan5);
		} else {
			holder.gradeIcon.setBackgroundResource(R.drawable.zuan6);
		}
		// folder maps the same way, "1" to "5" giving lv_1 to lv_5 and anything else lv_6.
		if (((FileEntry)this.activity.items.get(position)).getFolder().equals("1")) {
			holder.levelIcon.setBackgroundResource(R.drawable.lv_1);
		} else if (((FileEntry)this.activity.items.get(position)).getFolder().equals("2")) {
			holder.levelIcon.setBackgroundResource(R.drawable.lv_2);
		} else if (((FileEntry)this.activity.items.get(position)).getFolder().equals("3")) {
			holder.levelIcon.setBackgroundResource(R.drawable.lv_3);
		} else if (((FileEntry)this.activity.items.get(position)).getFolder().equals("4")) {
			holder.levelIcon.setBackgroundResource(R.drawable.lv_4);
		} else if (((FileEntry)this.activity.items.get(position)).getFolder().equals("5")) {
			holder.levelIcon.setBackgroundResource(R.drawable.lv_5);
		} else {
			holder.levelIcon.setBackgroundResource(R.drawable.lv_6);
		}
		// A dir of "0" overrides both choices. An entry with path "2", folder "3" and dir "0"
		// therefore shows zuan6 and lv_6.
		if (((FileEntry)this.activity.items.get(position)).getDir().equals("0")) {
			holder.levelIcon.setBackgroundResource(R.drawable.lv_6);
			holder.gradeIcon.setBackgroundResource(R.drawable.zuan6);
		}
		// New listeners are set on every bind, so a recycled row does not keep the position of the
		// item it showed before.
		holder.touchLayout1.setOnClickListener(new StepItemTestClickListener(this, position));
		holder.touchLayout2.setOnClickListener(new StepItemPracticeClickListener(this, position));
		return convertView;
	}

	final StepStudyListActivity activity;
}
