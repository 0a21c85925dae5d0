// Stand-in for AgentWeb's WebCreator (com.just.agentweb), which no registry serves: the WebView and the frame it sits in.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Puts a frame into the given parent holding the page (the IWebLayout's layout, else the WebView),
 * the indicator on top, and, after a main-frame error, the error layout over the page.
 */
public class WebCreator {
    private final Activity activity;
    private final FrameLayout parentLayout;
    private final WebView webView;
    private final BaseIndicatorView indicator;
    private final int errorLayoutRes;
    private final int reloadId;
    private View errorView;

    WebCreator(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams, IWebLayout webLayout,
               WebView webView, BaseIndicatorView indicator, int errorLayoutRes, int reloadId) {
        this.activity = activity;
        this.indicator = indicator;
        this.errorLayoutRes = errorLayoutRes;
        this.reloadId = reloadId;
        WebView layoutWebView = webLayout != null ? webLayout.getWebView() : null;
        if (layoutWebView != null) {
            this.webView = layoutWebView;
        } else {
            this.webView = webView != null ? webView : new WebView(activity);
        }
        View content = layoutWebView != null && webLayout.getLayout() != null ? webLayout.getLayout() : this.webView;
        detach(content);
        parentLayout = new FrameLayout(activity);
        parentLayout.addView(content, new FrameLayout.LayoutParams(-1, -1));
        if (indicator != null) {
            detach(indicator);
            parentLayout.addView(indicator, indicator.offerLayoutParams());
            indicator.hide();
        }
        if (parent != null) {
            if (layoutParams != null) {
                parent.addView(parentLayout, layoutParams);
            } else {
                parent.addView(parentLayout);
            }
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public FrameLayout getWebParentLayout() {
        return parentLayout;
    }

    BaseIndicatorView getIndicator() {
        return indicator;
    }

    void showErrorView() {
        // With no error layout given (0), this stub shows nothing after a main-frame error, unlike
        // AgentWeb, which falls back on its own built-in error page.
        if (errorLayoutRes == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayoutRes, parentLayout, false);
            errorView.setClickable(true);
            View reload = reloadId > 0 ? errorView.findViewById(reloadId) : null;
            (reload != null ? reload : errorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    webView.reload();
                }
            });
            parentLayout.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
