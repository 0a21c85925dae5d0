package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.SecurityAdapter;

/**
 * The "全运保障" channel of the message tab: a tab host over the SecurityAdapter pages (food safety,
 * environment, medical care, traffic). It has no presenter or data of its own.
 */
public class SecurityFragment extends BaseMvpFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SecurityAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.tablayout_id);
        viewPager = view.findViewById(R.id.viewpager_id);
        adapter = new SecurityAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onLazyLoad() {
    }
}
