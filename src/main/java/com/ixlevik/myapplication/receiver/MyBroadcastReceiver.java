/*
 * Updates the JPush alias in response to a broadcast whose "type" extra is "remove" or "add".
 * "remove" deletes the alias. "add" loads the stored user through LoginPresenter: if a user is
 * found, the alias is set to that user's id and isAginLoginTrue is saved; if not, the alias is
 * deleted. Any other value does nothing.
 */
package com.ixlevik.myapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getExtras().getString("type");
        if (msg != null && msg.equals("remove")) {
            JPushInterface.deleteAlias(context, 1000001);
        } else if (msg != null && msg.equals("add")) {
            UserInfo userInfo = new LoginPresenter().public_GetUserInformation(context);
            if (userInfo == null) {
                JPushInterface.deleteAlias(context, 1000001);
            } else {
                // The numeric id becomes the alias string by concatenating it with an empty
                // string.
                JPushInterface.setAlias(context, 1, userInfo.getId() + "");
                SharedPreferenceUtil.getInstance().put(context, "isAginLoginTrue", true);
            }
        }
    }
}
