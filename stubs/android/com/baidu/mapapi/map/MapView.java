// Stand-in for Baidu's map SDK (com.baidu.mapapi), which no registry serves: a plain map that records what is put on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A view that draws its BaiduMap plainly: a land-coloured background, polylines, marker icons (a red dot for
 * an icon that cannot be loaded), bitmap info windows and the my-location dot, in Web Mercator around the
 * map's centre at 256 * 2^zoom pixels round the world. A live info-window view is laid out over its point.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;
    private InfoWindow shownWindow;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in draws on demand, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * This only calls map.clear(). The SDK's MapView.onDestroy also releases the map itself, after
     * which the view is not used again.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                map.loaded();
            }
        });
    }

    void showInfoWindowView(InfoWindow window) {
        if (infoView != null) removeView(infoView);
        shownWindow = window;
        infoView = window != null ? window.getView() : null;
        if (infoView != null) {
            if (infoView.getParent() instanceof ViewGroup) ((ViewGroup) infoView.getParent()).removeView(infoView);
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoView != null && shownWindow.getPosition() != null) {
            PointF p = toScreen(shownWindow.getPosition());
            int w = infoView.getMeasuredWidth(), h = infoView.getMeasuredHeight();
            int x = Math.round(p.x - w / 2f), y = Math.round(p.y + shownWindow.getYOffset() - h);
            infoView.layout(x, y, x + w, y + h);
        }
    }

    static double mercatorX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }

    private double scale() {
        return Math.pow(2, map.getMapStatus().zoom);
    }

    PointF toScreen(LatLng point) {
        LatLng c = map.getMapStatus().target;
        double s = scale();
        return new PointF((float) (getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(c.longitude)) * s),
                (float) (getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(c.latitude)) * s));
    }

    LatLng fromScreen(float x, float y) {
        LatLng c = map.getMapStatus().target;
        double s = scale();
        double mx = mercatorX(c.longitude) + (x - getWidth() / 2.0) / s;
        double my = mercatorY(c.latitude) + (y - getHeight() / 2.0) / s;
        double n = Math.PI * (1 - 2 * my / 256);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), mx / 256 * 360 - 180);
    }

    List<Overlay> byZIndex(List<Overlay> overlays) {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex - b.zIndex;
            }
        });
        return sorted;
    }

    private RectF markerBox(Marker marker) {
        PointF p = toScreen(marker.position);
        Bitmap icon = marker.icon != null ? marker.icon.load(getContext()) : null;
        float w = (icon != null ? icon.getWidth() : 24) * marker.scaleX;
        float h = (icon != null ? icon.getHeight() : 24) * marker.scaleY;
        return new RectF(p.x - w * marker.anchorX, p.y - h * marker.anchorY, p.x + w * (1 - marker.anchorX), p.y + h * (1 - marker.anchorY));
    }

    boolean hits(Marker marker, float x, float y) {
        return marker.position != null && markerBox(marker).contains(x, y);
    }

    /**
     * Only a tap is handled here: a press and release less than 20 pixels apart in each direction
     * becomes map.tap. Drags and pinches neither pan nor zoom the map, unlike the SDK's MapView,
     * whose gestures move and zoom it by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        List<InfoWindow> windows = new ArrayList<>();
        for (Overlay overlay : byZIndex(map.getOverlays())) {
            if (overlay instanceof Polyline) {
                drawLine(canvas, (Polyline) overlay);
            } else if (overlay instanceof Marker && ((Marker) overlay).position != null) {
                Marker marker = (Marker) overlay;
                Bitmap icon = marker.icon != null ? marker.icon.load(getContext()) : null;
                RectF box = markerBox(marker);
                paint.setStyle(Paint.Style.FILL);
                if (icon != null) {
                    canvas.drawBitmap(icon, null, box, paint);
                } else {
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2, paint);
                }
                if (marker.infoWindow != null) windows.add(marker.infoWindow);
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            PointF p = toScreen(new LatLng(data.latitude, data.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
        if (map.getInfoWindow() != null) windows.add(map.getInfoWindow());
        for (InfoWindow window : windows) {
            Bitmap b = window.getBitmapDescriptor() != null ? window.getBitmapDescriptor().load(getContext()) : null;
            if (b != null && window.getPosition() != null) {
                PointF p = toScreen(window.getPosition());
                canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y + window.getYOffset() - b.getHeight(), null);
            }
        }
    }

    private void drawLine(Canvas canvas, Polyline line) {
        if (line.points == null || line.points.size() < 2) return;
        Path path = new Path();
        for (int i = 0; i < line.points.size(); i++) {
            PointF p = toScreen(line.points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        paint.setPathEffect(line.dottedLine ? new DashPathEffect(new float[]{line.width * 2f, line.width}, 0) : null);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
    }
}
