/*
 * Banner image loader that draws each image with rounded corners, radius 8, and a default banner
 * placeholder.
 */
package com.ixvera.haidaob.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.haidaob.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderHome extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String; any other type throws ClassCastException.
        ImageUtils.getCircularPic((String) path,imageView,context,8,R.mipmap.banner_default);
    }
}
