/*
 * Backs a list of question buttons with the activity's questionList, read live on every call, so
 * the adapter needs notifyDataSetChanged after that list changes. Each row shows "第N题" built from
 * the task count. It gets a marked background when the task path is in markedIds, and black or
 * white text depending on whether the task is done.
 */
package com.belvimex.hxticool;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvimex.hxticool.model.Task;

import java.util.List;

final class OptionListAdapter extends BaseAdapter {
    final TicoolActivity activity;
    /**
     * Ids checked by activity.isMarked. The list is kept by reference, not copied.
     */
    List markedIds;

    public OptionListAdapter(TicoolActivity ticoolActivity, List list) {
        this.activity = ticoolActivity;
        this.markedIds = list;
    }

    public final int getCount() {
        return this.activity.questionList.size();
    }

    public final Object getItem(int position) {
        return this.activity.questionList.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        TextViewHolder textViewHolder;
        if (view == null) {
            TextViewHolder textViewHolder2 = new TextViewHolder(this.activity);
            view = LayoutInflater.from(this.activity).inflate(R.layout.option_item, null);
            textViewHolder2.textView = (TextView) view.findViewById(R.id.item_text);
            // The layout's original background is saved in the tag at inflation, before recycling
            // can change it, so unmarked rows can get it back.
            textViewHolder2.textView.setTag(textViewHolder2.textView.getBackground());
            view.setTag(textViewHolder2);
            textViewHolder = textViewHolder2;
        } else {
            textViewHolder = (TextViewHolder) view.getTag();
        }
        Task task = (Task) this.activity.questionList.get(position);
        textViewHolder.textView.setText("第" + task.getCount() + "题");
        // Unmarked questions get back the layout's original background, kept in the text view's tag.
        if (this.activity.isMarked(task.getPath(), this.markedIds)) {
            textViewHolder.textView.setBackgroundResource(R.drawable.sum_bg2);
        } else {
            textViewHolder.textView.setBackgroundDrawable((Drawable) textViewHolder.textView.getTag());
        }
        if (task.isDone()) {
            // -16777216 is opaque black (0xFF000000) and -1 is opaque white.
            textViewHolder.textView.setTextColor(-16777216);
        } else {
            textViewHolder.textView.setTextColor(-1);
        }
        return view;
    }
}
