// Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which no registry serves: a WebViewClient that passes on what it leaves to the next client of the chain.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * AgentWeb chains its clients: the middlewares, the client the app gives, then its own default.
 * A call that a subclass does not override (or hands to super) goes on to the next one.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    private WebViewClient next;
    // The request behind the url being asked about, so that the next client also gets it.
    private WebResourceRequest pendingRequest;

    void setNext(WebViewClient next) {
        this.next = next;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        pendingRequest = request;
        try {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        } finally {
            pendingRequest = null;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebResourceRequest request = pendingRequest;
        pendingRequest = null;
        if (next == null) {
            return false;
        }
        if (request != null && url.equals(request.getUrl().toString())) {
            return next.shouldOverrideUrlLoading(view, request);
        }
        return next.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (next != null) {
            next.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (next != null) {
            next.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (next != null) {
            next.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (next != null) {
            next.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
