/*
 * Backs the share grid with the static shareNames and shareIcons arrays. The count comes from
 * shareNames alone, so shareIcons needs at least as many entries or getView throws
 * ArrayIndexOutOfBoundsException. Rows are inflated once and their holders kept in the view tags.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class ShareSubjectAdapter extends BaseAdapter
{
  final ShareActivity activity;

  ShareSubjectAdapter(ShareActivity shareactivity)
  {
    activity = shareactivity;
  }

  public final int getCount()
  {
    return ShareActivity.shareNames.length;
  }

  public final Object getItem(int position)
  {
    return ShareActivity.shareNames[position];
  }

  public final long getItemId(int position)
  {
	  return (long)position;
  }

  public final View getView(int position, View view, ViewGroup viewgroup) {
    View itemView;
    ShareSubjectHolder holder = new ShareSubjectHolder(this, (byte)0);
    // Inflate and tag a new row, or take the holder back from a recycled one.
    if (view == null)
    {
      itemView = View.inflate(ShareActivity.context, R.layout.zhentisujectitemlayout, null);
      holder.label = (TextView)itemView.findViewById(R.id.zhentisujectitem_label);
      holder.icon = (ImageView)itemView.findViewById(R.id.zhentisujectitem_image);
      itemView.setTag(holder);
    }
    else
    {
      itemView = view;
      holder = (ShareSubjectHolder)itemView.getTag();
    }
   holder.label.setText(ShareActivity.shareNames[position]);
   holder.icon.setImageResource(ShareActivity.shareIcons[position]);
    return itemView;
  }
}
