// Stand-in for JPush (cn.jpush.android), a push service that no registry serves: a pushed notification.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    /** The notification's extras, a JSON object. */
    public String notificationExtras;

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }
}
