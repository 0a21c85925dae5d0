// Stand-in for JPush (cn.jpush.android), a push service that no registry serves: keeps the alias and hands pushed messages to the app's receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";

    public static void init(Context context) {
        prefs(context).edit().putBoolean("inited", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    /** The alias the push server knows this device by (null: none). For a test or a start step. */
    public static String keptAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    /** The user opened a pushed notification: the receivers the manifest registers are told. For a test or a start step. */
    public static void deliverNotificationOpened(Context context, NotificationMessage message) {
        deliver(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, message);
    }

    /** A custom (in-app) message was pushed. For a test or a start step. */
    public static void deliverCustomMessage(Context context, CustomMessage message) {
        deliver(context, JPushMessageReceiver.KIND_CUSTOM_MESSAGE, message);
    }

    private static void deliver(Context context, String kind, java.io.Serializable message) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_KIND, kind);
        intent.putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
