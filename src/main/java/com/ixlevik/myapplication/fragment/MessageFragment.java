/*
 * Hosts a tabbed container: a NoScrollViewPager filled by a MessageAdapter built on the child
 * fragment manager, with a TabLayout linked to it. It creates no presenter and does no lazy-load
 * work; all setup happens in initView.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.NoScrollViewPager;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.MessageAdapter;

public class MessageFragment extends BaseMvpFragment {
    private MessageAdapter adapter;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message1;
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.tablayout_id);
        viewPager = view.findViewById(R.id.viewpager_id);
        adapter = new MessageAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so neighbouring tab
        // fragments are not rebuilt on every switch.
        viewPager.setOffscreenPageLimit(2);
        // Runs after setAdapter so the TabLayout can build its tabs from the adapter's pages and
        // follow page changes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onFragmentResume() {
    }
}
