// Stand-in for AgentWeb's BaseIndicatorView (com.just.agentweb), which no registry serves: the base of a page-progress indicator.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * AgentWeb lays it over the top of the page: show() when a page starts, setProgress(0..100) as
 * it loads, hide() when it is done. Subclasses draw the progress.
 */
public abstract class BaseIndicatorView extends FrameLayout {

    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setProgress(int newProgress);

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Back to no progress, for a new page. */
    public void reset() {
        setProgress(0);
    }

    /** Where it sits in the page's frame: full width, 3dp high, at the top. */
    public LayoutParams offerLayoutParams() {
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        return new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP);
    }
}
