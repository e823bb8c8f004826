/*
 * Resolves Html image sources, which must be decimal resource ids, into drawables from
 * ReportActivity's resources.
 */
package com.belvimex.hxticool;

import android.graphics.drawable.Drawable;
import android.text.Html;

//按资源 id 获取图片
final class ReportImageGetter implements Html.ImageGetter {
    final ReportActivity activity;

    ReportImageGetter(ReportActivity act) {
        activity = act;
    }

    @Override
    public final Drawable getDrawable(String source) {
        // A non-numeric source makes parseInt throw NumberFormatException.
        int id = Integer.parseInt(source);
        Drawable drawable = activity.getResources().getDrawable(id);
        // Without bounds the drawable would draw at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
