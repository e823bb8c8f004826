/*
 * Records a tapped row as the chosen subject in the subject adapter and in reviewData.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

/**
 * 科目选项点击事件
 */
final class ReviewQuestionItemListener implements android.widget.AdapterView.OnItemClickListener {
    final ReviewActivity activity;
    
    ReviewQuestionItemListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.subjectAdapter.setSelectedPosition(position);
        // The stored subject index is one-based: tapping the first row, position 0, stores 1.
        activity.reviewData.setSubjectIndex(position + 1);
    }
}
