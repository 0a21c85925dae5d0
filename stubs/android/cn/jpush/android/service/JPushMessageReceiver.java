// Stand-in for JPush (cn.jpush.android), a push service that no registry serves: the receiver base the app's push receiver extends.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_CUSTOM_MESSAGE = "custom_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        // the message comes as the stand-in's object, or as its JSON text (a broadcast of strings)
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (KIND_NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, message instanceof String ? new NotificationMessage((String) message) : (NotificationMessage) message);
        } else if (KIND_CUSTOM_MESSAGE.equals(kind)) {
            onMessage(context, message instanceof String ? new CustomMessage((String) message) : (CustomMessage) message);
        } else {
            onMultiActionClicked(context, intent);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
