/*
 * Pages a list with a PagerSnapHelper so that each scroll settles on one item. It also reports
 * page events through a child attach listener and the scroll-state callback. mDrift records the
 * sign of the latest scroll so that a page release knows its direction. The helper and listener
 * are installed in onAttachedToWindow and removed in onDetachedFromWindow, so callbacks arrive
 * only while the list is attached.
 */
package com.ixlevik.myapplication.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevik.myapplication.listener.OnViewPagerListener;

/**
 * A LinearLayoutManager that pages its list one full item at a time (each item fills the list,
 * as in a short-video feed) and tells its OnViewPagerListener when the first page is laid out,
 * when a page settles into view (and whether it is the last) and when a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * After a scroll, snaps the item nearest the list's centre into place, and it also finds that
     * item in onScrollStateChanged.
     */
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /** Direction of the last scroll: positive towards later items. */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // A count of one means the new child is the only one laid out, as when the
                    // first page appears in an empty list. onInitComplete fires again whenever the
                    // list empties and then gains a child.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null) {
                        // mDrift >= 0 gives true after a scroll towards later items, and also
                        // before any scroll at all. The position is the released item's adapter
                        // position.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The helper and the listener both need the RecyclerView, which is known only now, not in
        // the constructor.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        // Passing null releases the old list, so a later attach installs the helper only once.
        mPagerSnapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll selects a page. Drags and flings in progress report nothing.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            // The helper finds no snap view when the list has no children.
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // With 5 items, settling on position 4 gives isLast true.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested delta before scrolling, not the distance actually consumed. A
        // positive value means towards later items in a non-reversed layout.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
