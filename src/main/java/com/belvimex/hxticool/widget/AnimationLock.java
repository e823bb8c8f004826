package com.belvimex.hxticool.widget;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Shared state of the launcher pages and the grid drag: screen size, page count and current page,
 * and the flags that keep drag animations from overlapping.
 */
public final class AnimationLock {

    public static int pageCount = 0;
    public static int currentIndex = 0;
    public static int lastPosition = -1;

    public static boolean locked = false;
    public static boolean animating = false;
    public static boolean releasing = false;
    public static boolean edgeScrolling = false;

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * The screen fields and density stay 0 until init runs.
     */
    public static float density = 0.0f;

    /**
     * Call this before reading the screen fields. It also resets the current page to the first.
     */
    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        currentIndex = 0;
    }
}
