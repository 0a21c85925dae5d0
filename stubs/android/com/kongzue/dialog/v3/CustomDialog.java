// Stand-in for Kongzue DialogV3's CustomDialog (com.kongzue.dialog.v3), which no registry serves: a real dialog showing the app's own layout.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    /** Called once with the inflated layout, before the dialog shows, to find and wire its views. */
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private CustomDialog(AppCompatActivity activity) {
        super(activity);
    }

    /** Inflates layoutResId as the whole dialog (it brings its own background), binds it and shows it. */
    public static CustomDialog show(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        CustomDialog dialog = new CustomDialog(activity);
        View view = LayoutInflater.from(activity).inflate(layoutResId, dialog.content, false);
        dialog.content.addView(view);
        if (onBindView != null) {
            onBindView.onBind(dialog, view);
        }
        Window window = dialog.dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.showDialog();
        return dialog;
    }

    public CustomDialog setAlign(ALIGN align) {
        Window window = dialog.getWindow();
        if (window != null && align == ALIGN.DEFAULT) {
            window.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /** False keeps the dialog open on the back key and on taps beside it. */
    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
