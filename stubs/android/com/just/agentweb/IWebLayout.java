// Stand-in for AgentWeb's IWebLayout (com.just.agentweb), which no registry serves: a layout that holds the WebView to use.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    /** The view put into the page's frame; it holds {@link #getWebView()}. */
    ViewGroup getLayout();

    WebView getWebView();
}
