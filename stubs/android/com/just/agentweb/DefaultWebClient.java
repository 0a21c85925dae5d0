// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), which no registry serves: the last client of the chain (indicator, error page, links of other apps).
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The library's OpenOtherPageWays also has values for opening another app's link directly and for
 * refusing it, while this stub has only ASK, so every resolvable non-web link goes through
 * uiController.onOpenOtherApp.
 */
public class DefaultWebClient extends WebViewClient {

    /** How a link of another app (tel:, weixin:, intent:...) is opened. */
    public enum OpenOtherPageWays {
        /** The user is asked first. */
        ASK
    }

    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "data", "javascript");

    private final Activity activity;
    private final WebCreator webCreator;
    private final AgentWebUIControllerImplBase uiController;
    private final boolean interceptUnknownUrl;
    private boolean mainFrameFailed;

    DefaultWebClient(Activity activity, WebCreator webCreator, AgentWebUIControllerImplBase uiController,
                     boolean interceptUnknownUrl) {
        this.activity = activity;
        this.webCreator = webCreator;
        this.uiController = uiController;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase(Locale.ROOT))) {
            return false;
        }
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        if (activity == null || activity.getPackageManager().resolveActivity(intent, 0) == null) {
            // No app opens it: dropped when asked to, else the WebView tries it and shows its error.
            return interceptUnknownUrl;
        }
        uiController.onOpenOtherApp(activity, url, intent);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameFailed = false;
        BaseIndicatorView indicator = webCreator.getIndicator();
        if (indicator != null) {
            indicator.reset();
            indicator.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameFailed) {
            webCreator.hideErrorView();
        }
        BaseIndicatorView indicator = webCreator.getIndicator();
        if (indicator != null) {
            indicator.hide();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            webCreator.showErrorView();
        }
    }
}
