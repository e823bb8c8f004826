/*
 * Callback receiving the new index when a selection changes.
 */
package com.belvimex.hxticool.widget;

public interface OnIndexSelectedListener {

    void onIndexChanged(int index);
}
