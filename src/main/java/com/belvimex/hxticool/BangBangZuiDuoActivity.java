/*
 * Shows the most-answered question list. onResume starts a ZuiDuoLoadThread when nothing is
 * loaded, and lvTopicList merges each returned ArticleList into items, the list handed to the
 * adapter. Action 3 appends unseen rows, any other action replaces the list, and action 2 also
 * reports how many rows were new.
 */
package com.belvimex.hxticool;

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
 * Most-answered questions (list type 2), filled by ZuiDuoLoadThread; refreshed only by pulling.
 */
public class BangBangZuiDuoActivity extends BaseActivity {
    List items = new ArrayList();
    QuestionListAdapter adapter;
    /**
     * Passed as the first argument of the load that onResume starts.
     */
    int page = 2;
    PullToRefreshListView listView;
    View footerView;
    TextView footerMoreText;
    ProgressBar footerProgress;
    /**
     * Rows reported by the loader: increased on append and reset to the reported count on replace.
     */
    int newCount;
    Handler loadHandler;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.frame_bang_zuixin);
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        if (this.items.isEmpty()) {
            Logger.log();
            // Only the first visit loads; later resumes keep the current rows.
            loadData(this.page, 0, this.loadHandler, 1);
        }
        super.onResume();
    }

    @Override
    protected final void initViews() {
        this.adapter = new QuestionListAdapter(this, this.items, false, true, -1);
        this.footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        this.footerMoreText = ((TextView) this.footerView.findViewById(R.id.listview_foot_more));
        this.footerProgress = ((ProgressBar) this.footerView.findViewById(R.id.listview_foot_progress));
        this.listView = ((PullToRefreshListView) findViewById(R.id.frame_listview_question));
        this.listView.addFooterView(this.footerView);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ZuiDuoItemClickListener(this));
        this.listView.setOnScrollListener(new ZuiDuoScrollListener(this));
        this.listView.setOnRefreshListener(new ZuiDuoRefreshListener(this));
        // Created last because it needs the footer views, list and adapter; onResume's first load
        // uses it.
        this.loadHandler = new ZuiDuoListHandler(this, this.footerMoreText, this.listView, this.adapter, this.footerProgress);
    }

    final void loadData(int size, int off, Handler handler, int type) {
        new ZuiDuoLoadThread(this, type, size, off, handler).start();
    }

    // 合并加载结果：刷新时替换列表并提示新增条数，加载更多时只追加未重复的条目
    final void lvTopicList(int count, Object data, int dataType, int action) {
        // Only data type 4, an ArticleList, is merged.
        if (dataType != 4) {
            return;
        }
        List articles = ((ArticleList) data).getArticles();
        if (action == 3) {
            // Appends skip any row whose code is already listed, but the count still grows by the
            // full reported number.
            this.newCount += count;
            for (Object article : articles) {
                if (!containsCode((Article) article)) {
                    this.items.add(article);
                }
            }
            return;
        }
        // New rows are counted before the list is cleared, since afterwards every row would look
        // new. Example: rows 1, 2, 3 and a refresh returning 4, 1, 2 give a count of 1 and the
        // list 4, 1, 2.
        int newItems = 0;
        for (Object article : articles) {
            if (!containsCode((Article) article)) {
                newItems++;
            }
        }
        this.newCount = count;
        this.items.clear();
        this.items.addAll(articles);
        // Only action 2 shows the toast, with either the new-row count or a no-new-data message.
        if (action == 2) {
            IntentHelper.showToast(appContext, newItems > 0 ? "加载新数据" + newItems + "条" : "没有新数据");
        }
    }

    /**
     * Matches by code with a linear scan.
     */
    private boolean containsCode(Article article) {
        for (Object existing : this.items) {
            if (((Article) existing).getCode() == article.getCode()) {
                return true;
            }
        }
        return false;
    }
}
