/*
 * Lists the user's collected questions and lets rows be checked and deleted. onResume starts a
 * CollectLoadThread when the list is empty, and loadPage merges each loaded page into items, the
 * list handed to the adapter. Selections live in the static QuestionListAdapter.checkedItems map,
 * keyed by row with the row's code as value. setEditMode rebuilds that map, handleClick reads it
 * to pick a delete job, and getQuestionId turns it into a joined string. After a delete,
 * reloadItems leaves select mode and resyncs the count.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import java.util.Map;

/**
 * The user's collected questions (list type 11), with the same batch-delete mode as
 * BangBangMyActivity.
 */
public class BangBangCollectActivity extends BaseActivity {
    /**
     * True only while select mode was opened from menu item 1; handleClick also needs every row
     * still checked before it chooses RemoveCollectRunnable.
     */
    private boolean allSelected = false;

    PullToRefreshListView listView;
    /**
     * The field is never reassigned, and loadPage clears and refills this same list in place.
     */
    List items = new ArrayList();
    /**
     * Starts as an alias of items, and reloadItems points it back at items.
     */
    List dataList = items;
    QuestionListAdapter adapter;
    boolean isEditMode = false;
    View emptyView;
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    Handler handler;
    /**
     * Passed as the catalog argument of the first load from onResume.
     */
    int currentCatalog = 11;
    int currentPage = 11;
    int queryType = 11;
    /**
     * Running total of rows reported by the loader. It is reset on refresh and set to the row
     * count after a delete.
     */
    int loadedCount;

    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because that call runs initViews and its
        // findViewById lookups; in the other order they would find nothing.
        setContentView(R.layout.frame_bang_zuixin);
        super.onCreate(savedInstanceState);
    }

    protected void onDestroy() {
        // The map is static, so without this clear, checked rows would carry over into the next
        // screen that uses QuestionListAdapter.
        QuestionListAdapter.checkedItems.clear();
        super.onDestroy();
    }

    protected void onResume() {
        // Loads only when nothing is shown yet, so returning to the screen keeps the loaded rows
        // instead of fetching them again.
        if (this.items.isEmpty()) {
            Logger.log();
            loadData(this.currentCatalog, 0, this.handler, 3);
        }
        super.onResume();
    }

    @Override
    protected final void initViews() {
        ((Button) findViewById(R.id.myes_id)).setOnClickListener(this);
        ((Button) findViewById(R.id.mno_id)).setOnClickListener(this);
        this.emptyView = findViewById(R.id.delet_layout);
        this.adapter = new QuestionListAdapter(this, this.items, false, true, -1);
        this.footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        this.footerText = ((TextView) this.footerView.findViewById(R.id.listview_foot_more));
        this.footerProgress = ((ProgressBar) this.footerView.findViewById(R.id.listview_foot_progress));
        this.listView = ((PullToRefreshListView) findViewById(R.id.frame_listview_question));
        // The footer is added before setAdapter; older ListView versions reject addFooterView once
        // an adapter is set.
        this.listView.addFooterView(this.footerView);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new BangBangCollectItemListener(this));
        this.listView.setOnScrollListener(new CollectScrollListener(this));
        this.listView.setOnRefreshListener(new BangBangCollectListener(this));
        // Created last because it needs the footer views, list and adapter. BaseActivity.onCreate
        // runs initViews before onResume, so the first load always has a handler.
        this.handler = new CollectHandler(this, this.footerText, this.listView, this.adapter, this.footerProgress);
    }

    @Override
    protected final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.myes_id:
                // With nothing checked only a toast is shown; getQuestionId needs at least one
                // checked entry.
                if (QuestionListAdapter.checkedItems.size() == 0) {
                    IntentHelper.showToast(appContext, "请选择要删除的项目");
                    break;
                }
                // Example: 12 rows loaded through select-all, then one unchecked, leaves 11
                // entries against 12 rows, so the per-row RemoveCollectTask runs instead of the
                // whole-collection removal.
                if (allSelected && QuestionListAdapter.checkedItems.size() == items.size()) {
                    // The removal runs on its own thread so it does not block the UI thread.
                    new Thread(new RemoveCollectRunnable(this)).start();
                } else {
                    new Thread(new RemoveCollectTask(this)).start();
                }
                break;
            case R.id.mno_id:
                // Cancel clears every check and hides the select-mode view.
                setEditMode(false, false);
                break;
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "批量刪除");
        menu.add(0, 1, 0, "全部删除");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 0 toggles select mode; 1 checks every loaded row, and confirming it removes the whole
     * collection.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no rows the menu does nothing, so select mode cannot open over an empty list.
        if (items.size() == 0)
            return true;
        // Both entries toggle the mode. While select mode is on, choosing item 1 turns it off and
        // leaves the selection empty instead of checking all rows.
        setEditMode(!isEditMode, item.getItemId() == 1);
        return super.onOptionsItemSelected(item);
    }

    private void setEditMode(boolean editMode, boolean all) {
        // Each switch starts from an empty selection.
        QuestionListAdapter.checkedItems.clear();
        if (editMode && all) {
            for (int i = 0; i < items.size(); i++) {
                // Keyed by the row object with its code as value, which is the form getQuestionId
                // reads.
                QuestionListAdapter.checkedItems.put(items.get(i), ((Article) items.get(i)).getCode());
            }
        }
        isEditMode = editMode;
        allSelected = all;
        // The view at delet_layout is shown only in select mode.
        emptyView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setSelectable(editMode);
        adapter.notifyDataSetChanged();
    }

    final void loadData(int catalog, int page, Handler handler, int type) {
        new CollectLoadThread(this, type, catalog, page, handler).start();
    }

    /**
     * Joins the checked codes with "_", for example codes 5 and 9 give "5_9".
     */
    static String getQuestionId() {
        // Needs at least one checked entry, because with none substring(0, -1) would throw. Codes
        // appear in the map's iteration order.
        StringBuffer sb = new StringBuffer();
        for (Object entry : QuestionListAdapter.checkedItems.entrySet()) {
            sb.append(((Map.Entry) entry).getValue()).append("_");
        }
        // Drops the trailing "_" left after the last code.
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * After a delete: leaves select mode and hands the remaining rows back to the adapter.
     */
    static void reloadItems(BangBangCollectActivity activity) {
        activity.isEditMode = false;
        activity.adapter.setSelectable(false);
        // Resyncs the loaded count with the rows still held.
        activity.loadedCount = activity.items.size();
        activity.dataList = activity.items;
    }

    // 合并加载结果：刷新时替换列表，加载更多时只追加未重复的条目
    final void loadPage(int count, Object data, int dataType, int action) {
        // Only data type 4, an ArticleList, is merged; other results are ignored.
        if (dataType != 4) {
            return;
        }
        List articles = ((ArticleList) data).getArticles();
        // Any action other than 3 is a refresh: the list is emptied first and the count restarts
        // from 0.
        if (action != 3) {
            this.items.clear();
            this.loadedCount = 0;
        }
        // The count grows by what the loader reported, even when rows below are skipped as
        // duplicates.
        this.loadedCount += count;
        // Example: rows with codes 5 and 9, plus a page holding 9 and 12, leave 5, 9 and 12. Each
        // check scans the whole list, so a merge costs page size times list size.
        for (Object article : articles) {
            boolean found = false;
            for (Object existing : this.items) {
                if (((Article) existing).getCode() == ((Article) article).getCode()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                this.items.add(article);
            }
        }
    }
}
