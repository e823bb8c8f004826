/*
 * Turns load results for BangBangZuiXinActivity into list and footer state. Message 99 starts a
 * reload from page index 0. Any other message is a page result whose what is a row count, or -1
 * for a failure with the exception in obj. The load state is kept in the list's tag, which the
 * scroll listener checks before loading more. The refresh header is finished when arg1 is 2 or 4.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.tools.AppException;
import com.belvimex.hxticool.widget.PullToRefreshListView;

import java.util.Date;

final class PullRefreshHandler extends Handler {
    private int pageSize;
    private TextView footerLabel;
    private PullToRefreshListView listView;
    private BaseAdapter adapter;
    private ProgressBar progressBar;
    final BangBangZuiXinActivity activity;

    PullRefreshHandler(BangBangZuiXinActivity activity, TextView footerLabel, PullToRefreshListView listView, BaseAdapter adapter, ProgressBar progressBar) {
        this.activity = activity;
        this.footerLabel = footerLabel;
        // A fixed page size of 10, the same 10 the scroll listener divides loadedCount by.
        this.pageSize = 10;
        this.listView = listView;
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 99) {
            this.activity.loadData(this.activity.currentCatalog, 0, this.activity.handler, 2);
        } else {
            // List tag: 1 = more available, 3 = all loaded, 4 = empty
            if (message.what >= 0) {
                // Merging the rows into the activity's data is left to handleLoadedData, which
                // receives what as the count and arg2 and arg1 unchanged.
                BangBangZuiXinActivity.handleLoadedData(this.activity, message.what, message.obj, message.arg2, message.arg1);
                // Clears the empty-list drawable that an earlier empty result may have set.
                this.footerLabel.setBackgroundDrawable(null);
                // A short page means nothing more to load: 7 rows set tag 3 and show the full
                // label.
                if (message.what < this.pageSize) {
                    this.listView.setTag(3);
                    this.adapter.notifyDataSetChanged();
                    this.footerLabel.setText(R.string.load_full);
                    // A list of 1 to 3 items loses its footer. An empty list keeps it to show the
                    // empty background.
                    if (this.activity.items.size() > 0 && this.activity.items.size() < 4) {
                        this.listView.removeFooterView(this.activity.footerView);
                    }
                } else if (message.what == this.pageSize) {
                    this.listView.setTag(1);
                    this.adapter.notifyDataSetChanged();
                    this.footerLabel.setText(R.string.load_more);
                }
            } else if (message.what == -1) {
                // After a failure the tag returns to 1, so scrolling to the footer again retries
                // the load.
                this.listView.setTag(1);
                this.footerLabel.setText(R.string.load_error);
                if (message.obj instanceof AppException) {
                    ((AppException)message.obj).showError(this.activity);
                }
            }

            // An empty adapter overrides everything above: tag 4, no text and the empty drawable.
            if (this.adapter.getCount() == 0) {
                this.listView.setTag(4);
                this.footerLabel.setText("");
                this.footerLabel.setBackgroundResource(R.drawable.empty);
            }

            this.progressBar.setVisibility(View.GONE);
            // Type 2 finishes the refresh with an update time and type 4 finishes it without one.
            // Both scroll back to the top, while other types keep the position.
            if (message.arg1 == 2) {
                this.listView.onRefreshComplete(this.activity.getString(R.string.pull_to_refresh_update) + (new Date()).toLocaleString());
                this.listView.setSelection(0);
            } else if (message.arg1 == 4) {
                this.listView.onRefreshComplete();
                this.listView.setSelection(0);
            }
        }

    }
}
