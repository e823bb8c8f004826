/*
 * Loads the question at activity.currentIndex (1-based into questionList) and publishes it as
 * activity.currentQuestion with handler message 0. It tries the local question cache first. Any
 * exception there, from a missing entry to a parse failure, falls through to a GET of
 * question/detail on the server; that response is parsed, shown and then stored back in the cache.
 * If the server step fails, the index is moved back by step and message 6 is sent. An empty
 * dataList stops everything with message 8.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.model.Task;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class LoadQuestionTask implements Runnable {
    final TicoolActivity activity;

    LoadQuestionTask(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void run() {
        if (this.activity.dataList.size() == 0) {
            this.activity.handler.sendEmptyMessage(8);
            return;
        }
        try {
            // The Task path is the cache key; index 3 reads the entry for questionList.get(2).
            String loadQuestion = this.activity.questionCache.loadQuestion(((Task) this.activity.questionList.get(this.activity.currentIndex - 1)).getPath());
            Logger.log("tt", "db:" + loadQuestion);
            // The stored text passes through CacheCleaner.mixHalves before it is parsed as JSON.
            String cachedJson = CacheCleaner.mixHalves(loadQuestion);
            TicoolActivity ticoolActivity = this.activity;
            ContentInfo cachedContent = ExamJsonParser.parseSingleQuestion(cachedJson, this.activity.paper.getType());
            cachedContent.setSubtitle(new StringBuilder(String.valueOf(this.activity.paper.getName())).append(" ").append(this.activity.paper.getLabel()).toString());
            // currentQuestion is set only after the subtitle, so message 0 finds a complete
            // object. For name "Unit 3" and label "Quiz", the subtitle is "Unit 3 Quiz".
            ticoolActivity.currentQuestion = cachedContent;
            this.activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            // not usable from the local cache, fetch it from the server
            e.printStackTrace();
            Map credentials = new HashMap();
            credentials.put("token", this.activity.userInfo.getToken());
            credentials.put("username", this.activity.userInfo.getUsername());
            credentials.put("logintype", "1");
            Map params = new HashMap();
            params.put("dbtype", new StringBuilder(String.valueOf(this.activity.paper.getDbType())).toString());
            // Past the end, for example index 13 of 12 questions, the index wraps to 1 and the
            // request is sent without an id.
            if (this.activity.currentIndex <= this.activity.questionList.size()) {
                params.put("id", ((Task) this.activity.questionList.get(this.activity.currentIndex - 1)).getPath());
            } else {
                this.activity.currentIndex = 1;
            }
            params.put("subject_id", new StringBuilder(String.valueOf(this.activity.paper.getSubjectId())).toString());
            try {
                String response = HttpClient.request(this.activity.getText(R.string.hxurl) + "question/detail", params, credentials, "GET", "utf-8");
                Logger.log("tt", response);
                TicoolActivity ticoolActivity2 = this.activity;
                ContentInfo content = ExamJsonParser.parseSingleQuestion(response, this.activity.paper.getType());
                content.setSubtitle(new StringBuilder(String.valueOf(this.activity.paper.getName())).append(" ").append(this.activity.paper.getLabel()).toString());
                ticoolActivity2.currentQuestion = content;
                // The question is published before caching, so a failed cache write below does not
                // keep it from showing.
                this.activity.handler.sendEmptyMessage(0);
                try {
                    // The response passes through mixHalves again before storing, keyed by the
                    // parsed question's key.
                    String storedJson = CacheCleaner.mixHalves(response);
                    this.activity.questionCache.cacheQuestion(this.activity.currentQuestion.getKey(), storedJson, this.activity.currentQuestion.getPriority());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                // undo the step that led to the failed question
                if (this.activity.currentIndex != 0) {
                    // If forward navigation took the index from 4 to 5 with step 1, the index
                    // returns to 4. A backward move is reverted by adding step.
                    if (this.activity.forward) {
                        TicoolActivity ticoolActivity3 = this.activity;
                        ticoolActivity3.currentIndex = ticoolActivity3.currentIndex - this.activity.step;
                    } else {
                        TicoolActivity ticoolActivity4 = this.activity;
                        ticoolActivity4.currentIndex = ticoolActivity4.currentIndex + this.activity.step;
                    }
                }
                this.activity.handler.sendEmptyMessage(6);
            }
        }
    }
}
