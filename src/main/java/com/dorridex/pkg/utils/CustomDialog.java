/*
 * Builds a dialog whose layout is made entirely in code: the Builder stores title, message, input
 * text, type and button labels with one listener, and create() turns them into a vertical column
 * of an optional title, message and single-line input box above an evenly split row of buttons.
 * Only create() makes views, so every setter must come before it. The dialog is four fifths of the
 * screen wide and set not cancelable, so the back key and outside taps leave it open.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.pkg.R;

/**
 * The pages' alert and prompt box: a title, then by dialog type
 * 1 = an input box (the message as its hint), 2 = the message, 3 = the message and an input box;
 * then a row of buttons. A button reports its place in the row from 1 (buttonIndex of the page).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String inputContent;
        /**
         * Type 2 is the default, and any value other than 1 and 3 acts like it, showing the
         * message and no input box.
         */
        private int dialogType = 2;
        private String[] buttons;
        private DialogInterface.OnClickListener buttonListener;
        /**
         * Kept so getInputContent can return what the user typed after create(); create() does not
         * set it for type 2.
         */
        private EditText inputView;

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

        public Builder setInputContent(String inputContent) {
            this.inputContent = inputContent;
            return this;
        }

        /**
         * What the text input holds now (the text given with setInputContent until the user types).
         */
        public String getInputContent() {
            return inputView != null ? inputView.getText().toString() : inputContent;
        }

        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setButtons(String[] buttons, DialogInterface.OnClickListener listener) {
            this.buttons = buttons;
            this.buttonListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.customDialog);
            // 16 dp in pixels, e.g. 32 at density 2; the bottom edge gets half of it (16), and the
            // message row reuses that half as its top and bottom padding.
            int padding = dp(16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundResource(R.drawable.of_engine_dialog_bg);
            root.setPadding(padding, padding, padding, padding / 2);

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextColor(context.getResources().getColor(R.color.colorTitleBar));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_18));
                root.addView(titleView, matchWrap());
            }
            // Type 1 puts the message into the input's hint instead, so it is left out here; an
            // empty message adds no row at all.
            if (dialogType != 1 && !TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setGravity(Gravity.CENTER);
                messageView.setTextColor(context.getResources().getColor(R.color.colorSubContent));
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_16));
                messageView.setPadding(0, padding / 2, 0, padding / 2);
                root.addView(messageView, matchWrap());
            }
            if (dialogType == 1 || dialogType == 3) {
                inputView = new EditText(context);
                inputView.setSingleLine(true);
                if (dialogType == 1 && !TextUtils.isEmpty(message)) {
                    inputView.setHint(message);
                }
                // A non-empty inputContent starts in the box in place of the hint; an empty one
                // leaves only the hint visible.
                if (!TextUtils.isEmpty(inputContent)) {
                    inputView.setText(inputContent);
                }
                root.addView(inputView, matchWrap());
            }

            LinearLayout buttonRow = new LinearLayout(context);
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            if (buttons != null) {
                for (int i = 0; i < buttons.length; i++) {
                    // Copied into a final value per button, so each click listener keeps its own
                    // position rather than the loop's changing i.
                    final int which = i + 1;
                    Button button = new Button(context);
                    button.setText(buttons[i].trim());
                    button.setTextColor(context.getResources().getColor(R.color.colorBlue));
                    button.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a listener set, the dialog stays open until the listener
                            // dismisses it; without one, any button just closes it.
                            if (buttonListener != null) {
                                buttonListener.onClick(dialog, which);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    // Width 0 with weight 1 splits the row evenly, e.g. three buttons each get a
                    // third of it.
                    buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            root.addView(buttonRow, matchWrap());

            // Integer pixels, multiplied before dividing, e.g. a 1080 px wide screen gives 1080 *
            // 4 / 5 = 864; the height follows the content.
            dialog.setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(false);
            return dialog;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 16 dp at density 1.33
         * gives 21.28 + 0.5 → 21.
         */
        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
