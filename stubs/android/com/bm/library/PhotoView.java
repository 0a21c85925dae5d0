// Stand-in for PhotoView (com.bm.library), which no registry serves: an ImageView that, once enabled, zooms with two fingers or a double tap and pans with one.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Unlike the library's PhotoView, this stub has no rotation, no fling and no animated zoom. Zoom
 * changes jump at once, and it does only pinch and double-tap zoom and one-finger panning.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    private final Matrix user = new Matrix();
    private final Matrix shown = new Matrix();
    private boolean enabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    user.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    user.reset();
                    apply();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /** Turns zooming and panning on. */
    public void enable() {
        enabled = true;
    }

    /** Turns them off and shows the whole picture again. */
    public void disable() {
        enabled = false;
        user.reset();
        apply();
    }

    /** The zoom over the fitted picture (1 = fitted). */
    public float getScale() {
        float[] v = new float[9];
        user.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (user == null) {
            return; // called by ImageView's constructor, before this view's own fields exist
        }
        user.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        user.postScale(target / scale, target / scale, x, y);
        apply();
    }

    /** The picture fitted and centred in the view. */
    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Keeps a zoomed picture covering the view where it can, then shows it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null && getScale() > 1f) {
            shown.set(base);
            shown.postConcat(user);
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            shown.mapRect(r);
            float dx = 0, dy = 0;
            if (r.width() >= getWidth()) {
                if (r.left > 0) dx = -r.left;
                else if (r.right < getWidth()) dx = getWidth() - r.right;
            } else {
                dx = (getWidth() - r.width()) / 2 - r.left;
            }
            if (r.height() >= getHeight()) {
                if (r.top > 0) dy = -r.top;
                else if (r.bottom < getHeight()) dy = getHeight() - r.bottom;
            } else {
                dy = (getHeight() - r.height()) / 2 - r.top;
            }
            user.postTranslate(dx, dy);
        }
        shown.set(base);
        shown.postConcat(user);
        setImageMatrix(shown);
    }
}
