package com.ixlevik.myapplication.views;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorridex.pkg.widget.OFWebView;
import com.ixlevik.myapplication.R;
import com.just.agentweb.IWebLayout;

/**
 * Gives AgentWeb an OFWebView inside a pull-to-refresh SwipeRefreshLayout (id smarkLayout), for the
 * web tabs that reload their page on a pull.
 */
public class SmartRefreshMessageWebLayout implements IWebLayout {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final OFWebView mWebView;

    public SmartRefreshMessageWebLayout(Activity activity) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) activity.getLayoutInflater()
                .inflate(R.layout.layout_swipe_refresh_web, (ViewGroup) null);
        mWebView = mSwipeRefreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
