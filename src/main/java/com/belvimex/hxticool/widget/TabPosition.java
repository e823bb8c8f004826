/*
 * Tab placements with integer codes 0 and 1; fromValue returns the constant with the given code,
 * or null when none matches.
 */
package com.belvimex.hxticool.widget;

public enum TabPosition {

    Bottom(0),
    Top(1);

    private TabPosition(int value) {
        this.value = value;
    }

    public static TabPosition fromValue(int value) {
        for (TabPosition v : TabPosition.values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }

    public final int value;
}
