// Stand-in for Kongzue DialogV3's OnDialogButtonClickListener (com.kongzue.dialog.interfaces), which no registry serves: a dialog button's listener.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {

    /** Return true to keep the dialog open; false closes it. */
    boolean onClick(BaseDialog baseDialog, View v);
}
