/*
 * Serializable, mutable record of one exercise session: title, subject, correct, wrong and skipped
 * counts, start time, score, accuracy, level, remark and user id. Nothing here derives accuracy or
 * score from the counts, so a caller must set every value. remark, userId and score can be set but
 * have no getter, and items can be reached only from this package.
 */
package com.belvimex.hxticool.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 习题答题记录模型
 */
public final class StudyRecord implements Serializable {
    private String title;
    private String subject;
    private int correctCount;
    private int wrongCount;
    private int skipCount;
    /**
     * setStartTime stores the caller's Date object itself, so later changes the caller makes to
     * that object show up here.
     */
    private Date startTime;
    private double score;
    private double accuracy;
    private String remark;
    /**
     * items starts as an empty list on each construction, so it is not null unless this package
     * reassigns it.
     */
    List items = new ArrayList();
    private String userId;
    private double level;

    public final double getLevel() {
        return level;
    }

    public final void setLevel(double d) {
        this.level = d;
    }

    public final void setCorrectCount(int n) {
        this.correctCount = n;
    }

    public final void setTitle(String string) {
        this.title = string;
    }

    public final void setStartTime(Date date) {
        this.startTime = date;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Accuracy is stored as given and is not checked against the counts or any range.
     */
    public final void setAccuracy(double d) {
        this.accuracy = d;
    }

    public final void setWrongCount(int n) {
        this.wrongCount = n;
    }

    public final void setSubject(String string) {
        this.subject = string;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final void setScore(double d) {
        this.score = d;
    }

    public final void setSkipCount(int n) {
        this.skipCount = n;
    }

    public final void setUserId(String string) {
        this.userId = string;
    }

    public final int getCorrectCount() {
        return this.correctCount;
    }

    public final void setRemark(String string) {
        this.remark = string;
    }

    public final int getWrongCount() {
        return this.wrongCount;
    }

    public final int getSkipCount() {
        return this.skipCount;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final double getAccuracy() {
        return this.accuracy;
    }
}
