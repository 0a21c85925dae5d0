/*
 * Builds a two-page fragment pager whose pages and tab titles are fixed in the constructor: page 0
 * is CanyunDynamicFragment under 残运动态, and page 1 is TheoDynamicFragment under 特奥动态.
 */
package com.ixlevik.myapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.CanyunDynamicFragment;
import com.ixlevik.myapplication.fragment.TheoDynamicFragment;

import java.util.ArrayList;

/**
 * Dynamics tabs of the Paralympics news: Paralympic games (残运) and Special Olympics (特奥)
 * news lists.
 */
public class ParalympicDynamicAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Tab titles, parallel to fragments; getCount reads this list, so both lists must grow
     * together.
     */
    private ArrayList<String> list = new ArrayList<String>();

    public ParalympicDynamicAdapter(FragmentManager fm) {
        super(fm);
        // The order of adding sets each page's index and must match the title order below.
        fragments.add(new CanyunDynamicFragment());
        fragments.add(new TheoDynamicFragment());

        list.add("残运动态");
        list.add("特奥动态");
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
