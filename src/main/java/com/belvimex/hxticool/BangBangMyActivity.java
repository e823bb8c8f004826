/*
 * Shows a pull-to-refresh list of articles, loaded in pages of ten by BookRequestThread, with a
 * selection mode for deleting entries. onResume starts a load when the list is empty. Results
 * reach loadHandler, which is a BangBangMyHandler built over the footer and adapter, and
 * handleListData merges them into items, the same list the adapter displays. Selection state lives
 * in the static QuestionListAdapter.checkedItems map. The options menu opens selection mode, and
 * the delete bar's buttons then confirm or cancel it. Confirming starts a background task chosen
 * by allSelected, and joinSelectedValues turns the checked codes into one string.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import java.util.Set;

public class BangBangMyActivity extends BaseActivity {
    /**
     * Set to true only by the select-all menu item and reset when batch-select mode is entered
     * through item 0. handleClick reads it together with a size check to pick which delete task to
     * start.
     */
    private boolean allSelected = false;

    PullToRefreshListView listView;
    /**
     * This list object is handed to the adapter in initViews and changed in place by
     * handleListData. It holds Article instances, which the casts below assume.
     */
    List items = new ArrayList();
    QuestionListAdapter adapter;
    /**
     * True while rows are selectable and the delete bar is shown. Every path that clears it here,
     * except clearEditMode, also clears checkedItems, hides the bar and updates the adapter.
     */
    boolean editMode = false;
    /**
     * Passed as the size argument of the load started in onResume.
     */
    int pageSize = 10;
    Button yesButton;
    Button noButton;
    LinearLayout deleteLayout;
    /**
     * Assigned in initViews. onResume hands it to the loader thread, so the views must be set up
     * before the first resume.
     */
    Handler loadHandler;

    /**
     * Offset of the first load; nothing in this class changes it.
     */
    private int offset = 0;

    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.frame_bang_zuixin);
        super.onCreate(savedInstanceState);
    }

    protected void onDestroy()
    {
        this.items = null;
        this.adapter = null;
        // checkedItems is static on QuestionListAdapter, so it outlives this activity. Clearing it
        // here stops selections from carrying over to the next screen that uses the adapter.
        QuestionListAdapter.checkedItems.clear();
        super.onDestroy();
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    protected void onPause()
    {
        // Leaving the screen cancels batch-select mode, so returning shows the plain list with
        // nothing checked.
        if (editMode)
        {
            editMode = false;
            QuestionListAdapter.checkedItems.clear();
            this.deleteLayout.setVisibility(View.GONE);
            this.adapter.setSelectable(editMode);
        }
        super.onPause();
    }

    protected void onResume()
    {
        // Loads only while nothing is loaded yet, so resuming with rows already shown does not
        // fetch again.
        if (this.items.isEmpty())
        {
            Logger.log();
            loadData(pageSize, offset, this.loadHandler, 3);
        }
        super.onResume();
    }

    @Override
    protected final void bindListeners()
    {
        // Registers the activity itself as the listener for the two delete-bar buttons only.
        this.yesButton.setOnClickListener(this);
        this.noButton.setOnClickListener(this);
    }

    @Override
    protected final void handleClick(View view)
    {
        switch (view.getId())
        {
            case R.id.myes_id:
                // Confirming with no row checked only shows a toast and starts no task.
                if(QuestionListAdapter.checkedItems.size()==0){
                    IntentHelper.showToast(appContext, "请选择要删除的项目");
                    break;
                }
                // The first task runs only when the select-all item was used and every loaded row
                // is still checked. If a row was unchecked afterwards, for example 9 of 10
                // checked, DeleteAllTask runs instead. Both run on new threads.
                if(allSelected && QuestionListAdapter.checkedItems.size() == items.size()){
                    new Thread(new RemoveQuestionTask(this)).start();
                }else{
                    new Thread(new DeleteAllTask(this)).start();
                }
                break;
            // Cancel leaves batch-select mode and redraws the rows in their unselectable state.
            case R.id.mno_id:
                this.editMode = false;
                QuestionListAdapter.checkedItems.clear();
                this.deleteLayout.setVisibility(View.GONE);
                this.adapter.setSelectable(editMode);
                this.adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected final void initData()
    {
    }

    @Override
    protected final void initViews()
    {
        this.yesButton = ((Button)findViewById(R.id.myes_id));
        this.noButton = ((Button)findViewById(R.id.mno_id));
        this.deleteLayout = ((LinearLayout)findViewById(R.id.delet_layout));
        this.adapter = new QuestionListAdapter(this, this.items, false, true, -1);
        // The footer is inflated without a parent and added below the list. Its text and progress
        // views are passed on to the handler.
        this.footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        this.footerMoreText = ((TextView)this.footerView.findViewById(R.id.listview_foot_more));
        this.footerProgress = ((ProgressBar)this.footerView.findViewById(R.id.listview_foot_progress));
        this.listView = ((PullToRefreshListView)findViewById(R.id.frame_listview_question));
        this.listView.addFooterView(this.footerView);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new BangBangItemClickListener(this));
        this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
        this.listView.setOnRefreshListener(new BangBangMyCallback(this));
        // Built last, because it receives the list, adapter and footer views created above.
        this.loadHandler = new BangBangMyHandler(this, this.footerMoreText, this.listView, this.adapter, this.footerProgress);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 and 1 are the values onOptionsItemSelected switches on.
        menu.add(0, 0, 0, "批量刪除");
        menu.add(0, 1, 0, "全部删除");
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // With an empty list neither item can enter edit mode; returning true consumes the
        // selection.
        if (items.size() == 0)
            return true;
        switch (item.getItemId()) {
            // Item 0 toggles batch-select mode. Entering it starts with nothing checked and resets
            // allSelected, so a later confirm uses DeleteAllTask.
            case 0:
                if (editMode) {
                    editMode = false;
                    QuestionListAdapter.checkedItems.clear();
                    deleteLayout.setVisibility(View.GONE);
                    this.adapter.setSelectable(editMode);
                } else {
                    deleteLayout.setVisibility(View.VISIBLE);
                    QuestionListAdapter.checkedItems.clear();
                    editMode = true;
                    allSelected=false;
                    this.adapter.setSelectable(editMode);
                }
                this.adapter.notifyDataSetChanged();
                break;
            case 1// 清空
                :
                if (!editMode) {
                    // Item 1 enters edit mode with every row pre-checked when not editing. When
                    // already editing, whichever item started it, item 1 just leaves edit mode.
                    deleteLayout.setVisibility(View.VISIBLE);
                    QuestionListAdapter.checkedItems.clear();
                    // Checks every loaded row, keyed by the row object with its code as the value;
                    // confirming with all still checked removes every question of the user.
                    for (int i = 0; i < items.size(); i++) {
                        QuestionListAdapter.checkedItems.put(
                                items.get(i),
                                ((Article) items.get(i)).getCode());
                    }
                    editMode = true;
                    this.adapter.setSelectable(editMode);
                    // Set after the map is filled, so handleClick sees allSelected together with a
                    // full checkedItems map.
                    allSelected=true;
                } else {
                    editMode = false;
                    QuestionListAdapter.checkedItems.clear();
                    deleteLayout.setVisibility(View.GONE);
                    this.adapter.setSelectable(editMode);
                }
                this.adapter.notifyDataSetChanged();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    final void loadData(int size, int off, Handler handler, int type) {
        // Each call starts a new loader thread; results come back through the given handler, not
        // as a return value.
        new BookRequestThread(this, type, size, off, handler).start();
    }

    // 合并加载结果：刷新时替换列表并提示新增条数，加载更多时只追加未重复的条目
    static void handleListData(BangBangMyActivity activity, int count, Object data, int dataType, int action) {
        // Actions 1, 2 and 4 replace the list, but only when dataType is 4. Any other dataType
        // zeroes count and leaves items unchanged.
        switch (action) {
            case 1:
            case 2:
            case 4:
                switch (dataType) {
                    case 4: {
                        ArticleList list = (ArticleList) data;
                        // newCount keeps the count the loader reported, while the local count is
                        // recomputed below for the toast.
                        activity.newCount = count;
                        // For action 2 over a non-empty list, count becomes the number of fetched
                        // articles whose code matches no current row. For example, current codes
                        // 1,2,3 and fetched 2,3,4,5 give 2. Over an empty list the reported count
                        // is kept, and other actions zero it.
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
                        // The old rows are replaced only after counting, because the count
                        // compares against them.
                        activity.items.clear();
                        activity.items.addAll(list.getArticles());
                        break;
                    }
                    default:
                        count = 0;
                        break;
                }
                // Only action 2 shows a toast: the new-item count when it is positive, otherwise
                // the no-new-data message.
                if (action == 2) {
                    if (count > 0) {
                        IntentHelper.showToast(appContext, "加载新数据" + count + "条");
                        break;
                    }
                    IntentHelper.showToast(appContext, "没有新数据");
                }
                break;
            // Action 3 appends. newCount accumulates, and an article is added only if its code
            // matches no row already present, so a page with codes 4,5,6 over rows 1 to 5 adds
            // only 6. The returns skip the toast block.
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
                        // With no rows yet there is nothing to compare against, so the whole page
                        // is added.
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

    static void clearEditMode(BangBangMyActivity activity) {
        // Resets only the flag. The delete bar, checkedItems and the adapter's selectable state
        // are left to the caller.
        activity.editMode = false;
    }

    View footerView;
    TextView footerMoreText;
    ProgressBar footerProgress;
    /**
     * Set, or increased for action 3, by handleListData from the count each load reports.
     */
    int newCount;

    /**
     * Reads only the static checkedItems map, so it needs no activity instance. The map's values
     * are the article codes.
     */
    public static String joinSelectedValues() {
        StringBuffer sb = new StringBuffer();

        // 迭代键值
        Set<Map.Entry> es = (Set<Map.Entry>) QuestionListAdapter.checkedItems.entrySet();
        for (Map.Entry e : es) {
            sb.append(e.getValue()).append("_");
        }

        // Each value is followed by an underscore and the final underscore is cut, so codes 12 and
        // 40 give "12_40". The order follows the map's iteration order.
        return sb.substring(0, sb.length() - 1);
    }
}
