// Stand-in for AgentWeb's url loader (com.just.agentweb), which no registry serves: loads pages in the WebView on the main thread.
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class UrlLoader {
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    UrlLoader(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(final String url) {
        onMain(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    public void reload() {
        onMain(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        });
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
