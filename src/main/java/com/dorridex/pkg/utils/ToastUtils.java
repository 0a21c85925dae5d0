package com.dorridex.pkg.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorridex.pkg.app.OFApplication;

/**
 * Toasts with the application's context, so callers need none. show* run on the calling thread
 * (which needs a looper); show*Safe may be called from any thread and show on the main thread. A
 * gravity set with setGravity applies to the toasts shown after it.
 */
public class ToastUtils {

    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(context().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(context().getString(resId), Toast.LENGTH_LONG);
    }

    public static void showShortSafe(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShort(text);
            }
        });
    }

    public static void showShortSafe(final int resId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShort(resId);
            }
        });
    }

    /**
     * Shows text for duration milliseconds (on the calling thread, which needs a looper).
     */
    public static void showCustomDuration(String text, int duration) {
        final Toast toast = show(text, Toast.LENGTH_LONG);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }

    private static Toast show(String text, int length) {
        Toast toast = Toast.makeText(context(), text, length);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
        return toast;
    }

    private static Context context() {
        return OFApplication.getmInstance();
    }
}
