/*
 * For each row, getView asks delegateFor, which walks the delegates in the order they were added
 * and takes the first one that claims the item. ViewHolder.get inflates or recycles that
 * delegate's layout, and the delegate's convert binds the data. A row's view type is its
 * delegate's index in the list, so ListView only hands back rows made by the same delegate.
 */
package com.dorridex.pkg.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorridex.pkg.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list whose rows may look different: each ItemViewDelegate added
 * says which items it draws, with which layout, and binds them.
 */
public class MultiItemTypeAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;

    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        delegates.add(itemViewDelegate);
        return this;
    }

    @Override
    public int getViewTypeCount() {
        // ListView reads this once when the adapter is set, so all delegates must be added before
        // then. With no delegates yet, it still reports 1, since a count of at least one is
        // required.
        return Math.max(1, delegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.indexOf(delegateFor(position));
    }

    private ItemViewDelegate<T> delegateFor(int position) {
        T item = mDatas.get(position);
        for (ItemViewDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        // An item that no delegate claims is an error here, not a blank row.
        throw new IllegalArgumentException("No ItemViewDelegate draws the item at position " + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = delegateFor(position);
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, delegate.getItemViewLayoutId(), position);
        delegate.convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
