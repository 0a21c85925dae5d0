/*
 * Hosts a ViewPager whose only page is a VenuesFormalEventListFragment for one venue. newInstance
 * packs the id, the title and two LatLng points into the fragment arguments. onCreate reads them
 * back into fields, and initView hands them to the child page. The child page is managed by
 * getChildFragmentManager, so its lifecycle follows this fragment.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.NewsViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VenuesEventFragment extends BaseFragment {

    private ViewPager pager = null;
    private TabLayout tabLayout = null;
    private String id;
    private String title;
    private LatLng latLng;
    private LatLng currentLatLng;
    private List<String> venuesTitle = null ;
    private static final String[] CONTENT = new String[]{"正式比赛"};
    private List<Fragment> fragmentList;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_venues_event;
    }

    /**
     * The keys written here must match the ones onCreate reads. The LatLng values go in as
     * Parcelables, so they survive the fragment being recreated.
     */
    public static VenuesEventFragment newInstance(String id, String title, LatLng latLng, LatLng currentLatLng) {
        Bundle bundle = new Bundle();
        VenuesEventFragment fragment = new VenuesEventFragment();
        bundle.putString("id",id);
        bundle.putParcelable("latLng",latLng);
        bundle.putParcelable("currentLatLng",currentLatLng);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentResume() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, getArguments() returns null. The exception is caught and the fields
        // stay null, and initView then passes those nulls on to the child fragment.
        try {
            id = getArguments().getString("id");
            title = getArguments().getString("title");
            latLng = getArguments().getParcelable("latLng");
            currentLatLng = getArguments().getParcelable("currentLatLng");
        } catch (Exception e) {

        }
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void onLazyLoad() {}

    @Override
    protected void initView(View view) {
        // CONTENT holds one title, matching the single fragment added below.
        venuesTitle = Arrays.asList(CONTENT);
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(VenuesFormalEventListFragment.newInstance(id, title, latLng, currentLatLng));

        // getChildFragmentManager ties the page fragment to this fragment rather than to the
        // activity.
        NewsViewPagerAdapter venuesFragmentAdapter = new NewsViewPagerAdapter(getChildFragmentManager(),fragmentList,venuesTitle);
        pager = (ViewPager)view.findViewById(R.id.viewpager_venues_event);
        pager.setAdapter(venuesFragmentAdapter);
        // Index 0 is the first and only page.
        pager.setCurrentItem(0, true);
    }


}
