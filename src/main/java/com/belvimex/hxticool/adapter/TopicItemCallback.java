/*
 * Receives the position of a paper row tapped outside check mode.
 */
package com.belvimex.hxticool.adapter;

public interface TopicItemCallback {
    void onItemClick(Integer position);
}
