/*
 * Builds one ViewPager page per entry in the answer screen's answerList: a WebView showing the
 * question's position, the entry's kind, the recorded answer and its group, above a button that
 * only the last page shows. Pages are registered with the activity's viewPager by position in
 * instantiateItem and looked up by position again in destroyItem. setPrimaryItem keeps
 * currentIndex on the page in view, which the save thread uses to pick a question. The button
 * starts a fresh practice round through ContinuePracticeListener.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvimex.hxticool.Fragement.PageContainer;
import com.belvimex.hxticool.model.ContentInfo;

final class AnswerPagerAdapter extends PagerAdapter {
    final CheckAnswerActivity checkAnswerActivity;

    private AnswerPagerAdapter(CheckAnswerActivity activity) {
        super();
        checkAnswerActivity = activity;
    }

    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        // The object argument is not used; the page is found through the position registered by
        // setObjectForPosition in instantiateItem.
        viewgroup.removeView(checkAnswerActivity.viewPager.findViewFromObject(i));
    }

    public final void setPrimaryItem(ViewGroup viewgroup, int i, Object obj) {
        // SaveAnswerThread reads answerList at this index, so a save acts on the page the pager
        // last reported as primary.
        checkAnswerActivity.currentIndex = i;
    }

    public final int getCount() {
        return checkAnswerActivity.answerList.size();
    }

    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        LinearLayout linearlayout = new LinearLayout(checkAnswerActivity);
        linearlayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        WebView webview = new WebView(checkAnswerActivity);
        Object obj;
        // An entry whose message equals the fixed marker string shows that text alone in red; any
        // other message is shown in red after a label prefix.
        if (((ContentInfo) checkAnswerActivity.answerList.get(i)).getMessage().equals("\u672A\u505A"))
            obj = (new StringBuilder("<div  style=\"color:#ff0000\"> ")).append(((ContentInfo) checkAnswerActivity.answerList.get(i)).getMessage()).append("</div>").toString();
        else
            obj = (new StringBuilder("<div  style=\"color:#ff0000\"> \u4F60\u7684\u7B54\u6848\u662F:")).append(((ContentInfo) checkAnswerActivity.answerList.get(i)).getMessage()).append("</div>").toString();
        // The header is the 1-based position over the list size, so the first of five entries
        // reads 1/5; the kind, the answer block and the group follow in bordered divs.
        String s = (new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /></head><body style=\" background:#000; background-color:transparent;\"><div style=\"font-family:ee\"><div style=\"font-size:18px;\" >")).append(i + 1).append("/").append(checkAnswerActivity.answerList.size()).append("</div><div style=\"border:1px solid #bdbdbd;padding:10px 10px 10px 10px; \">").append(((ContentInfo) checkAnswerActivity.answerList.get(i)).getKind()).append("</div><div style=\" border:1px solid #bdbdbd;padding:10px 10px 10px 10px; \">").append(obj).append("</div><div style=\" border:1px solid #bdbdbd;padding:10px 10px 10px 10px; \">").append(((ContentInfo) checkAnswerActivity.answerList.get(i)).getGroup()).append("</div></div></div></body></html>").toString();
        webview.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
        // The page is loaded before these settings are applied; if any of them throws, the trace
        // is printed and the page is still built and added.
        try {
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDefaultTextEncodingName("utf-8");
            webview.getSettings().setBlockNetworkImage(false);
            webview.setHorizontalScrollBarEnabled(false);
            webview.setBackgroundColor(Color.TRANSPARENT);
            webview.getBackground().setAlpha(0);
            webview.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webview.setDrawingCacheEnabled(true);
            webview.setWebViewClient(new CheckAnswerWebViewClient(this, webview));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // webView holds the page instantiated last; currentIndex follows the page on screen
        // (setPrimaryItem).
        checkAnswerActivity.webView = webview;
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ScrollView scrollview = new ScrollView(checkAnswerActivity);
        scrollview.setVerticalScrollBarEnabled(false);
        scrollview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        LinearLayout linearlayout2 = new LinearLayout(checkAnswerActivity);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearlayout2.addView(webview, layoutparams1);
        scrollview.addView(linearlayout2, layoutparams);
        linearlayout2.setOrientation(LinearLayout.VERTICAL);
        linearlayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        int j = (int) Math.floor(Math.random() * 128D) + 64;
        int k = (int) Math.floor(Math.random() * 128D) + 64;
        int l = (int) Math.floor(Math.random() * 128D) + 64;
        Color.rgb(j, k, l);
        TextView textview = new TextView(checkAnswerActivity);
        android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(20F);
        textview.setTextColor(Color.WHITE);
        textview.setText("\u7EE7\u7EED\u7EC3\u4E60");
        textview.setBackgroundResource(R.drawable.buttom_bg);
        textview.setOnClickListener(new ContinuePracticeListener(this));
        // Only the last entry shows the button: with five entries only position 4 equals size - 1,
        // and the rest set it to GONE so it takes no space.
        if (i == checkAnswerActivity.answerList.size() - 1)
            textview.setVisibility(View.VISIBLE);
        else
            textview.setVisibility(View.GONE);
        linearlayout.addView(scrollview, layoutparams);
        linearlayout.addView(textview, layoutparams2);
        viewgroup.addView(linearlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registering the page by position is what lets destroyItem find and remove it later.
        checkAnswerActivity.viewPager.setObjectForPosition(linearlayout, i);
        return linearlayout;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        // A PageContainer matches when its first child is the page object; any other view matches
        // only itself.
        boolean flag;
        if (view instanceof PageContainer)
            flag = ((PageContainer) view).getChildAt(0) == obj;
        else
            flag = view == obj;
        return flag;
    }

    /**
     * The byte argument is not read; this constructor only delegates to the private one.
     */
    AnswerPagerAdapter(CheckAnswerActivity activity, byte byte0) {
        this(activity);
    }
}
