/*
 * Shows a tab strip over a ViewPager whose pages come from MyInfromationAdapter; the tabs follow
 * the pager. No presenter is used.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.MyInfromationAdapter;

public class MyInformationFragment extends BaseMvpFragment{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyInfromationAdapter adapter;

    public MyInformationFragment() {
        // Required empty public constructor
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }



    @Override
    protected int setLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(View view) {


        tabLayout = view.findViewById(R.id.tablayout_id);
        viewPager = view.findViewById(R.id.viewpager_id);

        // Uses the child fragment manager, so the page fragments are nested inside this fragment.
        adapter = new MyInfromationAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current page alive instead of rebuilding
        // them.
        viewPager.setOffscreenPageLimit(5);
        // An indicator height of 0 hides the underline under the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }

    @Override
    protected void onFragmentResume() {


    }

    @Override
    protected void onLazyLoad() {

    }
}
