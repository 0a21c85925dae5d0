/*
 * Shows tabbed pages from FieldOutsideAdapter in a ViewPager joined to a TabLayout. initView does
 * all the setup; no presenter is created and the lazy-load and resume hooks do nothing.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.FieldOutsideAdapter;

public class FieldOutsideFragment extends BaseMvpFragment {

  private TabLayout tabLayout;
  private ViewPager viewPager;
  private FieldOutsideAdapter adapter;


  @Override protected void initView(View view) {
    tabLayout = view.findViewById(R.id.tablayout_id);
    viewPager = view.findViewById(R.id.viewpager_id);
    // Built with the child fragment manager, so the pages live and die with this fragment.
    adapter = new FieldOutsideAdapter(getChildFragmentManager());
    viewPager.setAdapter(adapter);
    // Keeps three pages on each side of the current one in memory to avoid rebuilding them on
    // nearby tab switches.
    viewPager.setOffscreenPageLimit(3);
    // A height of 0 hides the indicator line under the selected tab.
    tabLayout.setSelectedTabIndicatorHeight(0);
    // Creates one tab per adapter page, labelled by its page title, and keeps tab and page
    // selection in step.
    tabLayout.setupWithViewPager(viewPager);


  }

  @Override protected int setLayoutId() {
    return R.layout.fragment_field_outside;
  }

  /**
   * Only defers to the base class.
   */
  @Override public void initImmersionBar() {
    super.initImmersionBar();
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void onFragmentResume() {

  }

  @Override protected void onLazyLoad() {

  }
}
