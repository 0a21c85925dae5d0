/*
 * A tab strip linked to a ViewPager. Its pages come from MessageAdapter, which uses the child
 * fragment manager. No presenter is created.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.MessageAdapter;

public class OfficialInformationFragment extends BaseMvpFragment {

    private MessageAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_official_information;
    }

    @Override
    protected void initView(View inflate) {
        tabLayout = inflate.findViewById(R.id.tablayout_id);
        viewPager = inflate.findViewById(R.id.viewpager_id);
        adapter = new MessageAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so swiping between tabs
        // does not destroy and reload them.
        viewPager.setOffscreenPageLimit(5);
        // A zero indicator height hides the underline under the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Builds the tabs from the adapter's pages, and keeps tab selection and swiping in step
        // with each other.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
