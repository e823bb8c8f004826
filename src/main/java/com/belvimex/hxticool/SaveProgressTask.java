/*
 * Saves the current question's progress in the background. It writes history entries and update
 * records for the answer, then the per-paper topic state. answerBuffer and answerResult hold the
 * pending answer. Once one of them is written, both are reset, with "error" meaning nothing is
 * pending, and message 101 is sent. Any exception is printed and ends the save at that point,
 * skipping the later steps.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.database.QuestionCache;

final class SaveProgressTask implements Runnable {
    final TicoolActivity activity;

    private SaveProgressTask(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    SaveProgressTask(TicoolActivity ticoolActivity, byte b) {
        this(ticoolActivity);
    }

    public final void run() {
        try {
            // A null questionCache skips every step, including the topic save at the end.
            if (this.activity.questionCache != null) {
                // For any icon except "21", a history entry and an update record with an empty
                // count are written first, in addition to any answer record below.
                if (!"21".equals(this.activity.currentQuestion.getIcon())) {
                    DbManager.addHistory(this.activity.userInfo.getUserId(), "", this.activity.currentQuestion.getIcon());
                    QuestionCache.appendUpdateRecord(this.activity.userInfo.getUserId(), this.activity.recordKey, this.activity.answerBuffer.toString(), "", new StringBuilder(String.valueOf(this.activity.currentQuestion.getKey())).toString(), this.activity.currentQuestion.getIcon(), this.activity.currentQuestion.getPriority(), this.activity.currentQuestion.getTitle());
                }
                // A typed answer in answerBuffer wins over answerResult. For example, buffer "AB"
                // is saved, then answerResult becomes "error" and the buffer empty, so the next
                // run does not write it again.
                if (this.activity.answerBuffer.length() != 0) {
                    DbManager.addHistory(this.activity.userInfo.getUserId(), new StringBuilder(String.valueOf(this.activity.currentQuestion.getCount())).toString(), this.activity.currentQuestion.getIcon());
                    QuestionCache.appendUpdateRecord(this.activity.userInfo.getUserId(), this.activity.recordKey, this.activity.answerBuffer.toString(), new StringBuilder(String.valueOf(this.activity.currentQuestion.getCount())).toString(), new StringBuilder(String.valueOf(this.activity.currentQuestion.getKey())).toString(), this.activity.currentQuestion.getIcon(), this.activity.currentQuestion.getPriority(), this.activity.currentQuestion.getTitle());
                    this.activity.answerResult = "error";
                    this.activity.answerBuffer = new StringBuffer();
                    // 101 is sent only when an answer record was written.
                    this.activity.handler.sendEmptyMessage(101);
                } else if (!"error".equals(this.activity.answerResult)) {
                    DbManager.addHistory(this.activity.userInfo.getUserId(), new StringBuilder(String.valueOf(this.activity.currentQuestion.getCount())).toString(), this.activity.currentQuestion.getIcon());
                    QuestionCache.appendUpdateRecord(this.activity.userInfo.getUserId(), this.activity.recordKey, this.activity.answerResult, new StringBuilder(String.valueOf(this.activity.currentQuestion.getCount())).toString(), new StringBuilder(String.valueOf(this.activity.currentQuestion.getKey())).toString(), this.activity.currentQuestion.getIcon(), this.activity.currentQuestion.getPriority(), this.activity.currentQuestion.getTitle());
                    this.activity.answerResult = "error";
                    this.activity.answerBuffer = new StringBuffer();
                    this.activity.handler.sendEmptyMessage(101);
                }
                // Prints topicState to standard output, which on Android goes to the log.
                System.out.println(this.activity.topicState);
                // Native mode also stores currentIndex. Both branches save only for paper types 1
                // to 4 and skip any other type.
                if (this.activity.nativeMode) {
                    switch (this.activity.paper.getType()) {
                        case 1:
                            DbManager.saveNativeTopic(this.activity.paper.getPaperId(), this.activity.currentQuestion.getKey(), this.activity.userInfo.getUserId(), this.activity.currentQuestion.getIcon(), this.activity.topicAnswers, this.activity.currentQuestion.getPriority(), this.activity.topicState, this.activity.currentIndex);
                            return;
                        case 2:
                            DbManager.saveNativeTopic(this.activity.paper.getPaperId(), this.activity.currentQuestion.getKey(), this.activity.userInfo.getUserId(), this.activity.currentQuestion.getIcon(), this.activity.topicAnswers, this.activity.currentQuestion.getPriority(), this.activity.topicState, this.activity.currentIndex);
                            return;
                        case 3:
                            DbManager.saveNativeTopic(this.activity.paper.getPaperId(), this.activity.currentQuestion.getKey(), this.activity.userInfo.getUserId(), this.activity.currentQuestion.getIcon(), this.activity.topicAnswers, this.activity.currentQuestion.getPriority(), this.activity.topicState, this.activity.currentIndex);
                            return;
                        case 4:
                            DbManager.saveNativeTopic(this.activity.paper.getPaperId(), this.activity.currentQuestion.getKey(), this.activity.userInfo.getUserId(), this.activity.currentQuestion.getIcon(), this.activity.topicAnswers, this.activity.currentQuestion.getPriority(), this.activity.topicState, this.activity.currentIndex);
                            return;
                        default:
                            return;
                    }
                } else {
                    switch (this.activity.paper.getType()) {
                        case 1:
                            DbManager.saveTopic(this.activity.paper.getPaperId(), this.activity.currentQuestion.getKey(), this.activity.userInfo.getUserId(), this.activity.currentQuestion.getIcon(), this.activity.topicAnswers, this.activity.currentQuestion.getPriority(), this.activity.topicState);
                            return;
                        case 2:
                            DbManager.saveTopic(this.activity.paper.getPaperId(), this.activity.currentQuestion.getKey(), this.activity.userInfo.getUserId(), this.activity.currentQuestion.getIcon(), this.activity.topicAnswers, this.activity.currentQuestion.getPriority(), this.activity.topicState);
                            return;
                        case 3:
                            DbManager.saveTopic(this.activity.paper.getPaperId(), this.activity.currentQuestion.getKey(), this.activity.userInfo.getUserId(), this.activity.currentQuestion.getIcon(), this.activity.topicAnswers, this.activity.currentQuestion.getPriority(), this.activity.topicState);
                            return;
                        case 4:
                            DbManager.saveTopic(this.activity.paper.getPaperId(), this.activity.currentQuestion.getKey(), this.activity.userInfo.getUserId(), this.activity.currentQuestion.getIcon(), this.activity.topicAnswers, this.activity.currentQuestion.getPriority(), this.activity.topicState);
                            return;
                        default:
                            return;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are swallowed, so the activity gets no message when a save fails.
            e.printStackTrace();
        }
    }
}
