/*
 * Shows a TabLayout above a NoScrollViewPager and links the two, with no presenter and no
 * lazy-load or resume work of its own.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.NoScrollViewPager;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.MyInfromationAdapter;

/**
 * A tab container. TabLayout is driven by the pages of MyInfromationAdapter.
 */
public class ParalympicsMessageFragment extends BaseMvpFragment {
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private MyInfromationAdapter adapter;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message1;
    }

    /**
     * Passes an empty arguments bundle; nothing in this fragment reads it.
     */
    public static ParalympicsMessageFragment newInstance() {
        ParalympicsMessageFragment fragment = new ParalympicsMessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.tablayout_id);
        viewPager = view.findViewById(R.id.viewpager_id);
        // The child fragment manager is used because the pages live inside this fragment, not in
        // the activity.
        adapter = new MyInfromationAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive instead of the default one.
        viewPager.setOffscreenPageLimit(2);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

}
