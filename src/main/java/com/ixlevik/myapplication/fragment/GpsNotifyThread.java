/*
 * Asks the user, from a separate thread, to turn on location, using a dialog built on the
 * fragment's host activity. The settings button opens the system location settings screen and the
 * other button only closes the dialog. setCancelable(false) stops a back press or an outside tap
 * from closing it, so one of the two buttons must be chosen.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.ixlevik.myapplication.R;

import java.util.Objects;

//GPS开启提醒线程
class GpsNotifyThread extends Thread {

    final HomeFragment fragment;

    GpsNotifyThread(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();

        //弹窗提示用户开启GPS
        MessageDialog.show((AppCompatActivity) Objects.requireNonNull(fragment.getActivity()), R.string.notifyTitle, R.string.gpsNotifyMsg, R.string.setting, R.string.cancel)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Starting the screen through the fragment, not the activity, sends the
                        // result back to the fragment's onActivityResult under request code 10005.
                        fragment.startActivityForResult(intent, 10005);
                        baseDialog.doDismiss();
                        return true;
                    }
                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        return true;
                    }
                }).setCancelable(false);
    }
}
