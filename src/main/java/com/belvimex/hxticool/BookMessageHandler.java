/*
 * Applies the results of BookActivity's background tasks to its list and progress UI, choosing by
 * message code, on the looper of the thread that created the handler. Codes 4, 5 and 7 answer list
 * loads: network failure, a page of entries and no entries. Code 6 starts a single delete, code 8
 * applies a successful single or batch delete, and codes 9 and 10 report failures. currentFilter,
 * set by LoadBookListTask, is compared with loadedFilter to decide whether a page replaces or
 * extends the list.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

final class BookMessageHandler extends Handler {
    final BookActivity activity;

    BookMessageHandler(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 4:
                this.activity.hideProgress();
                // page only grows when a page arrives, so a value above 1 means data was already
                // shown. A failure then reads as "no more data" rather than a network error.
                if(this.activity.page > 1) {
                    IntentHelper.showToast(BookActivity.context, "已无数据");
                } else {
                    IntentHelper.showToast(BookActivity.context, "哎呀，网络不给力");
                }
                break;
            case 5:
                this.activity.hideProgress();
                // A new filter replaces the list, the same filter appends the next page
                if(this.activity.loadedFilter != this.activity.currentFilter) {
                    BookActivity book = this.activity;
                    // Advancing page moves the next request's offset, (page - 1) * 10, on by 10,
                    // for example from 0 to 10.
                    book.page = book.page + 1;
                    this.activity.items.clear();
                    this.activity.items.addAll((List)message.obj);
                    // itemCount follows the list size after each delivered page.
                    this.activity.itemCount = this.activity.items.size();
                    ((BookListAdapter)this.activity.listView.getAdapter()).notifyDataSetChanged();
                } else {
                    BookActivity book = this.activity;
                    book.page = book.page + 1;
                    this.activity.items.addAll((List)message.obj);
                    this.activity.itemCount = this.activity.items.size();
                    this.activity.refreshList();
                }

                // Recording the filter here makes later pages with the same filter append instead
                // of replace.
                this.activity.loadedFilter = this.activity.currentFilter;
                break;
            case 6:
                // A deletePosition of -1 means no row is waiting to be deleted, so nothing starts.
                if(this.activity.deletePosition != -1) {
                    this.activity.showProgress();
                    (new Thread(new DeleteHistoryTask(this.activity, this.activity.deletePosition))).start();
                }
                break;
            case 7:
                this.activity.hideProgress();
                // An empty result for a new filter empties the list. For the same filter the
                // existing rows stay.
                if(this.activity.loadedFilter != this.activity.currentFilter) {
                    this.activity.items.clear();
                    ((BookListAdapter)this.activity.listView.getAdapter()).notifyDataSetChanged();
                }
                break;
            case 8:
                // batchDelete, set by whichever click started the delete, chooses between removing
                // deletePosition and removing every selected row.
                if(!this.activity.batchDelete) {
                    this.activity.removeItem(this.activity.deletePosition);
                    this.activity.hideProgress();
                    IntentHelper.showToast(BookActivity.context, "删除 成功");
                } else {
                    // The rows are collected first and removed by object, because removing by
                    // index one at a time would shift the later positions. Positions 1 and 3 of
                    // five rows remove exactly those two entries.
                    ArrayList removed = new ArrayList();

                    for(int i = 0; i < this.activity.selectedPositions.size(); ++i) {
                        int position = ((Integer)this.activity.selectedPositions.get(i)).intValue();
                        removed.add(this.activity.items.get(position));
                    }

                    this.activity.items.removeAll(removed);
                    this.activity.hideProgress();
                    IntentHelper.showToast(BookActivity.context, "删除 成功");
                    this.activity.selectedPositions.clear();
                    ((BookListAdapter)this.activity.listView.getAdapter()).notifyDataSetChanged();
                }
                break;
            case 9:
                this.activity.hideProgress();
                IntentHelper.showToast(BookActivity.context, "删除失败");
                break;
            case 10:
                this.activity.hideProgress();
                IntentHelper.showToast(BookActivity.context, "网络出错");
                break;
        }
    }
}
