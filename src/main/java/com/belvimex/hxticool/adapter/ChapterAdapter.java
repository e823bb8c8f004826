/*
 * Feeds a two-level expandable list in which each group is an ItemInfo and its children are that
 * group's DownloadInfo entries. getGroupView shows the group label and child count, and
 * getChildView fills a progress row and attaches a ChildButtonClickListener that remembers the
 * group and child positions. Every lookup goes back to the shared groups list by position, so that
 * list must not change between binding and a button tap. IDs are the positions themselves, and
 * hasStableIds reports false.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.tools.DownloadInfo;
import com.belvimex.hxticool.tools.ItemInfo;
import com.belvimex.hxticool.widget.MyProgress;

import java.util.List;

public final class ChapterAdapter extends BaseExpandableListAdapter {

	/**
	 * Raw list of ItemInfo groups, also read directly by ChildButtonClickListener when its button
	 * is tapped.
	 */
	List groups = null;

	private LayoutInflater inflater = null;

	Context context;

	public ChapterAdapter(Context context, List list) {
		this.context = context;
		this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		this.groups = list;
	}

	public final Object getChild(int groupPosition, int childPosition) {
		return ((ItemInfo) this.groups.get(groupPosition)).getEntries().get(childPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * The lookups run on every call, even for a recycled view, because the holder is built fresh
	 * each time and never stored as the view's tag.
	 */
	public final View getChildView(final int groupPosition, final int childPosition, boolean arg2, View view, ViewGroup vp) {
		if (view == null) {
			view = this.inflater.inflate(R.layout.child_item_layout, null);
		}
		// 把holder包含一些widget拿出来
		ChildViewHolder holder = new ChildViewHolder(this);
		holder.iconView = ((ImageView) view.findViewById(R.id.img));
		holder.background = ((LinearLayout) view.findViewById(R.id.progress_liner_bg));
		holder.nameView = ((TextView) view.findViewById(R.id.item_name));
		holder.nameView.setText(((DownloadInfo) ((ItemInfo) this.groups.get(groupPosition)).getEntries().get(childPosition)).getTitle());

		holder.detailView = ((TextView) view.findViewById(R.id.item_detail));

		holder.progressBar = ((MyProgress) view.findViewById(R.id.progressBar1));
		holder.percentView = ((TextView) view.findViewById(R.id.kedu));
		holder.countView = ((TextView) view.findViewById(R.id.count));
		holder.actionButton = (Button) view.findViewById(R.id.button1);

		holder.progressContainer = (RelativeLayout) view.findViewById(R.id.progress_relative_bg);

		// The author string is parsed as the progress maximum and is applied only when it is above
		// zero; a non-numeric value throws NumberFormatException. For example, "40" sets max 40,
		// so a version of 10 shows as 10 of 40.
		if (Integer.parseInt(((DownloadInfo) ((ItemInfo) this.groups.get(groupPosition)).getEntries().get(childPosition)).getAuthor()) > 0) {
			holder.progressBar.setMax(Integer.parseInt(((DownloadInfo) ((ItemInfo) this.groups.get(groupPosition)).getEntries().get(childPosition)).getAuthor()));
		}
		holder.progressBar.setProgress(((DownloadInfo) ((ItemInfo) this.groups.get(groupPosition)).getEntries().get(childPosition)).getVersion());

		Integer.parseInt(((DownloadInfo) ((ItemInfo) this.groups.get(groupPosition)).getEntries().get(childPosition)).getAuthor());
		holder.progressContainer.setVisibility(View.VISIBLE);

		// A new listener is attached on each bind and carries this row's positions, replacing any
		// listener left by a recycled view.
		holder.actionButton.setOnClickListener(new ChildButtonClickListener(this, groupPosition, childPosition));
		return view;
	}

	public final int getChildrenCount(int groupPosition) {
		return ((ItemInfo) this.groups.get(groupPosition)).getEntries().size();
	}

	public final Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	public final int getGroupCount() {
		return this.groups.size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup vp) {
		// 获取每一组的名字
		if (view == null) {

			view = this.inflater.inflate(R.layout.group_item_layout, null);

		}
		GroupViewHolder holder = new GroupViewHolder(this);
		holder.nameView = ((TextView) view.findViewById(R.id.group_name));
		// The group's label comes from getThumbUrl, and the count renders in brackets, so three
		// entries give "[3]".
		holder.nameView.setText(((ItemInfo) this.groups.get(groupPosition)).getThumbUrl());
		holder.countView = ((TextView) view.findViewById(R.id.group_count));
		holder.countView.setText("[" + ((ItemInfo) this.groups.get(groupPosition)).getEntries().size() + "]");
		return view;
	}

	public final boolean hasStableIds() {
		return false;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;

	}
}
