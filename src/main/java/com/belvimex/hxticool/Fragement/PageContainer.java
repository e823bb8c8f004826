package com.belvimex.hxticool.Fragement;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A pager page that wraps the page object as its first child.
 */
public class PageContainer extends FrameLayout {

	/**
	 * Adds no child itself. The page view is added after construction.
	 */
	public PageContainer(Context context) {
		super(context);
	}
}
