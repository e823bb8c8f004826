/*
 * Opens the question detail screen for a tapped row of the activity's list. It takes the Article
 * from a view tag and passes it to IntentHelper with the constant 2.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.tools.IntentHelper;

final class BangItemClickListener implements AdapterView.OnItemClickListener {
    final BangBangZuiXinActivity activity;

    BangItemClickListener(BangBangZuiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the list header; the footer row carries no article
        if (position != 0 && view != this.activity.footerView) {
            Article article;
            // A row that is itself a TextView holds the Article in its own tag; any other row
            // keeps it on the username TextView inside it.
            if (view instanceof TextView) {
                article = (Article)view.getTag();
            } else {
                article = (Article)((TextView)view.findViewById(R.id.question_listitem_username)).getTag();
            }

            // A row whose tag holds no Article is ignored, so nothing opens.
            if (article != null) {
                IntentHelper.startQuestionDetail(view.getContext(), article, 2);
            }
        }

    }
}
