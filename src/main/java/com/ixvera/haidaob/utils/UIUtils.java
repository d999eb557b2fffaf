package com.ixvera.haidaob.utils;

import androidx.core.content.ContextCompat;

import com.ixvera.haidaob.MyApplication;

public class UIUtils {
    /** A colour resource as an ARGB int, from the application's resources. */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getInstance(), colorRes);
    }
}
