/*
 * Supplies a pager with two fixed tabs whose fragments and titles sit in two parallel lists built
 * once in the constructor, so index i of one matches index i of the other.
 */
package com.ixlevik.myapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.CanYunFragment;
import com.ixlevik.myapplication.fragment.TheoFragment;

import java.util.ArrayList;

/**
 * History tabs of the Paralympics pages: the past Paralympic games (残运会) and Special Olympics
 * (特奥会) timelines.
 */
public class HistoryAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> list = new ArrayList<String>();

    public HistoryAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new CanYunFragment());
        fragments.add(new TheoFragment());

        list.add("残运会");
        list.add("特奥会");
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance made in the constructor; the pager calls this only for a page its
        // fragment manager does not already hold.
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
