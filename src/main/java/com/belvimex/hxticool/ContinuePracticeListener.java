/*
 * Starts a new topic practice round from the answer screen's current answerBean and closes the
 * answer screen.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.tools.StringUtil;

final class ContinuePracticeListener
        implements android.view.View.OnClickListener {
    final AnswerPagerAdapter adapter;

    ContinuePracticeListener(AnswerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        // The answer bean is a topic; the paper screen takes it as a topic paper (type 1).
        MediaDetails topicBean = new MediaDetails();
        topicBean.setType(1);
        // The bean's getType becomes the paper id, its getFileName parsed by StringUtil.toInt
        // becomes the year, and its getName becomes the difficulty.
        topicBean.setPaperId(String.valueOf(adapter.checkAnswerActivity.answerBean.getType()));
        topicBean.setYear(StringUtil.toInt(adapter.checkAnswerActivity.answerBean.getFileName()));
        topicBean.setDiff(adapter.checkAnswerActivity.answerBean.getName());
        IntentHelper.startTopicActivity(adapter.checkAnswerActivity, topicBean, true);
        // Finishing removes the answer screen from the back stack, so returning from the practice
        // round skips it.
        adapter.checkAnswerActivity.finish();
    }
}
