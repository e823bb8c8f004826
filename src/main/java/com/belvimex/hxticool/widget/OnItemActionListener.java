/*
 * Callback that SwipeGridView uses to report drag actions as codes plus values.
 */
package com.belvimex.hxticool.widget;

public interface OnItemActionListener {

    void onEdgeScroll(int action, int position) ;
}
