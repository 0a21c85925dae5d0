package com.ixlevik.myapplication.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.ElegantFragment;
import com.ixlevik.myapplication.fragment.UniversitiesFragment;
import com.ixlevik.myapplication.fragment.VolunteerVideoFragment;

import java.util.ArrayList;

/**
 * Pages of the volunteer channel (VolunteerFragment, "志愿服务"): volunteers' stories, university volunteers and the volunteer videos. Fragments and titles are two parallel lists: index i of each describes the same page.
 */
public class VolunteerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();

    public VolunteerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments.add(new ElegantFragment());
        fragments.add(new UniversitiesFragment());
        fragments.add(new VolunteerVideoFragment());

        list.add("志愿风采");
        list.add("高校志愿");
        list.add("志愿视频");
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
