/*
 * Adapts the activity's items list to a ListView. Each row shows the item's genre as text and its
 * rank as the progress bar value. Counts and rows are read straight from activity.items, with no
 * copy kept. When the last row is bound, activity.loadMore is called to fetch further results.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

final class SearchListAdapter extends BaseAdapter
{
  final SearchListActivity activity;

  SearchListAdapter(SearchListActivity searchlistactivity)
  {
    activity = searchlistactivity;
  }

  public final int getCount()
  {
    return activity.items.size();
  }

  public final Object getItem(int position)
  {
    return activity.items.get(position);
  }

  public final long getItemId(int position)
  {
    // Row ids are simply positions.
    return (long)position;
  }

  public final View getView(int position, View view, ViewGroup viewgroup)
  {
    SearchItemHolder holder = new SearchItemHolder(this, (byte)0);
    View itemView;
    // A new row is inflated and its holder stored in the tag; a recycled row takes its holder back
    // from the tag.
    if (view == null)
    {
      itemView = View.inflate(SearchListActivity.context, R.layout.zhenandexmaitemlayout, null);
      holder.label = (TextView)itemView.findViewById(R.id.zhenandexmaitem_label);
      holder.progressBar = (ProgressBar)itemView.findViewById(R.id.progressBar1);
      itemView.setTag(holder);
    }
    else
    {
      itemView = view;
      holder = (SearchItemHolder)itemView.getTag();
    }
    
    holder.label.setText(activity.items.get(position).getGenre());
    holder.progressBar.setProgress(activity.items.get(position).getRank());
    
    // last row shown: load the next page
    if(position==getCount()-1){
     activity.loadMore();
    }
  
    return itemView;
  }
}
