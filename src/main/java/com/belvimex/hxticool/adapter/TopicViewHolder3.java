/*
 * Holds the label, progress layout and checkbox of one ExapleAdapter row and is stored as the
 * row's tag, so a reused row skips the view lookups.
 */
package com.belvimex.hxticool.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 子项视图持有者
 * 
 */
final class TopicViewHolder3 {
    /**
     * 序号与标题
     */
    TextView label;
    /**
     * 数据显示的布局
     */
    LinearLayout progressLayout;
    /**
     * 选择框
     */
    CheckBox checkBox;

    final ExapleAdapter owner;

    TopicViewHolder3(final ExapleAdapter exapleAdapter) {
        owner=exapleAdapter;
    }
}
