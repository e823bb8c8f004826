/*
 * Holds the h given to its constructor, an int set to 5656 and an empty SparseArray.
 */
package com.tencent.auth;

import android.util.SparseArray;

public final class g {

    private h a;
    private int b = 5656;
    private SparseArray c = new SparseArray();

    public g(h session) {
        this.a = session;
    }

}
