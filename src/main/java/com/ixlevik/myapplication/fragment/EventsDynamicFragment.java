/*
 * Hosts a TabLayout over a NoScrollViewPager whose pages come from EventsDynamicAdapter built with
 * the child fragment manager. All setup happens in initView; no presenter is created and the
 * lazy-load and resume hooks do nothing.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.NoScrollViewPager;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.EventsDynamicAdapter;

import java.util.ArrayList;

public class EventsDynamicFragment extends BaseMvpFragment {
  private TabLayout tabLayout;
  private NoScrollViewPager viewPager;
  private ArrayList<Fragment> fragments = new ArrayList<>();
  private EventsDynamicAdapter eventsDynamicAdapter;
  private ArrayList<String> list = new ArrayList<>();

  @Override protected int setLayoutId() {
    return R.layout.fragment_enentdynamic;
  }

  @Override protected void initView(View view) {
    tabLayout = view.findViewById(R.id.tablayout_id);
    viewPager = view.findViewById(R.id.no_enentdynamic_id);
    // Using the child fragment manager ties the page fragments to this fragment's lifecycle rather
    // than the activity's.
    eventsDynamicAdapter = new EventsDynamicAdapter(getChildFragmentManager());
    viewPager.setAdapter(eventsDynamicAdapter);
    // Keeps two pages on each side of the current one alive, so nearby tabs are not recreated when
    // switched to.
    viewPager.setOffscreenPageLimit(2);
    // A height of 0 hides the selected-tab indicator line.
    tabLayout.setSelectedTabIndicatorHeight(0);
    // Builds the tabs from the adapter's page titles and keeps tab selection and page in step.
    tabLayout.setupWithViewPager(viewPager);

  }

  /**
   * This screen needs no presenter, so null is returned.
   */
  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void onFragmentResume() {

  }

  @Override protected void onLazyLoad() {

  }
}
