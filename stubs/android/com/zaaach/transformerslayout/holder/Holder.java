// Stand-in for TransformersLayout's Holder (com.zaaach.transformerslayout), which no registry serves: one grid cell's views.
package com.zaaach.transformerslayout.holder;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Holds the views of one cell: initView looks them up once, onBind fills them with an item.
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void onBind(Context context, List<T> list, T data, int position);
}
