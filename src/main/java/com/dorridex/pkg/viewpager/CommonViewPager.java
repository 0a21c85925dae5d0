/*
 * Shows a list of items as swipeable pages with a row of dots over the bottom centre. setPages
 * copies the items, builds one dot per item and installs an adapter that asks the creator for a
 * fresh holder for each page it instantiates, letting that holder make and fill the view. A
 * page-change listener registered in the constructor recolours the dots through markDot, so the
 * selected drawable follows the page shown.
 */
package com.dorridex.pkg.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of data items, one page per item, each page built and filled by a ViewPagerHolder from
 * the given creator, with a row of dots at the bottom that marks the page shown.
 */
public class CommonViewPager<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * A private copy, so later changes to the caller's list do not change the page count the
     * adapter reports.
     */
    private final List<T> datas = new ArrayList<>();
    private ViewPagerHolderCreator creator;

    public CommonViewPager(Context context) {
        this(context, null);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // 6 dp rounded to pixels, e.g. 18 at density 3.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows one page per item of data, each made by a holder from creator.
     */
    public void setPages(List<T> data, ViewPagerHolderCreator creator) {
        // A null or empty list gives no pages and no dots, and markDot(0) then colours nothing.
        this.datas.clear();
        if (data != null) {
            this.datas.addAll(data);
        }
        // Set before setAdapter, since instantiateItem calls it for each page.
        this.creator = creator;
        indicator.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half a dot on each side puts one dot's width between neighbours, e.g. 18 px dots sit
            // 18 px apart.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        viewPager.setAdapter(new HolderPagerAdapter());
        // Marks the first dot before any page change is reported.
        markDot(0);
    }

    /**
     * Gives every dot the normal drawable except the one at position; a position outside the row
     * leaves all of them normal.
     */
    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.of_engine_dot_selected : R.drawable.of_engine_dot_normal);
        }
    }

    private class HolderPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, as instantiateItem returns it and destroyItem
            // removes it.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new holder per page: holders are not reused, so each one keeps the view it made.
            ViewPagerHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
