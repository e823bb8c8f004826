package com.belvimex.hxticool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal progress bar of the paper and topic lists.
 */
public class MyProgress extends ProgressBar {

	public MyProgress(Context context) {
		// Passing the horizontal style attribute makes the bar horizontal without a style in the
		// layout.
		super(context, null, android.R.attr.progressBarStyleHorizontal);
	}

	public MyProgress(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
