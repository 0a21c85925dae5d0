/*
 * Manages one shared full-screen popup with three buttons: take a picture, choose a photo, and
 * cancel. Each button forwards to the registered OnPopuWindowClickListener. getInstance keeps a
 * single instance and rebuilds it, dismissing the old popup first, whenever a different Context
 * asks for it. Because the listener belongs to the instance, callers need to set it again after a
 * rebuild and before any button is tapped.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class HeadPortraitPopup {
    /**
     * Shared across all callers; its popup's content view holds the Context used to decide whether
     * to rebuild.
     */
    private static HeadPortraitPopup instance = null;
    private PopupWindow popupWindow;
    private OnPopuWindowClickListener onPopuWindowClickListener;

    /**
     * Callbacks for the three buttons: the camera button calls item_pictures, the select button
     * item_photo, and the cancel button item_cancel.
     */
    public interface OnPopuWindowClickListener {
        void item_pictures();

        void item_photo();

        void item_cancel();
    }

    /**
     * Created again when the context differs from the one the current popup was inflated with.
     * Later calls with the same context return the same popup.
     */
    public static HeadPortraitPopup getInstance(Context context) {
        // Contexts are compared by reference, so two different activities of the same class still
        // cause a rebuild.
        if (instance == null || instance.popupWindow.getContentView().getContext() != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new HeadPortraitPopup(context);
        }
        return instance;
    }

    private HeadPortraitPopup(Context context) {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.popup_headportrait, null);
        // Focusable so the popup takes key and touch input; outside touches are not used to
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // A non-null background drawable is set on the popup window, and the focusable and
        // outside-touch settings above work together with it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        view.findViewById(R.id.icon_btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnPopuWindowClickListener
                // must come before any tap.
                onPopuWindowClickListener.item_pictures();
            }
        });
        view.findViewById(R.id.icon_btn_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopuWindowClickListener.item_photo();
            }
        });
        view.findViewById(R.id.icon_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopuWindowClickListener.item_cancel();
            }
        });
    }

    public void show(View view) {
        // Showing again while already visible does nothing, so repeated taps do not stack popups.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Anchored below the given view, shifted 200 px right and 50 px down.
            popupWindow.showAsDropDown(view, 200, 50);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnPopuWindowClickListener(OnPopuWindowClickListener onPopuWindowClickListener) {
        this.onPopuWindowClickListener = onPopuWindowClickListener;
    }
}
