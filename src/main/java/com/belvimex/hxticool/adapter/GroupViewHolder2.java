/*
 * Holds the title and child-count views of one group row, which ExpandableSubjectAdapter fills
 * when binding the group.
 */
package com.belvimex.hxticool.adapter;

import android.widget.TextView;

/**
 * 分组视图持有者
 * 
 */
final class GroupViewHolder2 {
	/**
	 * 分组名称
	 */
	TextView titleView;
	/**
	 * 子项数量
	 */
	TextView countView;
	final ExpandableSubjectAdapter owner;

	GroupViewHolder2(final ExpandableSubjectAdapter expandableSubjectAdapter ) {
		owner = expandableSubjectAdapter;
	}

}
