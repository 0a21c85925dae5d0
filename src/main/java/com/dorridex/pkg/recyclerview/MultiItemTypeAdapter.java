/*
 * Delegates are stored under keys 0, 1, 2 and so on in the order added, and each key doubles as
 * the RecyclerView view type. getItemViewType and onBindViewHolder both scan the delegates in that
 * order and take the first whose isForViewType is true. onCreateViewHolder finds the delegate by
 * its type key to inflate its layout, and attaches the click listeners once per holder.
 */
package com.dorridex.pkg.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.recyclerview.base.ItemViewDelegate;
import com.dorridex.pkg.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list whose rows may look different: each ItemViewDelegate added
 * says which items it draws (isForViewType), with which layout, and binds them (convert). Taps
 * and long presses on a row go to the OnItemClickListener.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        // The key is the current count, so the first delegate gets view type 0 and the next 1;
        // when two delegates both accept an item, it gets the lower type.
        delegates.put(delegates.size(), itemViewDelegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Every item must be claimed by some delegate; otherwise this throws while RecyclerView
        // asks for the view type.
        throw new IllegalArgumentException("No ItemViewDelegate draws the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a key returned by getItemViewType, so the lookup finds the delegate
        // registered under it.
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        // Same first-match scan as getItemViewType, so binding uses the delegate whose layout the
        // holder was made with, as long as isForViewType gives the same answer for the same item
        // and position.
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the other methods index mDatas directly and are only called
        // for positions below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    private void setListener(final ViewHolder viewHolder) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not captured at bind, so it follows
                    // moved rows; RecyclerView gives NO_POSITION (-1) while a row is being
                    // removed.
                    mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Read on each tap, so it can be set or replaced after holders exist.
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
