// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

import java.io.InputStream;

/**
 * An icon for the map: a bitmap, or a drawable resource or asset that is loaded through the context given to
 * SDKInitializer (or the MapView's) when first needed.
 */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;
    private final String assetName;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String assetName) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    /** 0 unless made by fromResource. */
    public int getResourceId() {
        return resourceId;
    }

    /** Null unless made by fromAsset or fromAssetWithDpi. */
    public String getAssetName() {
        return assetName;
    }

    /** Null when the resource or asset could not be loaded. */
    public Bitmap getBitmap() {
        return bitmap != null ? bitmap : load(SDKInitializer.getContext());
    }

    Bitmap load(Context context) {
        if (bitmap != null || context == null) return bitmap;
        try {
            if (resourceId != 0) {
                Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(new Canvas(bitmap));
            } else if (assetName != null) {
                InputStream in = context.getAssets().open(assetName);
                try {
                    bitmap = android.graphics.BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }
}
