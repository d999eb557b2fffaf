// Stand-in for the youth Banner 1.4 library (not served by any registry): loads one banner image
// into the ImageView that Banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
