/*
 * Gives AgentWeb a web layout built from an inflated view. A SmartRefreshLayout wraps an
 * OFWebView. getLayout returns the refresh layout as the container, and getWebView returns the web
 * view where pages load. Both are found once in the constructor and kept in final fields.
 */
package com.dorridex.pkg.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorridex.pkg.R;
import com.just.agentweb.IWebLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartRefreshWebLayout implements IWebLayout {
    private final SmartRefreshLayout mSmartRefreshLayout;
    private final OFWebView mWebView;

    public SmartRefreshWebLayout(Activity activity) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Only the SmartRefreshLayout found inside the inflated root is kept.
        View rootView = layoutInflater.inflate(R.layout.of_engine_fragment_srl_web, null);
        mSmartRefreshLayout = rootView.findViewById(R.id.smarkLayout);
        // The web view is searched for inside the refresh layout. Because the result is assigned
        // to an OFWebView field, the webView id in this layout must be an OFWebView or the
        // assignment throws ClassCastException.
        mWebView = mSmartRefreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
