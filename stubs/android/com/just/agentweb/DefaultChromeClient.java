// Stand-in for AgentWeb's default WebChromeClient (com.just.agentweb), which no registry serves: the last chrome client of the chain.
package com.just.agentweb;

import android.Manifest;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

/** Moves the indicator with the page's progress and answers the page's location requests. */
class DefaultChromeClient extends WebChromeClient {
    private final WebCreator webCreator;
    private final PermissionInterceptor permissionInterceptor;

    DefaultChromeClient(WebCreator webCreator, PermissionInterceptor permissionInterceptor) {
        this.webCreator = webCreator;
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        BaseIndicatorView indicator = webCreator.getIndicator();
        if (indicator == null) {
            return;
        }
        if (newProgress >= 100) {
            indicator.setProgress(100);
            indicator.hide();
        } else {
            indicator.show();
            indicator.setProgress(newProgress);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean refused = permissionInterceptor != null
                && permissionInterceptor.intercept(webCreator.getWebView().getUrl(), permissions, "Location");
        callback.invoke(origin, !refused, false);
    }
}
