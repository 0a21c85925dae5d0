// Stand-in for AgentWeb's default indicator (com.just.agentweb), which no registry serves: a coloured line as wide as the page's progress.
package com.just.agentweb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;

class WebIndicator extends BaseIndicatorView {
    private final Paint paint = new Paint();
    private final int heightPx;
    private int progress;

    /** color -1 gives the default blue; heightDp is the line's height. */
    WebIndicator(Context context, int color, int heightDp) {
        super(context);
        paint.setColor(color == -1 ? Color.parseColor("#1E88E5") : color);
        heightPx = (int) (Math.max(1, heightDp) * context.getResources().getDisplayMetrics().density + 0.5f);
        setWillNotDraw(false);
    }

    @Override
    public void setProgress(int newProgress) {
        progress = Math.max(0, Math.min(100, newProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    @Override
    public LayoutParams offerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, heightPx, Gravity.TOP);
    }
}
