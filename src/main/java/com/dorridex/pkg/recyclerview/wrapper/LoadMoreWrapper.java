/*
 * Appends one extra row after the wrapped adapter's rows once that adapter has at least one item
 * and a load-more view or layout is set. The extra row has its own view type. Binding that row is
 * the signal to ask the listener for more, so a request goes out whenever RecyclerView binds that
 * row, for example each time it scrolls back into view. All other positions pass unchanged to the
 * inner adapter.
 */
package com.dorridex.pkg.recyclerview.wrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.recyclerview.base.ViewHolder;

/**
 * Adds a "loading more" row after the rows of the wrapped adapter (once it has rows and a
 * load-more view or layout is set); each time that row comes into view the OnLoadMoreListener is
 * asked for the next page.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One below EmptyWrapper's type, so the two can wrap each other without their types clashing.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private int mLoadMoreLayoutId;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean hasLoadMore() {
        // An empty inner list shows no load-more row, so it never triggers a request; a layout id
        // of 0 counts as unset.
        return (mLoadMoreView != null || mLoadMoreLayoutId != 0) && mInnerAdapter.getItemCount() > 0;
    }

    private boolean isShowLoadMore(int position) {
        // With 10 inner items the extra row is position 10, and getItemCount below reports 11.
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            View view = mLoadMoreView != null ? mLoadMoreView
                    : LayoutInflater.from(parent.getContext()).inflate(mLoadMoreLayoutId, parent, false);
            return ViewHolder.createViewHolder(parent.getContext(), view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowLoadMore(position)) {
            if (mOnLoadMoreListener != null) {
                // The listener gets one call for each bind of this row; the wrapper keeps no flag
                // telling whether a load is already running.
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count depends on hasLoadMore each time, so the row appears and disappears as the
        // inner count crosses zero.
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    public LoadMoreWrapper setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        return this;
    }

    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        return this;
    }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
