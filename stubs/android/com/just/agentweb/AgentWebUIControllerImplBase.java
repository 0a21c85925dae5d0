// Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb), which no registry serves: the questions AgentWeb asks the user.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

/** Subclasses may ask differently; this one shows a plain AlertDialog. */
public class AgentWebUIControllerImplBase {

    /** A page opens a link of another app: asks the user, then starts it. */
    public void onOpenOtherApp(final Activity activity, String url, final Intent intent) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否打开其他应用？")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            // The app went away since the link was checked.
                        }
                    }
                })
                .show();
    }
}
