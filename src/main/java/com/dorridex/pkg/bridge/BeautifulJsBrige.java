/*
 * Receives calls from web page JavaScript through handleEvent. The "customJsCall" event launches
 * WebViewActivity, passing the numeric "value" from the JSON params as its "id" extra.
 */
package com.dorridex.pkg.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.LinkedHashMap;

/**
 * 对象交互handleEvent
 */
public class BeautifulJsBrige {

    private static final String TAG = "BeautifulJsBrige";

    private Activity activityContext;

    public BeautifulJsBrige(){
    }

    public BeautifulJsBrige(Activity context){
        this.activityContext = context;
    }

    /**
     * Kept between calls, so a call with empty params reuses the map parsed by the previous call.
     */
    private LinkedHashMap extraMap;

    /**
     * @param event    事件标记
     * @param params   携带参数
     * @param callback 回调函数标记
     */
    @JavascriptInterface
    public void handleEvent(String event, String params, String callback) {
        if (TextUtils.isEmpty(event)) return;
        if (!TextUtils.isEmpty(params)){
            extraMap = new Gson().fromJson(params, LinkedHashMap.class);
        }

        Intent intent;

        switch (event){
            case "customJsCall":
                if (extraMap == null || extraMap.get("value") == null) break;
                intent = new Intent(activityContext, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title","");
                // Gson parses JSON numbers into a LinkedHashMap as Double, so a value of 12
                // arrives as 12.0, prints as "12.0" and becomes 12; 12.9 also becomes 12, and a
                // non-numeric string throws NumberFormatException.
                intent.putExtra("id", Double.valueOf(extraMap.get("value").toString()).intValue());
                activityContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
