// Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb), which no registry serves: the settings AgentWeb gives its WebView.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {

    /** Applies the settings to webView and returns this, whose getWebSettings() are then webView's. */
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
