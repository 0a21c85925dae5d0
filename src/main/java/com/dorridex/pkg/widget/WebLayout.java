/*
 * Gives AgentWeb a web layout whose root is a TwinklingRefreshLayout wrapping a WebView. The
 * constructor inflates the layout, switches it to pure scroll mode and finds the web view. The
 * getters then return the container and the web view that were cached there.
 */
package com.dorridex.pkg.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorridex.pkg.R;
import com.just.agentweb.IWebLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WebLayout implements IWebLayout {

    private final TwinklingRefreshLayout mTwinklingRefreshLayout;
    private WebView mWebView = null;

    public WebLayout(Activity activity) {
        // The cast requires the root element of this layout to be a TwinklingRefreshLayout. Any
        // other root type throws ClassCastException here.
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.of_engine_fragment_twk_web, null);
        // Pure scroll mode is switched on before the layout is handed out, so AgentWeb receives
        // the container already in that mode.
        mTwinklingRefreshLayout.setPureScrollModeOn();
        mWebView = mTwinklingRefreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
