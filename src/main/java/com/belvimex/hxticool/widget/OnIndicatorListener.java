/*
 * Empty listener interface with no callback methods to implement.
 */
package com.belvimex.hxticool.widget;

public interface OnIndicatorListener {
}
