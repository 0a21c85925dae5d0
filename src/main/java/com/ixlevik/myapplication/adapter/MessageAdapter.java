/*
 * Supplies a ViewPager with eleven news-category fragments and their tab titles, built once in the
 * constructor and kept for the adapter's life. Position i pairs the fragment at index i with the
 * title at index i, so both lists must be extended together and in the same order.
 */
package com.ixlevik.myapplication.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixlevik.myapplication.fragment.AntidopingFragment;
import com.ixlevik.myapplication.fragment.CrowdEventFragment;
import com.ixlevik.myapplication.fragment.EventFragment;
import com.ixlevik.myapplication.fragment.FieldDynamicFragment;
import com.ixlevik.myapplication.fragment.FieldOutsideFragment;
import com.ixlevik.myapplication.fragment.GradenFragment;
import com.ixlevik.myapplication.fragment.MarketFragment;
import com.ixlevik.myapplication.fragment.MediaFocusFragment;
import com.ixlevik.myapplication.fragment.PreparationsFragment;
import com.ixlevik.myapplication.fragment.SecurityFragment;
import com.ixlevik.myapplication.fragment.VolunteerFragment;

import java.util.ArrayList;

public class MessageAdapter extends FragmentPagerAdapter {
    /**
     * Created eagerly; getItem returns these same instances instead of making new ones on each
     * call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> list = new ArrayList<String>();

    public MessageAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new PreparationsFragment());
        fragments.add(new FieldDynamicFragment());
        fragments.add(new MediaFocusFragment());
        fragments.add(new CrowdEventFragment());
        fragments.add(new VolunteerFragment());
        fragments.add(new FieldOutsideFragment());
        fragments.add(new SecurityFragment());
        fragments.add(new EventFragment());
        fragments.add(new AntidopingFragment());
        fragments.add(new GradenFragment());
        fragments.add(new MarketFragment());

        list.add("全运新闻");
        list.add("赛场动态");
        list.add("媒体聚焦");
        list.add("群众赛事");
        list.add("志愿服务");
        list.add("赛场内外");
        list.add("全运保障");
        list.add("竞赛动态");
        list.add("反兴奋剂");
        list.add("党建园地");
        list.add("市场开发");
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from the title list, so each title needs a fragment at the same
        // index for getItem to succeed.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each title is the Chinese category label for the fragment at the same index.
        return list.get(position);
    }
}
