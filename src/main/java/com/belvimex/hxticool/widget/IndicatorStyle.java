/*
 * Indicator styles with fixed integer codes; fromValue scans the constants and returns the match,
 * or null for an unknown code such as 3.
 */
package com.belvimex.hxticool.widget;

public enum IndicatorStyle {

    None(0),
    Triangle(1),
    Underline(2);

    public static IndicatorStyle fromValue(int value) {
        IndicatorStyle result = null;
        for (IndicatorStyle v : IndicatorStyle.values()) {
            if (v.value == value) {
                result = v;
                break;
            }
        }
        return result;
    }

    public final int value;

    IndicatorStyle(int value) {
        this.value = value;
    }
}
