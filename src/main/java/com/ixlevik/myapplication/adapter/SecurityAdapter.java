/*
 * Provides four fragment pages and their tab titles to a pager. The constructor builds both lists
 * once, in matching order, so index i of the fragment list belongs with index i of the title list.
 * getItem, getCount and getPageTitle all index into these lists by the same position.
 */
package com.ixlevik.myapplication.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.EnvironmentFragment;
import com.ixlevik.myapplication.fragment.FoodSafetyFragment;
import com.ixlevik.myapplication.fragment.MedicalFragment;
import com.ixlevik.myapplication.fragment.TrafficFragment;

import java.util.ArrayList;

public class SecurityAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();

    public SecurityAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments.add(new FoodSafetyFragment());
        fragments.add(new EnvironmentFragment());
        fragments.add(new MedicalFragment());
        fragments.add(new TrafficFragment());

        // Titles must stay in the same order as the fragments added above, since getItem and
        // getPageTitle share the position index.
        list.add("食品安全");
        list.add("生态环境");
        list.add("医疗卫生");
        list.add("交通保障");

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the title list, so a fragment added without a title would be
        // unreachable.
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
