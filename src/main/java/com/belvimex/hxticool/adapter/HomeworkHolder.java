/*
 * Groups the author, price, date, title, status and summary text views of one row.
 */
package com.belvimex.hxticool.adapter;

import android.widget.TextView;

final class HomeworkHolder {
	TextView authorView;
	TextView priceView;
	TextView dateView;
	TextView titleView;
	TextView statusView;
	TextView summaryView;
}
