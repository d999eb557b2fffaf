/*
 * Reads screen, status bar and navigation bar heights in pixels from the system resources and
 * display metrics.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;

/** Screen sizes in px. */
public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        // Delegates to StatusBarUtils, so both helpers give the same value.
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimen, and the method then returns 0
        // instead of reading a missing resource.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
