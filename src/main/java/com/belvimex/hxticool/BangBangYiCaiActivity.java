/*
 * Displays a pull-to-refresh list of articles that is filled in the background. onResume starts
 * YiCaiLoadThread when the list is empty. Its results arrive at loadHandler, a YiCaiListHandler
 * built with the footer and adapter, and handleListData merges them into items, the list the
 * adapter was built on. initData registers the refresh receiver, and onDestroy unregisters it
 * before dropping the list and adapter. Scrolling, pull-to-refresh and item clicks are handled by
 * listener classes that are given this activity.
 */
package com.belvimex.hxticool;

import android.content.Intent;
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
 * Question list filled by YiCaiLoadThread and refreshed when the "com.belvimex.hxticool.yicai"
 * broadcast arrives.
 */
public class BangBangYiCaiActivity extends BaseActivity {
    List items = new ArrayList();
    QuestionListAdapter adapter;
    /**
     * Passed as the size argument of the load in onResume; nothing in this class changes it or
     * offset.
     */
    int page = 1;
    PullToRefreshListView listView;
    private int offset = 0;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.frame_bang_zuixin);
        super.onCreate(savedInstanceState);
    }

    protected void onDestroy() {
        // Undoes the registration made in initData. Calling it without that registration throws
        // IllegalArgumentException.
        unregisterReceiver(this.yiCaiReceiver);
        this.items = null;
        this.adapter = null;
        super.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onResume() {
        // Loads with type 1 only while nothing is shown, so resuming with rows keeps them.
        if (this.items.isEmpty()) {
            Logger.log();
            loadData(page, offset, this.loadHandler, 1);
        }
        super.onResume();
    }

    @Override
    protected final void bindListeners() {
    }

    @Override
    protected final void handleClick(View view) {
    }

    @Override
    protected final void initData() {
        // This registration is paired with unregisterReceiver in onDestroy.
        this.yiCaiReceiver = new com.belvimex.hxticool.YiCaiRefreshReceiver(this);
        // Only broadcasts whose action equals this string reach the receiver.
        registerReceiver(this.yiCaiReceiver, new IntentFilter("com.belvimex.hxticool.yicai"));
    }

    @Override
    protected final void initViews() {
        // The adapter shares the items list that handleListData changes, so merged rows appear
        // once the adapter is notified.
        this.adapter = new QuestionListAdapter(this, this.items, false, true, -1);
        this.footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        this.footerMoreText = ((TextView) this.footerView.findViewById(R.id.listview_foot_more));
        this.footerProgress = ((ProgressBar) this.footerView.findViewById(R.id.listview_foot_progress));
        this.listView = ((PullToRefreshListView) findViewById(R.id.frame_listview_question));
        this.listView.addFooterView(this.footerView);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new YiCaiItemClickListener(this));
        this.listView.setOnScrollListener(new YiCaiScrollListener(this));
        this.listView.setOnRefreshListener(new YiCaiRefreshListener(this));
        // Built last, after the footer views, list and adapter it receives exist.
        this.loadHandler = new YiCaiListHandler(this, this.footerMoreText, this.listView, this.adapter, this.footerProgress);
    }

    final void loadData(int size, int off, Handler handler, int type) {
        // Starts a fresh thread for each call; results return through the handler.
        new com.belvimex.hxticool.YiCaiLoadThread(this, type, size, off, handler).start();
    }

    // 合并加载结果：刷新时替换列表并提示新增条数，加载更多时只追加未重复的条目
    static void handleListData(BangBangYiCaiActivity activity, int count, Object data, int dataType, int action) {
        // Actions 1, 2 and 4 replace items with the fetched page when dataType is 4. Any other
        // dataType leaves items alone and zeroes count.
        switch (action) {
            case 1:
            case 2:
            case 4:
                switch (dataType) {
                    case 4: {
                        ArticleList list = (ArticleList) data;
                        activity.newCount = count;
                        // For action 2 over a non-empty list, count is recomputed as the number of
                        // fetched codes not already listed; rows 7,8 and fetched 6,7,8 give 1.
                        // Over an empty list the reported count stays, and other actions reset it
                        // to 0.
                        if (action == 2) {
                            if (activity.items.size() > 0) {
                                count = 0;
                                for (Article article : (List<Article>) list.getArticles()) {
                                    boolean found = false;
                                    for (Object existing : activity.items) {
                                        if (article.getCode() == ((Article) existing).getCode()) {
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        count++;
                                    }
                                }
                            }
                        } else {
                            count = 0;
                        }
                        activity.items.clear();
                        activity.items.addAll(list.getArticles());
                        break;
                    }
                    default:
                        count = 0;
                        break;
                }
                // Only action 2 shows a toast, choosing between the count and the no-new-data
                // text.
                if (action == 2) {
                    if (count > 0) {
                        IntentHelper.showToast(appContext, "加载新数据" + count + "条");
                        break;
                    }
                    IntentHelper.showToast(appContext, "没有新数据");
                }
                break;
            // Action 3 appends only articles whose code is not already listed and adds to
            // newCount. Returning here skips the toast block.
            case 3:
                switch (dataType) {
                    case 4: {
                        ArticleList list = (ArticleList) data;
                        activity.newCount += count;
                        if (activity.items.size() > 0) {
                            for (Article article : (List<Article>) list.getArticles()) {
                                boolean found = false;
                                for (Object existing : activity.items) {
                                    if (article.getCode() == ((Article) existing).getCode()) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    activity.items.add(article);
                                }
                            }
                            return;
                        }
                        // An empty list takes the whole page without checking for duplicates.
                        activity.items.addAll(list.getArticles());
                        return;
                    }
                    default:
                        return;
                }
            default:
                break;
        }
    }

    View footerView;
    TextView footerMoreText;
    ProgressBar footerProgress;
    private com.belvimex.hxticool.YiCaiRefreshReceiver yiCaiReceiver;
    /**
     * Holds the latest reported count, or the running total across action 3 loads.
     */
    int newCount;
    Handler loadHandler;
}
