/*
 * Hosts VolunteerAdapter's pages in a ViewPager with a TabLayout bound to it. There is no
 * presenter and nothing is loaded lazily, so all setup happens in initView.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.VolunteerAdapter;

public class VolunteerFragment extends BaseMvpFragment {

    private VolunteerAdapter volunteerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public VolunteerFragment() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_volunteer;
    }


    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {

        tabLayout = (TabLayout) view.findViewById(R.id.tablayout_id);
        viewPager = (ViewPager) view.findViewById(R.id.no_volunteer_pager);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        volunteerAdapter=new VolunteerAdapter(getChildFragmentManager());
        viewPager.setAdapter(volunteerAdapter);
        viewPager.setOffscreenPageLimit(3);//两侧各保留3页
        tabLayout.setSelectedTabIndicatorHeight(0);//去掉tabLayout下边默认的下划线
        // Builds the tabs from the adapter's pages and keeps the selected tab and the shown page
        // in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onFragmentResume() {

    }



}
