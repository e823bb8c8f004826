package com.belvimex.hxticool.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a question row's child views in the view tag.
 */
final class QuestionViewHolder {
	/**
	 * Filled from bangbang_listitem; a view id missing from that layout leaves its field null.
	 */
	CheckBox checkBox;
	ImageView userFace;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView countIcon;
	TextView username;
	TextView content;
	TextView date;
	TextView commentCount;
	TextView collectAction;
}
