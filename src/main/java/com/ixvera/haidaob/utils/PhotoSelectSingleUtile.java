package com.ixvera.haidaob.utils;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens PictureSelector's gallery for pictures. The pick comes back to the activity's
 * onActivityResult(requestCode, RESULT_OK, data): PictureSelector.obtainMultipleResult(data).
 */
public class PhotoSelectSingleUtile {
    /** Most pictures that can be picked; screens set it before use. */
    public static int mMaxSelectNum = 1;

    /** context must be an Activity; selected = the current pick, shown as already chosen. */
    public static void selectPhoto(Context context, List<LocalMedia> selected, int requestCode) {
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(mMaxSelectNum)
                .isCamera(true)
                .isAndroidQTransform(true) // a file path in the app's sandbox, for the upload
                .selectionData(selected)
                .forResult(requestCode);
    }
}
