package com.ixlevik.myapplication.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.NewFragment;
import com.ixlevik.myapplication.fragment.OtcTriviaFragment;
import com.ixlevik.myapplication.fragment.QuanyunVillageFragment;

import java.util.ArrayList;

/**
 * Pages of the "赛场内外" channel (FieldOutsideFragment): news around the games, the athletes' village and the off-court trivia. Fragments and titles are two parallel lists: index i of each describes the same page.
 */
public class FieldOutsideAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();

    public FieldOutsideAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragments.add(new NewFragment());
        fragments.add(new QuanyunVillageFragment());
        fragments.add(new OtcTriviaFragment());

        list.add("赛事新闻");
        list.add("全运村");
        list.add("场外花絮");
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
