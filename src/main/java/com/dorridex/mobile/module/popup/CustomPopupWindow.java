/*
 * Lets a screen show a layout as a pop-up in a few chained calls. Builder inflates the layout and
 * collects the size and the animation, and build passes them to the private constructor.
 * getItemView then finds child views in that same inflated layout so the caller can wire them up.
 */
package com.dorridex.mobile.module.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A pop-up of a layout, built with Builder; its items are reached with getItemView(id). It closes
 * on a touch outside.
 */
public class CustomPopupWindow extends PopupWindow {

    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        // The last argument makes the window focusable, so it gets key events such as Back while
        // it is shown.
        super(builder.contentView, builder.width, builder.height, true);
        this.contentView = builder.contentView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Zero means no style was given, so the platform's default animation is kept.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
    }

    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width;
        private int height;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            // With a null root, the layout's own root width and height are not applied, so the
            // window's size comes only from setWidth and setHeight. Both stay 0 if they are never
            // called.
            this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
