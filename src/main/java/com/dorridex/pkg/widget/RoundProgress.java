package com.dorridex.pkg.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorridex.pkg.R;

/**
 * The loading box of the framework's screens: a round spinner on a small panel, shown while a
 * request runs.
 */
public class RoundProgress extends Dialog {

    public RoundProgress(Context context, int themeResId) {
        super(context, themeResId);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout panel = new LinearLayout(context);
        panel.setBackgroundResource(R.drawable.of_engine_dialog_bg);
        panel.setPadding(padding, padding, padding, padding);
        panel.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(panel);
    }
}
