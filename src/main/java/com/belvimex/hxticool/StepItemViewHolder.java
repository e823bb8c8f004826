/*
 * Holds the views of one step_list_item row. StudyListAdapter looks them up once, stores the
 * holder as the row's tag and reuses it when the row is recycled.
 */
package com.belvimex.hxticool;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class StepItemViewHolder
{
  private StepItemViewHolder(StudyListAdapter adapter)
  {
	  this.adapter = adapter;
  }

  /**
   * The byte argument is ignored.
   */
  StepItemViewHolder(StudyListAdapter adapter, byte ignored)
  {
	  this(adapter);
  }

	LinearLayout progressLayout;
	TextView labelView;
	LinearLayout touchLayout1;
	LinearLayout touchLayout2;
	TextView progressView;
	ImageView gradeIcon;
	ImageView levelIcon;
	TextView countView;
	TextView titleView;
	final StudyListAdapter adapter;
}
