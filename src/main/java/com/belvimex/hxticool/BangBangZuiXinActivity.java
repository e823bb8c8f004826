/*
 * Shows the latest question list and keeps it current. initData registers a
 * RefreshBroadcastReceiver, which onDestroy unregisters, and onResume starts a PageFetchThread
 * when the list is empty. handleLoadedData merges each returned ArticleList into items, the list
 * handed to the adapter. Action 3 appends unseen rows, other actions replace the list, and action
 * 2 adds a toast with the new-row count.
 */
package com.belvimex.hxticool;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.QuestionListAdapter;
import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.model.ArticleList;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Latest questions, filled by PageFetchThread and refreshed when the "com.belvimex.hxticool.zuixin"
 * broadcast arrives.
 */
public class BangBangZuiXinActivity extends BaseActivity {
    List items = new ArrayList();
    QuestionListAdapter adapter;
    PullToRefreshListView listView;
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    Handler handler;
    /**
     * Catalog 0, passed to the load that onResume starts.
     */
    int currentCatalog = 0;
    /**
     * Rows reported by the loader: summed on append and reset on replace.
     */
    int loadedCount;
    /**
     * Held so that onDestroy unregisters the same instance that initData registered.
     */
    private RefreshBroadcastReceiver refreshReceiver;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.frame_bang_zuixin);
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        if (this.items.isEmpty()) {
            Logger.log();
            loadData(this.currentCatalog, 0, this.handler, 1);
        }
        super.onResume();
    }

    protected void onDestroy() {
        // Pairs with the registration in initData, which BaseActivity.onCreate always runs.
        // Without it the receiver would stay registered past the activity.
        unregisterReceiver(this.refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected final void initViews() {
        this.adapter = new QuestionListAdapter(this, this.items, false, true, -1);
        this.footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        this.footerText = ((TextView) this.footerView.findViewById(R.id.listview_foot_more));
        this.footerProgress = ((ProgressBar) this.footerView.findViewById(R.id.listview_foot_progress));
        this.listView = ((PullToRefreshListView) findViewById(R.id.frame_listview_question));
        this.listView.addFooterView(this.footerView);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new BangItemClickListener(this));
        this.listView.setOnScrollListener(new BangScrollListener(this));
        this.listView.setOnRefreshListener(new BangRefreshListener(this));
        // Created last because it needs the footer views, list and adapter; onResume's first load
        // depends on it.
        this.handler = new PullRefreshHandler(this, this.footerText, this.listView, this.adapter, this.footerProgress);
    }

    @Override
    protected final void initData() {
        this.refreshReceiver = new RefreshBroadcastReceiver(this);
        // Registered in code, so the receiver only listens between initData and onDestroy.
        registerReceiver(this.refreshReceiver, new IntentFilter("com.belvimex.hxticool.zuixin"));
    }

    final void loadData(int catalog, int page, Handler handler, int type) {
        new PageFetchThread(this, type, catalog, page, handler).start();
    }

    // 合并加载结果：刷新时替换列表并提示新增条数，加载更多时只追加未重复的条目
    static void handleLoadedData(BangBangZuiXinActivity activity, int count, Object data, int dataType, int action) {
        // The method is static and takes the activity as an argument; only data type 4 is merged.
        if (dataType != 4) {
            return;
        }
        List articles = ((ArticleList) data).getArticles();
        if (action == 3) {
            // Example: rows 7 and 8 plus a page of 8 and 9 with count 2 leave 7, 8, 9 and raise
            // loadedCount by 2, not by the single row added.
            activity.loadedCount += count;
            for (Object article : articles) {
                if (!containsCode(activity.items, (Article) article)) {
                    activity.items.add(article);
                }
            }
            return;
        }
        // Counting runs before the clear, since afterwards every row would seem new.
        int newItems = 0;
        for (Object article : articles) {
            if (!containsCode(activity.items, (Article) article)) {
                newItems++;
            }
        }
        activity.loadedCount = count;
        activity.items.clear();
        activity.items.addAll(articles);
        // The toast follows only action 2; other replacing actions update silently.
        if (action == 2) {
            IntentHelper.showToast(appContext, newItems > 0 ? "加载新数据" + newItems + "条" : "没有新数据");
        }
    }

    /**
     * Linear scan by code, so a merge costs page size times list size.
     */
    private static boolean containsCode(List items, Article article) {
        for (Object existing : items) {
            if (((Article) existing).getCode() == article.getCode()) {
                return true;
            }
        }
        return false;
    }
}
