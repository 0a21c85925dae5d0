/*
 * Describes one list item type: a layout id, a per-item type test and binding into a ViewHolder.
 */
package com.dorridex.pkg.recyclerview.base;

public interface ItemViewDelegate<T> {
    public int getItemViewLayoutId();

    public boolean isForViewType(T item, int position);

    public void convert(ViewHolder holder, T t, int position);
}
