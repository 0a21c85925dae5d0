/*
 * Extends Glide's CenterCrop: transform crops first, then rounds the corners of the cropped bitmap
 * by radiusPx. equals, hashCode and updateDiskCacheKey all depend on radiusPx, so Glide treats two
 * instances with the same pixel radius as the same transformation in its caches.
 */
package com.dorridex.pkg.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that crops a picture to its view and rounds its corners by radius dp.
 */
public class GlideRoundTransform extends CenterCrop {

    private static final String ID = "com.dorridex.pkg.recyclerview.GlideRoundTransform";

    private final int radiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Converts dp to px with rounding: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, cast
        // down to 14.
        radiusPx = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Compares radiusPx, not the dp value, so different dp values on different densities can
        // count as equal.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Mirrors equals: the key changes with radiusPx, so a cached result for one radius is not
        // reused for another.
        messageDigest.update((ID + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}
