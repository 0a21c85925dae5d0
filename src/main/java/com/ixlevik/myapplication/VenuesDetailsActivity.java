/*
 * Shows a venue's details in three swipeable tabs, each a fragment given the venue title, the
 * venue position parsed from the "coordinate" extra, and the user's position. The tabs are built
 * only when the first location result arrives. That result fixes the user position to the located
 * point, or to a default point when the result type is not a located fix. After the first non-null
 * result, the location client is stopped, unregistered and dropped. The look of each tab switches
 * between selected and unselected styles as the user changes tabs.
 */
package com.ixlevik.myapplication;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.dorridex.pkg.core.BaseOriginActivity;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixlevik.myapplication.fragment.VenuesMapFragment;
import com.ixlevik.myapplication.fragment.VenuesNearbyFragment;
import com.ixlevik.myapplication.fragment.VenuesOverViewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VenuesDetailsActivity extends BaseOriginActivity {

  /**
   * Both come from intent extras in init. The title is shown on screen and passed to every tab
   * fragment.
   */
  private String title, id;
  private TabLayout tabLayout;
  private ViewPager venues_view_pager;
  private List<String> mVenuesTitles;
  private List<Fragment> fragments;
  /**
   * latLng is the venue position parsed from the coordinate extra. locationLat is the user
   * position and stays null until a callback brings a located fix.
   */
  private LatLng latLng, locationLat;
  //---------------百度地图------------------
  private LocationClient mLocationClient = null;
  private double lon = 108.95; // 定位失败的默认经纬度，西安
  private double lat = 34.27; // 同上
  /**
   * Built in init from lat and lon, and used as the user position whenever locationLat is null.
   */
  private LatLng defaultLat = null;
  /**
   * Kept so the listener can be unregistered once the first result arrives.
   */
  private MyLocationListener locationListener = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_venues_details);
    initImmersionBar();
    init();
  }

  @Override
  protected void initImmersionBar() {
    ImmersionBar.with(this).titleBar(R.id.toolbar).transparentBar().init();
  }

  /**
   * Runs once from onCreate, before any tab exists; the tabs are built later from the location
   * callback.
   */
  protected void init() {
    TextView tv_title = findViewById(R.id.tv_title);
    venues_view_pager = findViewById(R.id.venues_view_pager);
    tabLayout = findViewById(R.id.magic_indicator);
    title = getIntent().getStringExtra("title");
    String coordinate = getIntent().getStringExtra("coordinate");
    id = getIntent().getStringExtra("id");
    // The coordinate extra holds longitude first: "108.95,34.27" splits into "108.95" and "34.27"
    // and gives LatLng(34.27, 108.95). A missing extra, fewer than two parts, or a part that is
    // not a number throws from onCreate.
    String[] split = coordinate.split(",");
    latLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
    tv_title.setText(title);
    findViewById(R.id.iv_left)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                finish();
              }
            });
    // LatLng takes latitude first, so lat comes before lon here.
    defaultLat = new LatLng(lat, lon);
    initLocation();
  }

  private void initLocation() {
    // Asks for high-accuracy, GPS-enabled bd09ll positions with an address every 1000 ms, but the
    // listener stops the client after the first non-null result.
    mLocationClient = new LocationClient(this);
    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);
    option.setCoorType("bd09ll");
    option.setScanSpan(1000);
    option.setIsNeedAddress(true);
    option.setNeedNewVersionRgc(true);
    option.setIgnoreKillProcess(true);
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    mLocationClient.setLocOption(option);
    locationListener = new MyLocationListener();
    mLocationClient.registerLocationListener(locationListener);
    mLocationClient.start();
  }

  /**
   * Called only from onReceiveLocation, so the pager and tabs appear only after the first non-null
   * location result. The three titles and three fragments share indices, and each fragment gets
   * the located user position or else the default one.
   */
  private void initVenuesTitleContainer() {
    mVenuesTitles = Arrays.asList("场馆地图", "场馆附近", "场馆概况");
    fragments = new ArrayList<>();
    fragments.add(
        VenuesMapFragment.newInstance(title, latLng, locationLat != null ? locationLat : defaultLat));
    fragments.add(
        VenuesNearbyFragment.newInstance(
            latLng, title, locationLat != null ? locationLat : defaultLat));
    fragments.add(
        VenuesOverViewFragment.newInstance(
            id, title, latLng, locationLat != null ? locationLat : defaultLat));
    FragmentPagerAdapter fragmentPagerAdapter =
        new FragmentPagerAdapter(getSupportFragmentManager()) {

          @Override
          public Fragment getItem(int position) {
            return fragments.get(position);
          }

          @Override
          public int getCount() {
            return fragments.size();
          }

          @Override
          public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
          }

          @Override
          public CharSequence getPageTitle(int position) {
            return mVenuesTitles.get(position);
          }
        };
    // Keeps one page on each side of the current one alive while swiping.
    venues_view_pager.setOffscreenPageLimit(1);
    venues_view_pager.setAdapter(fragmentPagerAdapter);
    tabLayout.setupWithViewPager(venues_view_pager);
    tabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);
    // Each tab gets a transparent background, the custom tab layout and its title. The first tab
    // is styled as selected here because the selection listener is only added after this loop.
    for (int i = 0; i < fragmentPagerAdapter.getCount(); i++) {
      TabLayout.Tab tabAt = tabLayout.getTabAt(i);
      tabAt.view.setBackgroundColor(
          ContextCompat.getColor(getApplicationContext(), R.color.colorTransparent));
      tabAt.setCustomView(R.layout.item_venues_tablayout);
      if (i == 0) {
        TextView tv_tab = tabAt.getCustomView().findViewById(R.id.tv_tab);
        tv_tab.setSelected(true);
        tv_tab.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_17));
        tv_tab.setTextColor(Color.parseColor("#FFFFFF"));
      }
      tabAt.getCustomView().<TextView>findViewById(R.id.tv_tab).setText(mVenuesTitles.get(i));
    }
    tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            updateTabView(tab, true);
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {
            updateTabView(tab, false);
          }

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });
  }

  /**
   * A selected tab uses the 17 font dimension in pixels and white text. An unselected tab uses the
   * 15 font dimension and a pale color.
   */
  private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
    final TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
    if (isSelect) {
      tv_tab.setSelected(true);
      tv_tab.setTextSize(
          TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_17));
      tv_tab.setTextColor(Color.parseColor("#FFFFFF"));
    } else {
      tv_tab.setSelected(false);
      tv_tab.setTextSize(
          TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_15));
      tv_tab.setTextColor(Color.parseColor("#D4FFFB"));
    }
  }

  // 定位监听
  public class MyLocationListener extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
      // 此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
      if (location == null) {
        // A null result leaves the client running, so a later callback can still build the tabs.
        return;
      }
      int locType = location.getLocType();
      // Only these four types count as a fix. Any other type leaves locationLat null, and the tabs
      // are still built with the default position.
      if (locType == BDLocation.TypeGpsLocation
          || locType == BDLocation.TypeNetWorkLocation
          || locType == BDLocation.TypeOffLineLocation
          || locType == BDLocation.TypeCacheLocation) {
        locationLat = new LatLng(location.getLatitude(), location.getLongitude());
      }
      initVenuesTitleContainer();
      Log.i("isStarted()", mLocationClient.isStarted() + "");
      // Stopping, unregistering and clearing the client after the first result means onDestroy
      // finds it null and skips its own stop.
      mLocationClient.stop();
      mLocationClient.unRegisterLocationListener(locationListener);
      mLocationClient = null;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Still set when no non-null result arrived before the screen closed, so the running client is
    // stopped here.
    if (mLocationClient != null) {
      mLocationClient.stop();
      mLocationClient = null;
    }
  }
}
