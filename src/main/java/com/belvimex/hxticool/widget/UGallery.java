/*
 * Gallery subclass that only passes its context and attributes to Gallery's constructor, adding no
 * behaviour.
 */
package com.belvimex.hxticool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery of the launcher banners.
 */
@SuppressWarnings("deprecation")
public class UGallery extends Gallery {

    public UGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
