/*
 * Shows a full-screen share popup with friend, circle and cancel buttons and forwards each tap to
 * one registered listener. getInstance keeps one shared instance. It builds a new one, inflating
 * the layout again, whenever the context passed in differs from the one it holds. Callers set the
 * listener, call show with an anchor view and call dismiss when done; the listener and showing
 * state live on the shared instance.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class SharePopupWindow {

    /**
     * Reference to the last built instance. It also keeps that instance's context reachable.
     */
    private static SharePopupWindow instance = null;

    /**
     * The view is inflated with the caller's context; later calls with the same context return the
     * same instance.
     */
    public static SharePopupWindow getInstance(Context context) {
        // Contexts are compared by identity, so a different activity gets a new popup; the
        // replaced instance is not dismissed here.
        if(instance == null || instance.context != context) {
            instance = new SharePopupWindow(context);
        }
        return instance;
    }

    private final Context context;

    private PopupWindow popupWindow;

    private OnPopuWindowClickListener onPopuWindowClickListener;

    private SharePopupWindow(Context context) {
        this.context = context;
        //全屏
        popupWindow = new PopupWindow(-1, -1);

        final View view = View.inflate(context, R.layout.popup_share_window, null);
        //获取焦点
        popupWindow.setFocusable(true);
        //触摸外面,否退出
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //内容
        popupWindow.setContentView(view);
        //按钮
        View friend = view.findViewById(R.id.icon_btn_firend);
        // Each button calls the listener directly, so setOnPopuWindowClickListener must be called
        // before the popup is shown; with no listener set, a tap throws NullPointerException.
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopuWindowClickListener.item_friend();
            }
        });

        View circle = view.findViewById(R.id.icon_btn_circle);
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopuWindowClickListener.item_circle();
            }
        });
        View cancel = view.findViewById(R.id.icon_btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopuWindowClickListener.item_cancel();
            }
        });

    }

    public void show(View v) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Does nothing if already showing. Otherwise the popup is offset 200 px right and 50
            // px down from the anchor's bottom-left corner.
            popupWindow.showAsDropDown(v, 200, 50);
        }
    }
    public void dismiss() {
        // Calling this while the popup is hidden does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public void setOnPopuWindowClickListener(OnPopuWindowClickListener onPopuWindowClickListener) {
        this.onPopuWindowClickListener = onPopuWindowClickListener;
    }

    /**
     * No button closes the popup by itself, so it stays open after a tap unless the listener calls
     * dismiss.
     */
    public interface OnPopuWindowClickListener {
        void item_friend();

        void item_circle();

        void item_cancel();
    }

}
