package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * Bound to an article page as "imagelistener": the page calls openImage(src) when one of its
 * pictures is tapped (see MyWebViewClient), and the picture opens in PhotoBrowserActivity.
 */
public class MJavascriptInterface {

    private final Context context;

    public MJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra("curImageUrl", img);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
