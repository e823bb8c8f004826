/*
 * Holds a download row's icon, title, action icon and action text, plus the two views that carry
 * the task tag.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class DownloadViewHolder {
	View detailView;
	ImageView iconView;
	TextView titleView;
	ImageView actionIcon;
	TextView actionText;
	View rightLayout;
}
