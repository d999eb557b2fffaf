package com.ixvera.haidaob.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixvera.haidaob.api.NetUrlUtils;

public class CommonUtil {
    /** Full URL of a picture path, as NetUrlUtils.createPhotoUrl: "" stays "", http kept. */
    public static String getUrl(String path) {
        return NetUrlUtils.createPhotoUrl(path);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
