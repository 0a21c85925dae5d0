/*
 * Shows walking-guide markers on a map overlay. The public a(Context, int[], int[], int[]) clears
 * the overlay and, for each point, puts its coordinates and an up/down icon pair into a Bundle.
 * That Bundle goes to a(Context, Bundle), which renders the pair into one bitmap and adds a
 * marker. The overlay is a lazily created singleton. The view fields keep only the latest inflated
 * marker layout. The context must be an Activity: any other context makes the cast fail, the
 * renderer returns null and that point gets no marker.
 */
package com.baidu.platform.comapi.wnplatform.h;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.walknavi.b_2;
import com.ourfuture.qyh.R;

public class a extends ItemizedOverlay {

    private View b;
    private ImageView c_3;
    private ImageView d;
    private Context e;

    /**
     * Returns the one shared overlay, which is created when the holder class a_2 is first loaded.
     */
    public static a b() {
        return a_2.a;
    }

    private static class a_2 {
        static final a a = new a();
    }

    private a() {
        super(null, b_2.a().J().a());
    }

    /**
     * The three arrays run in parallel, with x as longitude and y as latitude. xArray sets the
     * loop count, so a shorter yArray or styleArray throws ArrayIndexOutOfBoundsException.
     */
    public void a(Context context, int[] xArray, int[] yArray, int[] styleArray) {
        this.e = context;
        // One Bundle serves every point. Each pass rewrites all four keys before the Bundle is
        // used, so no value carries over from an earlier point.
        Bundle bundle = new Bundle();
        // Clears the old items first, so each call replaces the marker set instead of adding to
        // it.
        this.removeAll();
        for (int j = 0; j < xArray.length; ++j) {
            bundle.putDouble("x", (double) xArray[j]);
            bundle.putDouble("y", (double) yArray[j]);
            // Skips styles outside the RouteGuideKind range. With N kinds, an entry equal to N or
            // above adds no marker.
            if (styleArray[j] < RouteGuideKind.values().length) {
                // The returned pair is used as [0] for the up icon and [1] for the down icon.
                int arrayRes[] = com.baidu.platform.comapi.walknavi.g.b.c.a(RouteGuideKind.values()[styleArray[j]]);
                bundle.putInt("upResId", arrayRes[0]);
                bundle.putInt("downResId", arrayRes[1]);
                this.a(context, bundle);
            }
        }
    }

    public void a(Context context, Bundle mapBundle) {
        double lng = mapBundle.getDouble("x");
        double lat = mapBundle.getDouble("y");
        int upResId = mapBundle.getInt("upResId");
        int downResId = mapBundle.getInt("downResId");

        new GeoPoint(lat, lng);

        LatLng latLng = new LatLng(lat, lng);

        MarkerOptions markerOptions = new MarkerOptions();

        // A null icon means rendering failed, and the point is left off the overlay.
        BitmapDescriptor markerIcon = a(context, upResId, downResId);
        if (markerIcon != null) {
            markerOptions.icon(markerIcon);
            markerOptions.position(latLng);
            addItem(markerOptions);
        }
    }

    /**
     * Inflates the marker layout, sets both icons, and turns the laid-out view into a
     * BitmapDescriptor through its drawing cache.
     */
    private BitmapDescriptor a(Context context, int upResId, int downResId) {
        BitmapDescriptor bd = null;
        try {
            b = ((Activity) context).getLayoutInflater().inflate(R.layout.wn_guide_kind_marker, null);
            c_3 = (ImageView) b.findViewById(R.id.wn_guide_up_icon);
            c_3.setImageResource(upResId);

            d = (ImageView) b.findViewById(R.id.wn_guide_down_icon);
            d.setImageResource(downResId);

            // Render the inflated view into a bitmap for the marker icon
            b.setDrawingCacheEnabled(true);
            // An UNSPECIFIED measure spec lets the view take its natural size. The layout call
            // needs that measured size, because an unlaid-out view has nothing to draw into the
            // cache.
            b.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            b.layout(0, 0, b.getMeasuredWidth(), b.getMeasuredHeight());
            b.buildDrawingCache();
            Bitmap bitmap = b.getDrawingCache();
            bd = BitmapDescriptorFactory.fromBitmap(bitmap);
            return bd;

        } catch (Exception e) {
            return bd;
        }
    }


}
