/*
 * Reports the screen width in pixels, read from the display metrics of the context kept at
 * construction.
 */
package com.ixvera.haidaob.utils;

import android.content.Context;

public class DensityUtils {
    private final Context context;

    public DensityUtils(Context context) {
        this.context = context;
    }

    /** Screen width in px. */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
