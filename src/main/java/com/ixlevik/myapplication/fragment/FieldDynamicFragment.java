/*
 * Shows tabbed pages from FieldDynamicAdapter in a ViewPager linked to a TabLayout. All setup
 * happens in initView; no presenter is used and the lazy-load and resume hooks are empty.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;

public class FieldDynamicFragment extends BaseMvpFragment {
  private TabLayout tablayout;
  private ViewPager viewpager;
  private FieldDynamicAdapter mFieldDynamicAdapter;

  @Override protected int setLayoutId() {
    return R.layout.fragment_field_dynamic;
  }

  /**
   * Only defers to the base class.
   */
  @Override public void initImmersionBar() {
    super.initImmersionBar();
  }

  @Override protected void initView(View view) {
    viewpager = view.findViewById(R.id.viewpager_id);
    tablayout = view.findViewById(R.id.tablayout_id);
    // The child fragment manager scopes the page fragments to this fragment.
    mFieldDynamicAdapter = new FieldDynamicAdapter(getChildFragmentManager());
    viewpager.setAdapter(mFieldDynamicAdapter);
    // Keeps up to five pages on each side alive, so most tabs are not rebuilt when switched to.
    viewpager.setOffscreenPageLimit(5);
    tablayout.setSelectedTabIndicatorHeight(0);
    // Tab labels come from the adapter's getPageTitle, in the adapter's page order.
    tablayout.setupWithViewPager(viewpager);
  }

  /**
   * No presenter is needed here, so null is returned.
   */
  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void onFragmentResume() {

  }

  @Override protected void onLazyLoad() {

  }



}
