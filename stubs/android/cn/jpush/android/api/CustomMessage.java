// Stand-in for JPush (cn.jpush.android), a push service that no registry serves: a pushed custom message.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String message;

    public CustomMessage(String message) {
        this.message = message;
    }
}
