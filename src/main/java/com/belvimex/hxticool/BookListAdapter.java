/*
 * Adapts BookActivity's items list to rows showing a 1-based number, the entry's code, its title
 * and a checkbox. Every bind reads the activity's selectedPositions and editMode, so a change to
 * either only appears after notifyDataSetChanged. Binding the last row outside edit mode also asks
 * the activity for its next page, which makes the list grow as it scrolls.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvimex.hxticool.model.Chapter;

final class BookListAdapter extends BaseAdapter {
    final BookActivity activity;

    BookListAdapter(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
	public final View getView(int position, View view, ViewGroup parent) {
        // A holder is built on every call but only kept for a newly inflated row. A recycled row
        // uses the holder stored in its tag.
        BookItemViewHolder holder = new BookItemViewHolder();
        if(view == null) {
            view = View.inflate(this.activity, R.layout.bookitemlayout, null);
            holder.label = (TextView)view.findViewById(R.id.bookitem_label);
            holder.content = (TextView)view.findViewById(R.id.bookitem_content);
            holder.date = (TextView)view.findViewById(R.id.bookitem_date);
            holder.checkBox = (CheckBox)view.findViewById(R.id.cb_bookitem);
            view.setTag(holder);
        } else {
            holder = (BookItemViewHolder)view.getTag();
        }

        // Numbering is 1-based, so position 0 shows "1. ".
        holder.label.setText(position + 1 + ". ");
        String content = ((Chapter)this.activity.items.get(position)).getCode();
        // The checked state is set on every bind because a recycled view still carries the
        // previous row's state.
        if(this.activity.selectedPositions.contains(Integer.valueOf(position))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.content.setText(content);
        holder.date.setText(((Chapter)this.activity.items.get(position)).getTitle());
        // Reaching the last row loads the next page
        if(position == this.activity.items.size() - 1 && !this.activity.editMode) {
            this.activity.loadNextPage();
        }

        // Outside edit mode the checkbox is INVISIBLE rather than GONE, so it keeps its space and
        // the row layout does not shift when edit mode toggles.
        if(this.activity.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
