/*
 * Builder stores the title, message, two button texts and their listeners, and create() builds the
 * box in code: a vertical LinearLayout with a centered title, the message, then a horizontal row
 * of buttons. The dialog content is sized to four fifths of the screen width. Button labels are
 * turned into strings from resource ids when they are set, so the Builder's Context is used from
 * the first setter on. A button whose setter was never called is left out of the row.
 */
package com.dorridex.pkg.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.pkg.R;

/**
 * "New version" box: title, message and the update / later buttons. Each button hands the dialog
 * and its DialogInterface.BUTTON_* constant to its listener.
 */
public class CheckUpdateDialog extends Dialog {

    /**
     * The theme goes to Dialog; create() always passes R.style.customDialog.
     */
    public CheckUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            // The string is resolved right away, so a bad id throws Resources.NotFoundException
            // here rather than in create().
            this.positiveText = context.getString(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getString(textId);
            this.negativeListener = listener;
            return this;
        }

        public CheckUpdateDialog create() {
            final CheckUpdateDialog dialog = new CheckUpdateDialog(context, R.style.customDialog);
            // 16 dp to pixels, rounded: at density 3.0, 16 * 3 + 0.5 = 48.5 becomes 48; half of
            // it, 24, is used for the bottom and around the message.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundResource(R.drawable.of_engine_dialog_bg);
            root.setPadding(padding, padding, padding, padding / 2);

            TextView titleView = new TextView(context);
            // The title row is always added; a title never set leaves an empty row, since TextView
            // shows null as empty text.
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(context.getResources().getColor(R.color.colorTitleBar));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_18));
            root.addView(titleView, matchWrap());

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(context.getResources().getColor(R.color.colorSubContent));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_16));
            messageView.setPadding(0, padding / 2, 0, padding / 2);
            root.addView(messageView, matchWrap());

            LinearLayout buttonRow = new LinearLayout(context);
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            // Negative is added first so it sits left of positive.
            if (negativeText != null) {
                // Width 0 with weight 1 makes the buttons share the row equally; a lone button
                // takes the whole width.
                buttonRow.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (positiveText != null) {
                buttonRow.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttonRow, matchWrap());

            // Integer math multiplies first: on a 1080 px wide screen, 1080 * 4 / 5 = 864 px.
            dialog.setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private Button button(final CheckUpdateDialog dialog, String text,
                              final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setTextColor(context.getResources().getColor(R.color.colorBlue));
            // A transparent background drops the default button look, leaving only the blue text.
            button.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener gets this dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE;
                        // the dialog stays open unless the listener dismisses it.
                        listener.onClick(dialog, which);
                    } else {
                        // With no listener the button only closes the dialog.
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
