/*
 * Hosts a tab strip over a ViewPager whose pages come from ParalympicDynamicAdapter. It has no
 * presenter and loads no data of its own.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.ParalympicDynamicAdapter;

public class ParalympicDynamicFragment extends BaseMvpFragment {


    private ParalympicDynamicAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tablayout;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since this page makes no requests of its own.
        return null;
    }

    @Override
    protected void initView(View view) {
        tablayout = (TabLayout) view.findViewById(R.id.tablayout_id);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_id);
        // The child fragment manager makes this fragment the owner of the page fragments.
        adapter = new ParalympicDynamicAdapter(getChildFragmentManager());
        // A zero indicator height hides the underline under the selected tab.
        tablayout.setSelectedTabIndicatorHeight(0);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so swiping to a nearby
        // tab does not rebuild it.
        viewPager.setOffscreenPageLimit(3);
        // Builds the tabs from the adapter's pages and keeps tab and page selection in step, so it
        // comes after setAdapter.
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_paralympic_dynamic;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }
}
