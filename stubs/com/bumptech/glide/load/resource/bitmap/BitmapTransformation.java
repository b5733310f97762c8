// Stand-in for Glide's bitmap transformation base type; the Glide stand-in applies it to each loaded bitmap.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public BitmapTransformation(Context context) {
    }

    /** outWidth and outHeight are the target view's size (0 before it is laid out). */
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
