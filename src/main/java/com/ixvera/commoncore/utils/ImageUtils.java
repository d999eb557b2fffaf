/*
 * Loads remote or local pictures into an ImageView through Glide, either plain, with a
 * placeholder, or centre-cropped with rounded corners whose radius is converted by DensityUtil.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Picture loading through Glide. */
public class ImageUtils {
    /**
     * The same placeholder stands in while loading and stays if the load fails.
     */
    public static void getPic(String url, ImageView imageView, Context context, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void getPic(String url, ImageView imageView, Context context) {
        // With no placeholder, the view shows nothing until the picture arrives or after a
        // failure.
        Glide.with(context).load(url).into(imageView);
    }

    /** Centre-cropped with rounded corners of radius dp. */
    public static void getCircularPic(String url, ImageView imageView, Context context, int radius, int placeholder) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped picture;
        // radius 8 dp at density 3 becomes 24 px.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, radius)))
                .placeholder(placeholder).error(placeholder)
                .into(imageView);
    }
}
