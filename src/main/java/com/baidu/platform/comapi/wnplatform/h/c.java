/*
 * Shows numbered waypoint markers on a map overlay. The public a(Context, int[], int[], int[])
 * clears the overlay and passes each point's coordinates and index through a Bundle to a private
 * adder. The adder logs the point, renders a label view into a bitmap and adds a marker at that
 * position. The overlay is a lazily created singleton. The context must be an Activity, or
 * rendering returns null and that point is skipped.
 */
package com.baidu.platform.comapi.wnplatform.h;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.walknavi.b_2;
import com.baidu.platform.comapi.wnplatform.a_2;
import com.ourfuture.qyh.R;

public class c extends ItemizedOverlay {

    private View b;
    private TextView c_3;
    private ImageView d;
    private Context e;

    /**
     * Returns the one shared overlay, which is created when the holder class is first loaded.
     */
    public static c b() {
        return c.a.a;
    }

    private static class a {
        static final c a = new c();
    }

    private c() {
        super(null, b_2.a().J().a());
    }

    /**
     * xArray, yArray and indexArray run in parallel, with x as longitude and y as latitude. The
     * loop runs xArray.length times, so the other arrays must be at least that long.
     */
    public void a(Context context, int[] xArray, int[] yArray, int[] indexArray) {
        this.e = context;
        Bundle mapBundle = new Bundle();
        // Clears the old markers first, so each call shows only the points passed in.
        this.removeAll();
        for (int j = 0; j < xArray.length; ++j) {
            mapBundle.putDouble("x", (double) xArray[j]);
            mapBundle.putDouble("y", (double) yArray[j]);
            mapBundle.putInt("index", (int) indexArray[j]);
            this.a(context, mapBundle);
        }

    }

    private void a(Context context, Bundle mapBundle) {
        double lng = mapBundle.getDouble("x");
        double lat = mapBundle.getDouble("y");
        int itemIndex = mapBundle.getInt("index");
        com.baidu.platform.comapi.wnplatform.d.a.a("tag", "addItem:lng:" + lng + "lat:" + lat + "index:" + itemIndex);

        new GeoPoint(lat, lng);

        LatLng latLng = new LatLng(lat, lng);

        MarkerOptions markerOptions = new MarkerOptions();

        // No marker is added when rendering returns null.
        BitmapDescriptor markerIcon = a(context, itemIndex);
        if (markerIcon != null) {
            markerOptions.icon(markerIcon);
            markerOptions.position(latLng);
            addItem(markerOptions);
        }
    }

    /**
     * Inflates the index-marker layout, sets the label text and draws the laid-out view into a
     * bitmap for the marker icon.
     */
    private BitmapDescriptor a(Context context, int itemIndex) {
        BitmapDescriptor bd = null;
        try {
            b = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.wn_point_index_marker, null);
            c_3 = (TextView) b.findViewById(R.id.wn_point_index_text);
            d = (ImageView) b.findViewById(R.id.wn_point_index_icon);
            // The label depends on a_2.a().h(). When it equals 2 the index is shown, so 3 shows
            // "3". Any other value shows one fixed character.
            if (a_2.a().h() == 2) {
                c_3.setText(itemIndex + "");
            } else {
                c_3.setText("\u9014");
            }

            // Render the inflated view into a bitmap for the marker icon
            b.setDrawingCacheEnabled(true);
            // Measures at natural size so the layout and drawing-cache steps that follow have real
            // dimensions.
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
