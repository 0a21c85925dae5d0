/*
 * Static UI helpers for an Activity that hide or show the soft keyboard and prompt the user to
 * turn on GPS. openLocation checks the GPS provider, and only when it is off shows a dark
 * iOS-style message dialog whose OK button opens the system location settings.
 */
package com.ixlevik.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

public class Utils {

    public static void hideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        // 强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's view exists, and then there is no token
        // to hide the keyboard from, so nothing happens.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 打开定位
    public static void openLocation(Context context) {
        // The context is cast to AppCompatActivity here and to Activity in openGps, so callers
        // must pass an Activity and not an application context.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isTrue = isGpsAble(locationManager);
        if (!isTrue) {
            MessageDialog.build((AppCompatActivity) context)
                    .setStyle(DialogSettings.STYLE.STYLE_IOS)
                    .setTheme(DialogSettings.THEME.DARK)
                    .setTitle("提示")
                    .setMessage("请打开Gps")
                    .setOkButton("OK", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            openGps(context);
                            return false;
                        }
                    }).show();
        }
    }

    // 判断Gps是否可用
    private static boolean isGpsAble(LocationManager lm) {
        // Only the GPS provider counts, so an enabled network location provider still gives false.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? true : false;
    }

    //打开设置页面让用户自己设置
    private static void openGps(Context context) {
        // The settings screen is started for a result with request code 0, which the calling
        // Activity receives when the user comes back.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * 【显示软键盘】
     *
     * @param editText 编辑框
     */
    public static void showInputMethodManager(EditText editText) {
        // The field must be focusable and hold focus before showSoftInput, otherwise the keyboard
        // request has no effect.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * 【隐藏软键盘】
     *
     * @param editText 编辑框
     */
    public static void hideInputMethodManager(EditText editText) {
        // Hiding the keyboard also empties the text and clears focus, so this call resets the
        // field as well.
        editText.setText("");
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


}
