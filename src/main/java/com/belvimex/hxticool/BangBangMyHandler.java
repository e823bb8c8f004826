/*
 * Handles messages posted to BangBangMyActivity's looper. Codes 94 and 95 finish a delete: 94
 * clears every item and 95 removes only the checked ones, and both then leave edit mode. Code 96
 * reports a failed delete. Any other code is a page-load result, where message.what is a row count
 * or -1 for an error. The count goes to BangBangMyActivity.handleListData with obj, arg2 and arg1,
 * and is then compared with pageSize to set the footer text and a load state on the list tag: 1
 * for more or error, 3 for end, 4 for empty. arg1 decides how a pull-to-refresh is completed.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.QuestionListAdapter;
import com.belvimex.hxticool.tools.AppException;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.PullToRefreshListView;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

final class BangBangMyHandler extends Handler
{
  final BangBangMyActivity activity;

  BangBangMyHandler(BangBangMyActivity bangbangmyactivity, TextView textview, PullToRefreshListView ptrlistview, BaseAdapter baseadapter, ProgressBar progressbar)
  {
    activity = bangbangmyactivity;
    footerText=textview;
    // Fixed page size: a load of exactly 10 rows means more may follow, and fewer means the end
    // was reached.
    pageSize=10;
    listView = ptrlistview;
    adapter =baseadapter;
    progressBar = progressbar;
  }

  private final BaseAdapter adapter;
  private final TextView footerText;
  private final PullToRefreshListView listView;
  private final int pageSize;
  private final ProgressBar progressBar;
  
  @Override
  public final void handleMessage(Message message)
  {
	  switch(message.what)
	  {
	  case 94:
		  IntentHelper.showToast(BangBangMyActivity.context, "删除成功");
	      activity.items.clear(); 
		  activity.items.clear();
		  // The checked selections live in a static map on QuestionListAdapter, so they are
		  // cleared here along with the rows.
		  QuestionListAdapter.checkedItems.clear();
		  BangBangMyActivity.clearEditMode(activity);
		  activity.adapter.setSelectable(activity.editMode);
		  activity.adapter.notifyDataSetChanged();
		  activity.deleteLayout.setVisibility(View.GONE);
		  // After a full delete the list is empty, so the footer is dropped.
		  activity.listView.removeFooterView(activity.footerView);
		  break;
	  case 95:
		  IntentHelper.showToast(BangBangMyActivity.context, "删除成功");
		   // Every key of the checked-items map is passed to items.remove; the map is then cleared
		   // so the next edit session starts with nothing checked.
		   Iterator iter = QuestionListAdapter.checkedItems.entrySet().iterator();
		   while(iter.hasNext())
		   {
			   Map.Entry entry = (Map.Entry)iter.next();
			   Object key = entry.getKey();
		    	   activity.items.remove(key);
		   }
		   QuestionListAdapter.checkedItems.clear();
		   BangBangMyActivity.clearEditMode(activity);
		   activity.adapter.setSelectable(activity.editMode);
		   activity.adapter.notifyDataSetChanged();
		   activity.deleteLayout.setVisibility(View.GONE);
		   break;
	  case 96:
		  IntentHelper.showToast(BangBangMyActivity.context, "删除失败");
		  break;
	  default:
		  // A non-negative code is the number of rows in the page just loaded.
		  if (message.what >= 0)
		  {
		      BangBangMyActivity.handleListData(activity,message.what, message.obj, message.arg2, message.arg1);
		      footerText.setBackgroundDrawable(null);
		      
		      // Example: 7 rows against pageSize 10 sets tag 3 and the load_full text; if the list
		      // then holds 1 to 3 items, the footer is removed.
		      if (message.what < pageSize)//if listview has been to end not have more than 10 item.
		      {
		    	 
		    	  listView.setTag(Integer.valueOf(3));
		    	  adapter.notifyDataSetChanged();
		    	  footerText.setText(R.string.load_full);
		        if ((activity.items.size() > 0) && (activity.items.size() < 4))
		        {
		        	 listView.removeFooterView(activity.footerView);//remove footer view
		        }
		      }
		      
		      else if (message.what == pageSize)
		      {
		    	  // Exactly 10 rows: tag 1 and load_more, since another page may exist.
		    	  listView.setTag(Integer.valueOf(1));
		    	  adapter.notifyDataSetChanged();
		    	  footerText.setText(R.string.load_more);
		      }
		    
		  }
		  else if (message.what == -1)
		  {
			  // -1 marks a failed load: tag 1, the error text, and the exception's own display
			  // when obj is an AppException.
			  listView.setTag(Integer.valueOf(1));
			  footerText.setText(R.string.load_error);
			  if (message.obj instanceof AppException) {
				  ((AppException)message.obj).showError(activity);
			  }
		   }
		  
		  // nothing to show: display the empty background
		  if (0 == adapter.getCount())
		  {
			      // This check runs after every branch, so an empty adapter overrides any tag and
			      // text set above with state 4 and the empty background.
			      listView.setTag(Integer.valueOf(4));
			      footerText.setText("");
			      footerText.setBackgroundResource(R.drawable.empty);
		  }
		  // The progress bar is hidden for every load result, including errors.
		  progressBar.setVisibility(View.GONE);
		  // arg1 2 completes the refresh with the update label plus the current local time; arg1 4
		  // completes it without text. Both scroll to the top, and other values leave the refresh
		  // header alone.
		  if (message.arg1 == 2)
		  {
			  listView.onRefreshComplete(new StringBuilder(String.valueOf(activity.getString(R.string.pull_to_refresh_update))).append(new Date().toLocaleString()).toString());
			  listView.setSelection(0);
		  }
		  else if (message.arg1 == 4)
		  {
			  listView.onRefreshComplete();
			  listView.setSelection(0);
		  }
		    
		  break;
	  }
  }
}
