/*
 * Uses the same pager layout as ExapleActivity, reads a category id, and starts a
 * GoodTopicLoadRunnable on a background thread with this activity and the page number.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.widget.OnIndicatorListener;
import com.belvimex.hxticool.widget.TitlePageIndicator;

public class GoodTopicActivity extends FragmentActivity implements
        AdapterView.OnItemClickListener, OnIndicatorListener {

    int categoryId;
    int page;

    private TitlePageIndicator indicator;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuantilayout);

        pager = (ViewPager) this.findViewById(R.id.pager);
        indicator = (TitlePageIndicator) this.findViewById(R.id.indicator);

        // Without the extra, the category defaults to 4 here, unlike 1 in ExapleActivity.
        categoryId = this
                .getIntent()
                .getIntExtra("cateryid", 4);

        // page is never assigned before this call, so the runnable receives the int default of 0.
        new Thread(new GoodTopicLoadRunnable(this, page)).start();

    }

    Handler handler = new GoodTopicHandler(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
