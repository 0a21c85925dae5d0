/*
 * Supplies AgentWeb with a custom container and web view inflated from app_address_show_web, so
 * web pages render inside that layout; both getters return the same two views built once in the
 * constructor.
 */
package com.ixlevik.myapplication.views;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dorridex.pkg.widget.OFWebView;
import com.just.agentweb.IWebLayout;
import com.ixlevik.myapplication.R;

/**
 * @Describe ：webView自定义布局
 */
public class AddressWebLayout implements IWebLayout {
    private final OFWebView mWebView;
    private final LinearLayout rootLy;

    public AddressWebLayout(Activity activity) {
        // Inflated with a null parent, so the root has no parent yet and gets its layout params
        // from whatever adds it.
        rootLy = activity.getLayoutInflater().inflate(R.layout.app_address_show_web, (ViewGroup) null)
                .findViewById(R.id.rootLy);
        mWebView = rootLy.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return rootLy;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

}
