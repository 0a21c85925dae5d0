/*
 * Contract for one row kind in a multi-type list: its layout, which items it claims, and how it
 * binds an item into a holder.
 */
package com.dorridex.pkg.adapter.abslistview.base;

import com.dorridex.pkg.adapter.abslistview.ViewHolder;

public interface ItemViewDelegate<T>
{

        int getItemViewLayoutId();

        boolean isForViewType(T item, int position);

        void convert(ViewHolder holder, T t, int position);
}
