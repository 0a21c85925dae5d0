/*
 * Backs a ViewPager with three fixed fragment pages: news, dynamic and video. They are paired by
 * index with three tab titles built in the constructor.
 */
package com.ixlevik.myapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.ParalympicDynamicFragment;
import com.ixlevik.myapplication.fragment.ParalympicNewsFragment;
import com.ixlevik.myapplication.fragment.ParalympicVideoFragment;

import java.util.ArrayList;

public class MyInfromationAdapter extends FragmentPagerAdapter {
    /**
     * The fragments are created once here, and getItem hands back these same instances.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> list = new ArrayList<String>();
    public MyInfromationAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new ParalympicNewsFragment());
        fragments.add(new ParalympicDynamicFragment());
        fragments.add(new ParalympicVideoFragment());

        list.add("残特奥新闻");
        list.add("残特奥动态");
        list.add("残特奥视频");
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles list, so it must stay the same length as fragments or
        // getItem goes out of range.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
