/*
 * Adapts either SearchActivity's hotWords list (mode 0) or its historySet (mode 1) to a grid of
 * single-text items. The mode is fixed at construction, and every method reads the activity's
 * collections directly when it is called.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class SearchResultAdapter extends BaseAdapter {
    private int mode;// 两种模式: 0为热门关键词;1为搜索记录
    final SearchActivity activity;
    
    public SearchResultAdapter(SearchActivity activity , int m) {
        this.activity = activity;
        mode = m;
    }

    @Override
    public final int getCount() {
        // Any mode other than 0 or 1 yields an empty count.
        int size = 0;
        switch (mode) {
            case 1 :
                size = activity.historySet.size();
                break;
            case 0 :
                size = activity.hotWords.size();
                break;
        }
        return size;
    }

    @Override
    public final Object getItem(int position) {
        // Defaults to a boxed 0 for an unknown mode.
        Object item = 0;
        switch (mode) {
            case 0 :
                item = activity.hotWords.get(position);
                break;
            case 1 :
                // History order is the set's iteration order, and each call copies the set into a
                // new array just to index it.
                item = activity.historySet.toArray()[position];
                break;
        }

        return item;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused, and only its title is rebound; any mode other than 0 reads
        // from the history set.
        if (view == null) {
            view = View.inflate(SearchActivity.context, R.layout.search_grid_item, null);
        }
        TextView tv = (TextView) view.findViewById(R.id.title);
        if (mode == 0) {
            tv.setText((CharSequence) activity.hotWords.get(position));
        } else {
            tv.setText(activity.historySet.toArray()[position].toString());
        }
        return view;
    }

}
