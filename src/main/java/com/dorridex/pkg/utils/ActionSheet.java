/*
 * Builder collects the texts and listeners, and create() builds the sheet in code as a vertical
 * LinearLayout with the rows in a fixed order, sized to the full screen width and pinned to the
 * bottom of the window. Every tappable row is made by choice(), which binds the sheet and the
 * row's 1-based place into its click handler; row() gives all rows the same text size and padding.
 * Each part except the plain buttons is only shown when its text is not empty.
 */
package com.dorridex.pkg.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.pkg.R;

/**
 * A list of choices sliding up from the bottom: the title, the buttons, the destructive button
 * (red) and the cancel button. Each reports its place in that order from 1: the buttons 1..n, the
 * destructive button n+1, the cancel button n+2. Tapping outside cancels without a report.
 */
public class ActionSheet extends Dialog {

    /**
     * The theme is passed on to Dialog; create() always uses R.style.customDialog.
     */
    public ActionSheet(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String[] buttons;
        private DialogInterface.OnClickListener buttonsListener;
        private String destructiveTitle;
        private DialogInterface.OnClickListener destructiveListener;
        private String cancelTitle;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setButtons(String[] buttons, DialogInterface.OnClickListener listener) {
            this.buttons = buttons;
            this.buttonsListener = listener;
            return this;
        }

        public Builder setDestructiveButton(String title, DialogInterface.OnClickListener listener) {
            this.destructiveTitle = title;
            this.destructiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String title, DialogInterface.OnClickListener listener) {
            this.cancelTitle = title;
            this.cancelListener = listener;
            return this;
        }

        public ActionSheet create() {
            final ActionSheet sheet = new ActionSheet(context, R.style.customDialog);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundResource(R.drawable.of_engine_dialog_bg);

            // An empty or null title adds no row, and the buttons then start at the top.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = row(title, R.color.colorSubContent);
                root.addView(titleView, matchWrap());
            }
            // With no buttons count is 0, so the destructive button reports 1 and the cancel
            // button 2; with 3 buttons they report 4 and 5.
            int count = buttons == null ? 0 : buttons.length;
            for (int i = 0; i < count; i++) {
                // All plain buttons share one listener, which tells them apart only by the which
                // value.
                root.addView(choice(sheet, buttons[i], R.color.colorBlue, buttonsListener, i + 1), matchWrap());
            }
            if (!TextUtils.isEmpty(destructiveTitle)) {
                root.addView(choice(sheet, destructiveTitle, android.R.color.holo_red_dark, destructiveListener, count + 1), matchWrap());
            }
            if (!TextUtils.isEmpty(cancelTitle)) {
                root.addView(choice(sheet, cancelTitle, R.color.colorTitleBar, cancelListener, count + 2), matchWrap());
            }

            // Width is set in pixels from the display, so the content spans the whole screen width
            // rather than the theme's default dialog width.
            sheet.setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = sheet.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            // An outside tap only cancels; none of the listeners is called for it.
            sheet.setCanceledOnTouchOutside(true);
            return sheet;
        }

        private TextView choice(final ActionSheet sheet, String text, int colorRes,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView view = row(text, colorRes);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the sheet stays open unless the listener dismisses it;
                    // without one, the tap just closes the sheet.
                    if (listener != null) {
                        listener.onClick(sheet, which);
                    } else {
                        sheet.dismiss();
                    }
                }
            });
            return view;
        }

        private TextView row(String text, int colorRes) {
            TextView view = new TextView(context);
            // trim() needs non-null text: title, destructive and cancel texts are checked by
            // isEmpty first, but each entry of the buttons array must be non-null.
            view.setText(text.trim());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(context.getResources().getColor(colorRes));
            // COMPLEX_UNIT_PX because getDimension already returns pixels; passing sp here would
            // scale the size twice.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_16));
            // 14 dp to pixels, rounded to nearest: at density 2.0, 14 * 2 + 0.5 = 28.5 becomes 28.
            int padding = (int) (14 * context.getResources().getDisplayMetrics().density + 0.5f);
            view.setPadding(padding, padding, padding, padding);
            return view;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
