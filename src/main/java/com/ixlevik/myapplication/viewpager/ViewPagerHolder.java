/*
 * Contract for a pager page: createView builds its view, then onBind fills it with the item at a
 * position.
 */
package com.ixlevik.myapplication.viewpager;

import android.content.Context;
import android.view.View;

public interface ViewPagerHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
