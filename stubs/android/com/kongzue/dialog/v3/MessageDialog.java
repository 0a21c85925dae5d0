// Stand-in for Kongzue DialogV3's MessageDialog (com.kongzue.dialog.v3), which no registry serves: a real dialog with a title, a message and up to three buttons.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

/**
 * Buttons: cancel, other, ok side by side; a button without text is hidden. A click closes the
 * dialog unless its listener returns true.
 */
public class MessageDialog extends BaseDialog {
    private final LinearLayout card;
    private final FrameLayout customViewHolder;
    private final TextView titleView;
    private final TextView messageView;
    private final Button cancelButton;
    private final Button otherButton;
    private final Button okButton;
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;
    private OnDialogButtonClickListener onOtherButtonClickListener;

    private MessageDialog(AppCompatActivity activity) {
        super(activity);
        card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(0, dp(20), 0, 0);
        titleView = new TextView(activity);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        messageView = new TextView(activity);
        messageView.setTextSize(14);
        for (TextView text : new TextView[]{titleView, messageView}) {
            text.setGravity(Gravity.CENTER);
            text.setPadding(dp(20), 0, dp(20), dp(12));
            card.addView(text, new LinearLayout.LayoutParams(-1, -2));
        }
        customViewHolder = new FrameLayout(activity);
        customViewHolder.setPadding(dp(20), 0, dp(20), dp(12));
        card.addView(customViewHolder, new LinearLayout.LayoutParams(-1, -2));
        View rule = new View(activity);
        rule.setBackgroundColor(Color.LTGRAY);
        card.addView(rule, new LinearLayout.LayoutParams(-1, 1));
        LinearLayout buttons = new LinearLayout(activity);
        cancelButton = button(buttons);
        otherButton = button(buttons);
        okButton = button(buttons);
        card.addView(buttons, new LinearLayout.LayoutParams(-1, dp(48)));
        content.addView(card, new FrameLayout.LayoutParams(dp(280), -2, Gravity.CENTER));
        okButton.setText(android.R.string.ok);
        setButtonText(cancelButton, null);
        setButtonText(otherButton, null);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onOkButtonClickListener, v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onCancelButtonClickListener, v);
            }
        });
        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onOtherButtonClickListener, v);
            }
        });
        applyLook();
    }

    private Button button(LinearLayout row) {
        Button button = new Button(activity);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setAllCaps(false);
        row.addView(button, new LinearLayout.LayoutParams(0, -1, 1));
        return button;
    }

    private void click(OnDialogButtonClickListener listener, View v) {
        if (listener == null || !listener.onClick(this, v)) {
            doDismiss();
        }
    }

    private static void setButtonText(Button button, String text) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void applyLook() {
        card.setBackground(cardBackground());
        titleView.setTextColor(textColor());
        messageView.setTextColor(textColor());
        int accent = Color.parseColor("#007AFF");
        okButton.setTextColor(accent);
        otherButton.setTextColor(accent);
        cancelButton.setTextColor(theme == DialogSettings.THEME.DARK ? Color.LTGRAY : Color.DKGRAY);
    }

    /** A dialog to fill with the setters; shown by {@link #show()}. */
    public static MessageDialog build(AppCompatActivity activity) {
        return new MessageDialog(activity);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okButton) {
        return show(activity, title, message, okButton, null, null);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okButton,
                                     String cancelButton) {
        return show(activity, title, message, okButton, cancelButton, null);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okButton,
                                     String cancelButton, String otherButton) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        setButtonText(dialog.okButton, okButton);
        setButtonText(dialog.cancelButton, cancelButton);
        setButtonText(dialog.otherButton, otherButton);
        dialog.showDialog();
        return dialog;
    }

    public static MessageDialog show(AppCompatActivity activity, int title, int message, int okButton) {
        return show(activity, activity.getString(title), activity.getString(message), activity.getString(okButton));
    }

    public static MessageDialog show(AppCompatActivity activity, int title, int message, int okButton, int cancelButton) {
        return show(activity, activity.getString(title), activity.getString(message), activity.getString(okButton),
                activity.getString(cancelButton));
    }

    public MessageDialog show() {
        showDialog();
        return this;
    }

    /** The shape; one style here, the iOS-like one. */
    public MessageDialog setStyle(DialogSettings.STYLE style) {
        // The style is stored, but applyLook never reads it, so every style looks the same in this
        // stub, unlike DialogV3, where the style chooses the dialog's layout and look.
        this.style = style;
        applyLook();
        return this;
    }

    public MessageDialog setTheme(DialogSettings.THEME theme) {
        this.theme = theme;
        applyLook();
        return this;
    }

    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** A view of the caller's under the message. */
    public MessageDialog setCustomView(View view) {
        customViewHolder.removeAllViews();
        customViewHolder.addView(view, new FrameLayout.LayoutParams(-1, -2));
        return this;
    }

    /** An empty text hides the button. */
    public MessageDialog setOkButton(String text) {
        setButtonText(okButton, text);
        return this;
    }

    public MessageDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        setButtonText(okButton, text);
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnOtherButtonClickListener(OnDialogButtonClickListener listener) {
        onOtherButtonClickListener = listener;
        return this;
    }

    /** False keeps the dialog open on the back key and on taps beside it. */
    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
