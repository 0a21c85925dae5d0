/*
 * Shows tabs above a ViewPager whose pages come from CrowdEventAdapter, and loads no data itself.
 * initView connects the pager to the adapter, then links the tab strip to the pager, which takes
 * its tabs from the adapter.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.CrowdEventAdapter;

public class CrowdEventFragment extends BaseMvpFragment {
    private TabLayout tablayout;
    private ViewPager viewPager;
    private CrowdEventAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_crowd_event;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void initView(View rootView) {
        tablayout = (TabLayout) rootView.findViewById(R.id.tablayout_id);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_id);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new CrowdEventAdapter(getChildFragmentManager());
        // A height of zero hides the selected-tab underline.
        tablayout.setSelectedTabIndicatorHeight(0);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side alive, so nearby tabs are not recreated.
        viewPager.setOffscreenPageLimit(3);
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onLazyLoad() {

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
