package com.dorridex.user.auth.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * The "android" object of the authorization page: handleEvent(event, params, callback) as the
 * other bridges take it. The page can close the screen with "closeWin".
 */
public class JsBridge {

    private Activity activityContext;

    public JsBridge(Activity context) {
        this.activityContext = context;
    }

    @JavascriptInterface
    public void handleEvent(String event, String params, String callback) {
        if (TextUtils.isEmpty(event)) return;
        switch (event) {
            case "closeWin":
                // called on the WebView's JavaBridge thread
                activityContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityContext.finish();
                    }
                });
                break;
            default:
                break;
        }
    }
}
