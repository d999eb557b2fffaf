package com.ixvera.haidaob;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvera.haidaob.utils.PreferenceProvider;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * The application: holds the stored login (mPreferenceProvider) and small helpers the screens share.
 */
public class MyApplication extends Application {
    public static PreferenceProvider mPreferenceProvider;
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mPreferenceProvider = new PreferenceProvider(this);
    }

    /** The running application (for helpers without a Context, e.g. UIUtils). */
    public static MyApplication getInstance() {
        return instance;
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The local file of a picked picture to upload: the compressed copy, else the cropped one, else
     * the Android Q sandbox copy, else the original path.
     */
    public static String selectPhotoShow(Context context, LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }
}
