package com.ixlevik.myapplication.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.EventFragment;
import com.ixlevik.myapplication.fragment.FieldDynamicFragment;
import com.ixlevik.myapplication.fragment.MediaFocusFragment;

import java.util.ArrayList;

/**
 * Pages of the events' news (EventsDynamicFragment): competition news, the sports' field news and the media's coverage. Fragments and titles are two parallel lists: index i of each describes the same page.
 */
public class EventsDynamicAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();

    public EventsDynamicAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments.add(new EventFragment());
        fragments.add(new FieldDynamicFragment());
        fragments.add(new MediaFocusFragment());

        list.add("竞赛动态");
        list.add("赛场动态");
        list.add("媒体聚焦");
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
