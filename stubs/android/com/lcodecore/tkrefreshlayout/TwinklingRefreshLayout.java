// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves: a FrameLayout whose content springs back when pulled past its ends.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * In pure scroll mode a pull past the top or bottom of the content (its first child) moves the
 * content with the finger, damped, and lets it spring back on release; nothing is refreshed.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final float DAMPING = 0.4f;

    private final int touchSlop;
    private boolean pureScrollMode;
    private boolean dragging;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Turns on the bounce of pure scroll mode. */
    public void setPureScrollModeOn() {
        pureScrollMode = true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!pureScrollMode || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a pull the content itself cannot scroll any further is taken.
                if ((dy > touchSlop && !content.canScrollVertically(-1))
                        || (dy < -touchSlop && !content.canScrollVertically(1))) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!pureScrollMode || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float limit = getHeight() / 3f;
                float offset = (ev.getY() - downY) * DAMPING;
                content.setTranslationY(Math.max(-limit, Math.min(limit, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content.animate().translationY(0).setDuration(250).start();
                return true;
            default:
                return true;
        }
    }
}
