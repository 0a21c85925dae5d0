package com.ixlevik.myapplication;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The article page's client: once a page has loaded, each of its pictures is made to call
 * imagelistener.openImage(src) (MJavascriptInterface) when tapped.
 */
public class MyWebViewClient extends WebViewClient {

    private static final String ADD_IMAGE_CLICK_LISTENER = "javascript:(function(){"
            + "var imgs = document.getElementsByTagName('img');"
            + "for (var i = 0; i < imgs.length; i++) {"
            + "imgs[i].onclick = function() { window.imagelistener.openImage(this.src); };"
            + "}"
            + "})()";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(ADD_IMAGE_CLICK_LISTENER);
    }
}
