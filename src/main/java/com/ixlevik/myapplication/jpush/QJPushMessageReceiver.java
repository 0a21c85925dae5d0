package com.ixlevik.myapplication.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ixlevik.myapplication.WebViewActivity;

/**
 * 极光推送收通知消息处理
 */

public class QJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        processCustomMessage(context, customMessage);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
        System.out.println("极光 自定义消息" + customMessage.message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Any parse, cast or number failure below ends in the catch, so a bad payload opens
        // nothing and is logged.
        try {
            String notificationExtras = message.notificationExtras;
            if (!StringUtils.isEmptyString(notificationExtras)) {
                Gson gson = new Gson();
                // In an untyped Gson parse, JSON strings become String and JSON numbers become
                // Double, so the "type" cast needs a string value; "url" accepts either.
                LinkedTreeMap mStringStringLinkedTreeMap = gson.fromJson(notificationExtras, new TypeToken<LinkedTreeMap>() {
                }.getType());
                String type = (String) mStringStringLinkedTreeMap.get("type");
                if (!StringUtils.isEmptyString(type)) {
                    if (type.equals("html")) {
                        // the "url" extra carries the numeric id of the page to open
                        Object urlValue = mStringStringLinkedTreeMap.get("url");
                        String url = urlValue == null ? null : String.valueOf(urlValue);
                        if (StringUtils.isEmptyString(url)) {

                        } else {
                            Intent i = new Intent(context, WebViewActivity.class);
                            // NEW_TASK is required when starting an activity from a receiver
                            // context.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("title", "");
                            // The value is parsed as a double and then truncated, so "12" and
                            // "12.0" both give id 12.
                            i.putExtra("id", new Double(url).intValue());
                            context.startActivity(i);
                        }
                    }
                }
            }
        } catch (Throwable mE) {
            Log.e(TAG, "[onNotifyMessageOpened] failed to open notification page", mE);
        }


    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }
}
