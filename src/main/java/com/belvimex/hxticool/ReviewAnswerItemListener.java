/*
 * Records a tapped row as the chosen type. The same zero-based position goes to the type adapter's
 * selection and to reviewData's type index.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

//题型选项点击事件
final class ReviewAnswerItemListener implements android.widget.AdapterView.OnItemClickListener {
    final ReviewActivity activity;
    
    ReviewAnswerItemListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.typeAdapter.setSelectedPosition(position);
        activity.reviewData.setTypeIndex(position);
    }
}
