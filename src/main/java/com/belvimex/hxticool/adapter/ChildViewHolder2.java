/*
 * Holds the widgets of one child row for ExpandableSubjectAdapter, which fills the icon, name,
 * detail text and progress views when it binds the row; owner refers back to that adapter.
 */
package com.belvimex.hxticool.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvimex.hxticool.widget.MyProgress;

/**
 * 子项视图持有者
 * 
 */
final class ChildViewHolder2 {
	/**
	 * 图标显示
	 */
	ImageView icon;
	/**
	 * 名称
	 */
	TextView nameView;
	/**
	 * 细节
	 */
	TextView detailView;
	/**
	 * 进度条
	 */
	MyProgress progressBar;
	/**
	 * 刻度
	 */
	TextView percentView;
	/**
	 * 习题计数
	 */
	TextView countView;
	/**
	 * 动作按钮
	 */
	Button actionButton;
	/**
	 * 进度
	 */
	RelativeLayout progressLayout;

	final ExpandableSubjectAdapter owner;

	ChildViewHolder2(final ExpandableSubjectAdapter expandableSubjectAdapter ) {
		owner = expandableSubjectAdapter;
	}

}
