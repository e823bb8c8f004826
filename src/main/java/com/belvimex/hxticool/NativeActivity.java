/*
 * Lists downloaded papers in a ViewPager with one page per subject and a title indicator above it.
 * Each resume shows a loading dialog and starts LoadListTask for page currentPosition + 1.
 * loadData then hands the items to the handler as message 5 with a copy, or as message 6 when
 * there are none. The options menu puts the adapter into a delete mode, whose bar the two buttons
 * of deleteLayout confirm or hide. The progress dialog lives in one field, so only one shows at a
 * time, and it is closed on destroy.
 */
package com.belvimex.hxticool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.SubFragmentAdapter;
import com.belvimex.hxticool.adapter.TopicAdapter;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.UserInfo;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.SubFragment;
import com.belvimex.hxticool.widget.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地题酷: the downloaded papers, one page per subject; a paper is opened, resumed or deleted.
 */
public class NativeActivity extends FragmentActivity {
    Handler handler = new MainMessageHandler(this);
    SubFragment subFragment;
    /**
     * Page index counted from 0; the list request sends it plus one.
     */
    int currentPosition = 0;
    ArrayList sourceList = new ArrayList();
    TopicAdapter adapter;
    List<MediaDetails> topics = new ArrayList<MediaDetails>();
    List<DownloadTask> items = new ArrayList<DownloadTask>();
    SharedPreferences prefs;
    UserInfo userInfo;
    LinearLayout deleteLayout;
    int mode = 0;
    ViewPager pager;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuantilayout);
        prefs = getSharedPreferences("ticool", Context.MODE_PRIVATE);
        userInfo = AppConfig.currentUser;
        ((TextView) findViewById(R.id.textView1)).setText("本地题酷");
        findViewById(R.id.n).setVisibility(View.GONE);
        deleteLayout = (LinearLayout) findViewById(R.id.delet_layout);
        findViewById(R.id.home_back).setOnClickListener(new FinishClickListener2(this));
        findViewById(R.id.myes_id).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.mno_id).setOnClickListener(new HideClickListener(this));
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new SubFragmentAdapter(getSupportFragmentManager()));
        TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new PageChangeListener(this));
        // Subject ids count from 1 and map to page id - 1, so subject 3 opens page 2; a value of 1
        // or less keeps the first page.
        int subject = getIntent().getIntExtra("subject_id", 1);
        if (subject > 1) {
            pager.setCurrentItem(subject - 1);
        } else {
            currentPosition = 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Progress may have changed while a paper was open.
        refreshPage();
        // The task gets the page number, counted from 1, as a string: "1" for the first page.
        new LoadListTask(this, (byte) 0).execute(String.valueOf(currentPosition + 1));
    }

    /** Shows the loading dialog while the list of the page is read. */
    final void refreshPage() {
        // A second call while a dialog is already showing does nothing.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "加载中...");
        }
    }

    final void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so the next refreshPage can show a new dialog.
            progressDialog = null;
        }
    }

    /** Hands the papers read for the current page to the handler. */
    final void loadData() {
        Message msg = new Message();
        // With no papers, message 6 is sent and the old list is emptied so the adapter shows
        // nothing stale.
        if (items.size() == 0) {
            msg.what = 6;
            sourceList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            msg.what = 5;
            // A copy, so later changes to items do not alter the list the handler receives.
            msg.obj = new ArrayList(items);
        }
        handler.sendMessage(msg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "批量刪除");
        menu.add(0, 1, 0, "全部刪除");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete mode needs an adapter and at least one paper in sourceList.
        if (adapter == null || sourceList.size() == 0) {
            IntentHelper.showToast(this, "没有数据");
        } else {
            // mode 1 deletes the picked papers, mode 2 every paper of the page.
            mode = item.getItemId() == 0 ? 1 : 2;
            deleteLayout.setVisibility(View.VISIBLE);
            adapter.setMode(true, mode == 2);
            adapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps it from outliving the activity's window.
        dismissDialog();
        super.onDestroy();
    }
}
