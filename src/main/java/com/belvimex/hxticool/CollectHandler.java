/*
 * Runs on the handler's thread and turns result codes from collection work into screen updates on
 * BangBangCollectActivity. Codes 94 and 95 report a successful delete of all items or of the
 * checked ones, and 96 reports a failed delete. Any other non-negative code is a page result: it
 * is passed to loadPage and compared with the page size to decide whether more pages remain. Code
 * -1 is a load error that carries an AppException. After a page or an error the progress bar is
 * hidden, and arg1 decides whether a pull-to-refresh is ended.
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
import java.util.Map;
import java.util.Set;

final class CollectHandler extends Handler {
	private final int pageSize;
	private final ProgressBar progressBar;
	private final PullToRefreshListView listView;
	private final BaseAdapter adapter;
	final BangBangCollectActivity activity;
	private final TextView titleView;
	
	CollectHandler(BangBangCollectActivity bangbangcollectactivity, TextView textview, PullToRefreshListView pulltorefreshlistview, BaseAdapter baseadapter, ProgressBar progressbar)
    {
        activity = bangbangcollectactivity;
        titleView = textview;
        // Fixed page size. A page result with fewer rows than this marks the list as fully loaded.
        pageSize = 10;
        listView = pulltorefreshlistview;
        adapter = baseadapter;
        progressBar = progressbar;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        // Delete-all success: items and the shared checked set are emptied before reloadItems
        // runs, so the adapter is refreshed from an empty state and the footer is dropped.
        case 94:
            IntentHelper.showToast(BangBangCollectActivity.instance, "\u5220\u9664\u6210\u529f");
            activity.items.clear();
            activity.items.clear();
            QuestionListAdapter.checkedItems.clear();
            BangBangCollectActivity.reloadItems(activity);
            activity.adapter.notifyDataSetChanged();
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.removeFooterView(activity.footerView);
            break;
        case 95:
            IntentHelper.showToast(BangBangCollectActivity.instance, "\u5220\u9664\u6210\u529f");
            // Delete-selected success: each key in QuestionListAdapter.checkedItems is removed
            // from items. The checked set is then cleared so the next selection starts empty, and
            // the adapter receives dataList as rebuilt by reloadItems.
            for(Map.Entry entry : (Set<Map.Entry>)QuestionListAdapter.checkedItems.entrySet())
                activity.items.remove(entry.getKey());

            QuestionListAdapter.checkedItems.clear();
            BangBangCollectActivity.reloadItems(activity);
            activity.adapter.setData(activity.dataList);
            activity.adapter.notifyDataSetChanged();
            activity.emptyView.setVisibility(View.GONE);
            break;
        case 96:
            IntentHelper.showToast(BangBangCollectActivity.instance, "\u5220\u9664\u5931\u8d25");
            break;
        default:
            // message.what is treated as the number of rows just loaded. For example, 7 rows is
            // below 10, so the tag becomes 3 and no more pages are offered; exactly 10 sets tag 1;
            // more than 10 changes neither the tag nor the title.
            if(message.what >= 0)
            {
                activity.loadPage(message.what, message.obj, message.arg2, message.arg1);
                titleView.setBackgroundDrawable(null);
                if(message.what < pageSize)
                {
                    listView.setTag(Integer.valueOf(3));
                    adapter.notifyDataSetChanged();
                    titleView.setText(R.string.load_full);
                    if(activity.items.size() > 0 && activity.items.size() < 4)
                        listView.removeFooterView(activity.footerView);
                } else
                if(message.what == pageSize)
                {
                    listView.setTag(Integer.valueOf(1));
                    adapter.notifyDataSetChanged();
                    titleView.setText(R.string.load_more);
                }
            } else
            if(message.what == -1)
            {
                listView.setTag(Integer.valueOf(1));
                titleView.setText(R.string.load_error);
                ((AppException)message.obj).showError(activity);
            }
            // This runs after both the page branch and the error branch. An empty adapter
            // overrides the tag with 4 and shows the empty drawable instead of text.
            if(adapter.getCount() == 0)
            {
                listView.setTag(Integer.valueOf(4));
                titleView.setText("");
                titleView.setBackgroundResource(R.drawable.empty);
            }
            progressBar.setVisibility(View.GONE);
            // arg1 2 ends a pull-to-refresh with the last-update text; arg1 4 ends it without;
            // both scroll back to the top.
            if(message.arg1 == 2)
            {
                listView.onRefreshComplete((new StringBuilder(String.valueOf(activity.getString(R.string.pull_to_refresh_update)))).append((new Date()).toLocaleString()).toString());
                listView.setSelection(0);
                break;
            }
            if(message.arg1 == 4)
            {
                listView.onRefreshComplete();
                listView.setSelection(0);
            }
            break;
        }
    }
}
