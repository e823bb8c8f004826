package com.belvimex.hxticool.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belvimex.hxticool.listener.PageSelectListener;

/**
 * The guide pages of the welcome screen: a ScrollLayout that reports the page reached.
 */
public class MyScrollLayout extends ScrollLayout {

    public MyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setPageSelectListener(final PageSelectListener listener) {
        // Replaces any listener set earlier. The 0-based index is passed through unchanged,
        // including on a snap back to the same page.
        setOnIndexChangedListener(new OnIndexSelectedListener() {
            public void onIndexChanged(int index) {
                listener.onPageSelected(index);
            }
        });
    }
}
