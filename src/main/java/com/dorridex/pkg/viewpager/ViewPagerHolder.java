/*
 * Contract for a pager page holder: createView builds the view, then onBind fills it with one
 * item's data.
 */
package com.dorridex.pkg.viewpager;

import android.content.Context;
import android.view.View;

public interface ViewPagerHolder<T> {

    /** 创建View. */
    View createView(Context context);

    /** 绑定数据. */
    void onBind(Context context, int position, T data);
}
