package com.dorridex.pkg.core;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.dorridex.pkg.R;
import com.just.agentweb.BaseIndicatorView;

/**
 * Page-loading bar of the framework's web screens: a thin horizontal bar along the top of the page.
 * Its colour is the one the hosting screen asks for through its progress-colour listener
 * (BaseAgentWebActivity / BaseAgentWebNewActivity.setIndicatorColor), taken each time a page starts;
 * without one it is the framework blue.
 */
public class OFCoolIndicator extends BaseIndicatorView {

    private final ProgressBar progressBar;

    public OFCoolIndicator(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
        progressBar.setProgressDrawable(progressDrawable());
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void show() {
        progressBar.setProgressDrawable(progressDrawable());
        super.show();
    }

    @Override
    public void setProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            hide();
        }
    }

    private Drawable progressDrawable() {
        Drawable drawable = null;
        if (getContext() instanceof BaseAgentWebNewActivity) {
            BaseAgentWebNewActivity.OnWebProgressColorListener listener = BaseAgentWebNewActivity.getColorListener();
            if (listener != null) {
                drawable = listener.onProgressColor();
            }
        } else {
            BaseAgentWebActivity.OnWebProgressColorListener listener = BaseAgentWebActivity.getColorListener();
            if (listener != null) {
                drawable = listener.onProgressColor();
            }
        }
        if (drawable == null) {
            drawable = new ClipDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorBlue)),
                    Gravity.LEFT, ClipDrawable.HORIZONTAL);
        }
        return drawable;
    }
}
