/*
 * Supplies three fixed pages, each with a tab title, to a ViewPager. The constructor creates all
 * three fragments up front and pairs each with the title at the same index. getItem and
 * getPageTitle therefore read the two lists in parallel by position.
 */
package com.ixlevik.myapplication.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.CrowdCompetitionFragment;
import com.ixlevik.myapplication.fragment.QuanyunFragment;
import com.ixlevik.myapplication.fragment.UniversalFragment;

import java.util.ArrayList;

public class CrowdEventAdapter extends FragmentPagerAdapter {
    /**
     * Instances are created once and returned for their position every time the pager asks for
     * that page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    public CrowdEventAdapter(@NonNull FragmentManager fm) {
        super(fm);
        // This order must match the title order below, since position n returns fragments[n] shown
        // under list[n].
        fragments.add(new UniversalFragment());
        fragments.add(new QuanyunFragment());
        fragments.add(new CrowdCompetitionFragment());
        list.add("全民全运");
        list.add("我要上全运");
        list.add("群众竞赛");
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the title list, so both lists must stay the same length or getItem
        // will go out of bounds.
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
