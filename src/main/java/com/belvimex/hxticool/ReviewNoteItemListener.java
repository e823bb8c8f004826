/*
 * Records a tapped row as the chosen difficulty. The same zero-based position goes to the
 * difficulty adapter's selection and to reviewData's difficulty index.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

//难度选项点击事件
final class ReviewNoteItemListener implements android.widget.AdapterView.OnItemClickListener {
    final ReviewActivity activity;
    
    ReviewNoteItemListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.difficultyAdapter.setSelectedPosition(position);
        activity.reviewData.setDifficultyIndex(position);
    }
}
