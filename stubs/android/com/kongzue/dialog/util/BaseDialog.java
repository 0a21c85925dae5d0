// Stand-in for Kongzue DialogV3's BaseDialog (com.kongzue.dialog.util), which no registry serves: a real android Dialog with the library's colours.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every dialog here is shown at once; the setters called on it afterwards change the shown
 * dialog. Subclasses fill {@link #content}.
 */
public abstract class BaseDialog {

    /** Where the dialog sits on the screen. */
    public enum ALIGN {
        /** In the middle. */
        DEFAULT
    }

    protected final AppCompatActivity activity;
    protected final Dialog dialog;
    protected final FrameLayout content;
    protected DialogSettings.STYLE style = DialogSettings.style;
    protected DialogSettings.THEME theme = DialogSettings.THEME.LIGHT;

    protected BaseDialog(AppCompatActivity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new FrameLayout(activity);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    protected void showDialog() {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void doDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A rounded card in the theme's colour. */
    protected GradientDrawable cardBackground() {
        GradientDrawable card = new GradientDrawable();
        card.setColor(theme == DialogSettings.THEME.DARK ? Color.parseColor("#E6303030") : Color.WHITE);
        card.setCornerRadius(dp(12));
        return card;
    }

    protected int textColor() {
        return theme == DialogSettings.THEME.DARK ? Color.WHITE : Color.BLACK;
    }
}
