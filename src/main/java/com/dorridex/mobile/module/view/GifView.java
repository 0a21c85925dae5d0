/*
 * setMovieResource reads a whole stream into bytes and decodes it as a Movie, or as a single
 * Bitmap when that fails. onMeasure sizes the view to whichever of the two exists, and onDraw
 * paints it stretched to the view. An animated Movie keeps itself drawing by asking for the next
 * animation frame after each draw. The paused flag, set from window visibility and from detaching,
 * ends that loop until the view is shown again.
 */
package com.dorridex.mobile.module.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF (the login captcha) with android.graphics.Movie, scaled to the view. Where no Movie
 * can be made of the data, the first frame is shown still.
 */
public class GifView extends View {

    private Movie movie;
    private Bitmap still;
    private long movieStart;
    private boolean paused;
    private final Rect dst = new Rect();

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the whole stream (a captcha response body) and starts playing it from its first frame.
     */
    public void setMovieResource(InputStream inputStream) {
        byte[] data = readAll(inputStream);
        // Empty data, including the result of a failed read, leaves both movie and still null.
        // Then nothing is drawn and onMeasure falls back to the minimum size.
        movie = data.length == 0 ? null : Movie.decodeByteArray(data, 0, data.length);
        still = movie == null && data.length > 0 ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        // Zero marks the start time as not yet taken. The next onDraw records it, so the new image
        // plays from its first frame.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    /**
     * True while the view is not shown in its window, so the animation does not run.
     */
    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        paused = visibility != VISIBLE;
        if (!paused) {
            // Becoming visible needs a fresh draw to restart the self-repeating onDraw loop, which
            // stopped while the view was paused.
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paused = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = movie != null ? movie.width() : still != null ? still.getWidth() : 0;
        int h = movie != null ? movie.height() : still != null ? still.getHeight() : 0;
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration();
            // Playback wraps around the duration: with a duration of 1200 ms and 2500 ms since the
            // start, frame time 100 is drawn. A duration of 0 always shows time 0.
            movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
            canvas.save();
            // Width and height are scaled separately, so the image fills the view and may be
            // stretched.
            canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
            movie.draw(canvas, 0, 0);
            canvas.restore();
            // Only a visible animated movie schedules another draw; a paused or one-frame movie
            // draws once and stops.
            if (!paused && duration > 0) {
                postInvalidateOnAnimation();
            }
        } else if (still != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(still, null, dst, null);
        }
    }

    private static byte[] readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error gives an empty array instead of partial data, and setMovieResource
            // treats that as no image.
            return new byte[0];
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return out.toByteArray();
    }
}
