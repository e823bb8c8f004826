/*
 * Holds a count, a list of items and a category id for a set of questions. score and function are
 * read only by toString, and nothing in the class assigns them, so they print as 0 and null.
 */
package com.belvimex.hxticool.model;

import java.util.ArrayList;

/**
 * 试题汇总信息模型
 */
public final class ExamSummary {
    private int counts;
    private ArrayList items;
    private int categoryId;
    private int score;
    private String function;

    public final int getCounts() {
        return this.counts;
    }

    public final void setCounts(int n) {
        this.counts = n;
    }

    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final ArrayList getItems() {
        return this.items;
    }

    public final void setCategoryId(int n) {
        this.categoryId = n;
    }

    @Override
    public final String toString() {
        // The label and field names printed differ from this class's names, so logs show the older
        // short names.
        return "ZhenAndExmaBean [counts=" + this.counts + ", cateryid=" + this.categoryId + ", sc=" + this.score + ", func=" + this.function + ", tibean=" + this.items + "]";
    }
}
