/*
 * Handles a tap on one row of ExapleAdapter. In normal mode it passes the position to the
 * adapter's callback. In selection mode it toggles the row's checkbox and keeps selectedIds and
 * selectedPositions in step, which deleteSelected later reads as pairs. In delete-all mode taps
 * only show a toast.
 */
package com.belvimex.hxticool.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Chapter;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 子项的点击事件
 * 
 */
final class TopicClickListener implements View.OnClickListener {

    /**
     * 外部类引用
     */
    final ExapleAdapter owner;
    /**
     * 子项位置
     */
    private final int position;

    /**
     * 构造器
     * 
     * @param localExapleAdapter
     * @param value
     */
    TopicClickListener(final ExapleAdapter localExapleAdapter,
            final int value) {
        owner = localExapleAdapter;
        position = value;
    }

    @Override
    public void onClick(final View view) {
        if (owner.selectMode) {
            if (owner.deleteAll) {
                // When every row is already picked, single rows cannot be toggled.
                IntentHelper.showToast(owner.context, "当前不可编辑");
            } else {
                CheckBox checkBox = (CheckBox) view
                        .findViewById(R.id.checkBox1);
                // The current state is read from the row's own checkbox, which getView sets from
                // selectedIds.
                if (checkBox.isChecked()) {
                    owner.selectedIds.remove(((Chapter) owner.topics
                            .get(position)).getUrl());
                    // The position is removed as an equal decimal string such as "4", the same
                    // form it was added in.
                    owner.selectedPositions.remove(new StringBuilder(String
                            .valueOf(position) + "").toString());
                    checkBox.setChecked(false);
                } else {
                    // Both lists get an entry on each check, so a given position and its chapter
                    // url share an index.
                    owner.selectedPositions.add(new StringBuilder(String
                            .valueOf(position) + "").toString());
                    owner.selectedIds.add(((Chapter) owner.topics
                            .get(position)).getUrl());
                    checkBox.setChecked(true);
                }
            }
        } else {
            // Outside selection mode a tap only reports the position; the adapter does nothing
            // else.
            owner.listener.onItemClicked(position);
        }
    }
}
