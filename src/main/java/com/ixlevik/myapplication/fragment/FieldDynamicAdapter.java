/*
 * Supplies ten fragment pages and their tab titles to a ViewPager. The constructor fills two
 * parallel lists in the same order, and getItem and getPageTitle index them by the same position.
 * getCount reads the title list, so both lists must keep equal length and order.
 */
package com.ixlevik.myapplication.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FieldDynamicAdapter extends FragmentPagerAdapter {
  /**
   * Page fragments, created once in the constructor and returned as the same instances on each
   * getItem call.
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();
  /**
   * Tab titles; entry i labels fragment i, so an added page needs a title at the matching index.
   */
  private ArrayList<String> list = new ArrayList<>();
  public FieldDynamicAdapter(@NonNull FragmentManager fm) {
    super(fm);
    fragments.add(new WaterSportsFragment());
    fragments.add(new AthleticsFragment());
    fragments.add(new BallGamesFragment());
    fragments.add(new GymnasticsFragment());
    fragments.add(new RugbyFragment());
    fragments.add(new HeavySportsFragment());
    fragments.add(new WushuSandaFragment());
    fragments.add(new karateFragment());
    fragments.add(new ShootArcheryFragment());
    fragments.add(new OtherProjectsFragment());
    // The title order must match the fragment order above, for example the first title labels
    // WaterSportsFragment.
    list.add("水上项目");
    list.add("田径");
    list.add("球类项目");
    list.add("体操");
    list.add("手曲棒垒橄");
    list.add("重竞技");
    list.add("武术散打");
    list.add("拳跆空手道");
    list.add("射击射箭");
    list.add("其他项目");



  }

  @NonNull @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override public int getCount() {
    // The count comes from the titles, so a title without a matching fragment would make getItem
    // go out of range.
    return list.size();
  }

  @Nullable @Override public CharSequence getPageTitle(int position) {
    return list.get(position);
  }
}
