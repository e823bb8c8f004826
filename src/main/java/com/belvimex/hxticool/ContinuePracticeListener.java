package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class ContinuePracticeListener
        implements android.view.View.OnClickListener {
    final AnswerPagerAdapter adapter;

    ContinuePracticeListener(AnswerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Opens the topic screen for the same answer bean with the flag true. It then finishes this
     * screen so it leaves the back stack.
     */
    public final void onClick(View view) {
        IntentHelper.startTopicActivity(adapter.checkAnswerActivity, adapter.checkAnswerActivity.answerBean, true);
        adapter.checkAnswerActivity.finish();
    }
}
