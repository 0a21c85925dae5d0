package com.ixlevik.myapplication.views;

import android.content.Context;
import android.util.AttributeSet;

import com.dorridex.pkg.widget.OFWebView;

/**
 * The web view of the app's own web screens (AdShowActivity); an OFWebView, so that the
 * framework's JS bridge and modules, which look the page's view up as an OFWebView, work on it.
 */
public class CustomWebView extends OFWebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
