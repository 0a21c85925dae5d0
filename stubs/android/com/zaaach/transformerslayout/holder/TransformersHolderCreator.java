// Stand-in for TransformersLayout's holder creator (com.zaaach.transformerslayout), which no registry serves.
package com.zaaach.transformerslayout.holder;

import android.view.View;

/**
 * Makes the cells: getLayoutId is inflated for each item, createHolder binds it.
 */
public interface TransformersHolderCreator<T> {
    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
