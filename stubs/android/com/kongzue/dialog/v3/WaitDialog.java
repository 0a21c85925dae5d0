// Stand-in for Kongzue DialogV3's WaitDialog (com.kongzue.dialog.v3), which no registry serves: a real dialog with a spinner and a text, one at a time.
package com.kongzue.dialog.v3;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class WaitDialog extends BaseDialog {
    private static WaitDialog current;

    private final LinearLayout card;
    private final TextView messageView;

    private WaitDialog(AppCompatActivity activity, String message) {
        super(activity);
        card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(dp(24), dp(20), dp(24), dp(16));
        card.addView(new ProgressBar(activity), new LinearLayout.LayoutParams(dp(40), dp(40)));
        messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextSize(14);
        messageView.setPadding(0, dp(12), 0, 0);
        card.addView(messageView);
        content.addView(card, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        dialog.setCancelable(false);
        applyLook();
    }

    private void applyLook() {
        card.setBackground(cardBackground());
        messageView.setTextColor(textColor());
    }

    /** Shows the wait dialog with message, in place of the one shown before. */
    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        current = new WaitDialog(activity, message);
        current.showDialog();
        return current;
    }

    public static WaitDialog show(AppCompatActivity activity, int message) {
        return show(activity, activity.getString(message));
    }

    public WaitDialog setTheme(DialogSettings.THEME theme) {
        this.theme = theme;
        applyLook();
        return this;
    }

    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }

    /** Closes the wait dialog shown now after millis milliseconds. */
    public static void dismiss(int millis) {
        final WaitDialog shown = current;
        if (shown == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.doDismiss();
                if (current == shown) {
                    current = null;
                }
            }
        }, millis);
    }
}
