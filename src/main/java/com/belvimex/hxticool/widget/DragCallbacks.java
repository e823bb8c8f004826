/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package com.belvimex.hxticool.widget;

public interface DragCallbacks {
}
