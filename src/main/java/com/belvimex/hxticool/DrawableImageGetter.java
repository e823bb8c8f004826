/*
 * Resolves image sources in Html-rendered text of the learning report, where each source is a
 * drawable resource id written as a decimal string.
 */
package com.belvimex.hxticool;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class DrawableImageGetter implements Html.ImageGetter {

	DrawableImageGetter(LearningReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final Drawable getDrawable(String source) {
		// A non-numeric source makes parseInt throw NumberFormatException.
		int id = Integer.parseInt(source);
		//根据id从资源文件中获取图片对象
        Drawable d = activity.getResources().getDrawable(id); 
        // Bounds are set to the intrinsic size because a drawable whose bounds were never set is
        // drawn with zero size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
	}

	final LearningReportActivity activity;
}
