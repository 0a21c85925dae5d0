/*
 * Narrows MultiItemTypeAdapter to a single row kind: the constructor registers one delegate that
 * claims every item, uses the given layout, and forwards binding to the subclass's convert.
 */
package com.dorridex.pkg.recyclerview;

import android.content.Context;

import com.dorridex.pkg.recyclerview.base.ItemViewDelegate;
import com.dorridex.pkg.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    /**
     * Kept for subclasses; the delegate reads the captured layoutId parameter, not this field.
     */
    protected int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Claiming every item means this delegate, registered first, wins every lookup, so
                // any delegate added later is never chosen.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
