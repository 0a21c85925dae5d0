/*
 * Shows one venue's overview: a picture banner, its name, first tag, an HTML introduction, the
 * distance from a second point, and an address and opening hours found through Baidu POI search.
 * newInstance packs an id, a title and two coordinates into arguments that onCreate reads back,
 * and initView binds the views. onLazyLoad then starts two independent flows. The presenter's
 * details request answers in onVenuesDetailsSuccess, while a nearby POI search keyed on the title
 * answers in onGetPoiResult, which chains a detail search by uid whose answer lands in
 * onGetPoiDetailResult. Tapping the distance row opens route planning between the two coordinates.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.RoutePlanActivity;
import com.ixlevik.myapplication.adapter.VenuesOverViewAdapter;
import com.ixlevik.myapplication.mvp.persenter.VenuesPresenter;
import com.ixlevik.myapplication.mvp.view.VenuesView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * des:场馆概述Fragment
 */
public class VenuesOverViewFragment extends BaseMvpNewFragment<VenuesPresenter> implements View.OnClickListener, OnGetPoiSearchResultListener, VenuesView {

    /**
     * Venue id, passed unchanged to the presenter's details request.
     */
    private String id;
    /**
     * Used three ways: as the nearby-search keyword, as the HTML page title and as the route's end
     * label.
     */
    private String title;
    /**
     * Venue point: the centre of the nearby search, the route end and the second point of the
     * distance.
     */
    private LatLng latLng;
    /**
     * Start of the route and first point of the distance; onVenuesDetailsSuccess dereferences it,
     * so it must be supplied.
     */
    private LatLng currentLatLng;

    private Banner overview_banner;
    /**
     * Holds whatever list the last details response carried under "picArr"; it is replaced, not
     * merged, on each response.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mOverViewBannerDatas;
    private TextView venues_overview_tv_venues_name;
    private TextView venues_overview_tv_venues_opentime;
    private TextView venues_overview_tv_venues_address;
    private LinearLayout venues_overview_ly_venues_distance;
    private TextView venues_overview_tv_venues_distance;
    private TextView venues_overview_tv_venues_event_items_content;
    private WebView venues_overview_tv_venues_brief_introduction_content;

    /**
     * Created only in onLazyLoad, so it stays null until the first lazy load; onDestroy checks for
     * that before releasing it.
     */
    private PoiSearch mPoiSearch;


    /**
     * The four keys written here must match the ones onCreate reads, or the fields stay null.
     */
    public static VenuesOverViewFragment newInstance(String id, String title, LatLng latLng, LatLng currentLatLng) {
        Bundle bundle = new Bundle();
        VenuesOverViewFragment venuesOverViewFragment = new VenuesOverViewFragment();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putParcelable("latLng", latLng);
        bundle.putParcelable("currentLatLng", currentLatLng);
        venuesOverViewFragment.setArguments(bundle);
        return venuesOverViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all four fields stay null and later searches and distance maths get
        // null points.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            title = getArguments().getString("title");
            latLng = getArguments().getParcelable("latLng");
            currentLatLng = getArguments().getParcelable("currentLatLng");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_venues_overview;
    }

    @Override
    protected VenuesPresenter createPresenter() {
        return new VenuesPresenter(this);
    }

    @Override
    protected void initView(View view) {

        overview_banner = (Banner) view.findViewById(R.id.overview_banner);
        venues_overview_tv_venues_name = (TextView) view.findViewById(R.id.venues_overview_tv_venues_name);
        venues_overview_tv_venues_opentime = (TextView) view.findViewById(R.id.venues_overview_tv_venues_opentime);
        venues_overview_tv_venues_address = (TextView) view.findViewById(R.id.venues_overview_tv_venues_address);
        venues_overview_ly_venues_distance = (LinearLayout) view.findViewById(R.id.venues_overview_ly_venues_distance);
        venues_overview_tv_venues_distance = (TextView) view.findViewById(R.id.venues_overview_tv_venues_distance);
        venues_overview_tv_venues_event_items_content = (TextView) view.findViewById(R.id.venues_overview_tv_venues_event_items_content);
        venues_overview_tv_venues_brief_introduction_content = (WebView) view.findViewById(R.id.venues_overview_tv_venues_brief_introduction_content);

        // This is the only view given the click listener, which is why onClick handles just this
        // id.
        venues_overview_ly_venues_distance.setOnClickListener(this);

    }

    @Override
    protected void onLazyLoad() {
        presenter.getVenuesDetails(id, "0");

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);//注册监听函数
        // Page 0 with a capacity of 1 asks for a single best match within a radius of 5000 around
        // the venue, which onGetPoiResult then treats as the venue itself.
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .location(latLng)
                .radius(5000)
                .keyword(title)//搜索的关键字
                .pageNum(0)//分页页码
                .pageCapacity(1)
                .scope(2);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.venues_overview_ly_venues_distance:
                // The two points go in reversed roles from getDistance's argument order: the
                // current point is the start and the venue is the end.
                Intent routeIntent = new Intent(getActivity(), RoutePlanActivity.class);
                routeIntent.putExtra("planNodeStart", currentLatLng);
                routeIntent.putExtra("planNodeEnd", latLng);
                routeIntent.putExtra("endAddress", title);
                startActivity(routeIntent);
                break;

            default:
                break;
        }
    }

    /**
     * Wraps the message in a minimal mobile page whose head carries the venue title and whose body
     * uses 14px grey text; msg is inserted as markup, not escaped text.
     */
    private String getHtmlContent(String msg) {
        StringBuilder htmlContent = new StringBuilder();
        htmlContent.append("<!DOCTYPE html><html lang='zh-CN'><head>")
                .append("<meta charset='utf-8'>")
                .append("<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0, shrink-to-fit=no, viewport-fit=cover'>")
                .append("<meta name='apple-mobile-web-app-capable' content='yes'>")
                .append("<meta name='apple-mobile-web-app-status-bar-style' content='black'>")
                .append("<meta name='format-detection' content='telephone=no, email=no'>")
                .append("<title>").append(title).append("</title>")
                .append("</head><body style='font-size:14px; color:#666666;'>").append(msg).append("</body></html>");
        return htmlContent.toString();
    }

    @Override
    public void onCommieMinSuccess(Object resultData) {

    }

    @Override
    public void onDeletMineSuccess(Object resultData) {

    }

    @Override
    public void onMineStatusSuccess(Object resultData) {

    }

    @Override
    public void onVenuesDetailsSuccess(Object resultData) {
        // The response is read as a map with the keys "picArr", "title", "tagStr" and "txt"; only
        // "txt" is null-checked.
        LinkedTreeMap dataMap = (LinkedTreeMap) resultData;
        initOverViewBanner(dataMap.get("picArr"));
        venues_overview_tv_venues_name.setText(dataMap.get("title").toString());
        // Tags are separated by '|', and only the first is shown. For example,
        // "Basketball|Swimming" shows "Basketball".
        String[] split = dataMap.get("tagStr").toString().split("\\|");
        // A tag string of just "|" splits to an empty array, so split[0] throws and the field is
        // left unchanged.
        try {
            venues_overview_tv_venues_event_items_content.setText(split[0]);
        } catch (Exception e) {

        }
        // Without a base URL, the page is rendered from the generated string; a missing "txt"
        // gives an empty body.
        venues_overview_tv_venues_brief_introduction_content.loadDataWithBaseURL(null, getHtmlContent(dataMap.get("txt") != null ? dataMap.get("txt").toString() : ""), "text/html", "utf-8", null);
        // The result is in kilometres, rounded to two decimals by getDistance.
        double distance = getDistance(currentLatLng.longitude, currentLatLng.latitude, latLng.longitude, latLng.latitude);
        if (venues_overview_tv_venues_distance != null) {
            // Above 1 km the rounded value is printed as is, e.g. 3.46 gives "3.46km". Otherwise
            // it becomes metres, e.g. 0.57 gives Math.round(570.0) and "570m".
            if (distance > 1) {
                venues_overview_tv_venues_distance.setText(String.format("%skm", distance));
            } else {
                venues_overview_tv_venues_distance.setText(String.format("%dm", Math.round(distance * 1000)));
            }
        }
    }

    public void initOverViewBanner(Object o) {
        if (mOverViewBannerDatas == null) {
            mOverViewBannerDatas = new ArrayList<>();
        }
        // The old list is emptied before the field is pointed at the new object, so any adapter
        // still holding the old list sees it empty.
        mOverViewBannerDatas.clear();
        mOverViewBannerDatas = (ArrayList<LinkedTreeMap<String, Object>>) o;
        // A new adapter and indicator are built on every call, and the banner is tied to this
        // fragment's lifecycle.
        overview_banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new VenuesOverViewAdapter(getActivity(), mOverViewBannerDatas))
                .setIndicator(new CircleIndicator(getActivity()));
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result and a not-found error both end with the same short toast, and the address
        // is left unset.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.showShort("未搜索到结果");
            return;
        }
        List<PoiInfo> infos = result.getAllPoi();
        if (infos == null || infos.size() == 0) {
            ToastUtils.showShort("未搜索到结果");
            return;
        }
        // Only the first POI is used, matching the one-result page requested in onLazyLoad.
        PoiInfo poiInfo = result.getAllPoi().get(0);
        venues_overview_tv_venues_address.setText(poiInfo.getAddress());

        // The second search reuses the same PoiSearch and listener, so its answer arrives in
        // onGetPoiDetailResult below.
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(poiInfo.uid));

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.showShort("未搜索到结果");
            return;
        }
        List<PoiDetailInfo> infos = result.getPoiDetailInfoList();
        if (infos == null || infos.size() == 0) {
            ToastUtils.showShort("未搜索到结果");
            return;
        }
        // Empty shop hours show "--"; otherwise a label is prefixed to the hours.
        venues_overview_tv_venues_opentime.setText(TextUtils.isEmpty(infos.get(0).getShopHours()) ? "--" : "开放时间：" + infos.get(0).getShopHours());

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param long1 第一点经度
     * @param lat1  第一点纬度
     * @param long2 第二点经度
     * @param lat2  第二点纬度
     * @return 返回距离 单位km
     */

    public double getDistance(double long1, double lat1, double long2, double lat2) {
        // Mean Earth radius in kilometres, which sets the unit of the result.
        double R = 6371;//地球半径
        lat1 = lat1 * (Math.PI / 180.0);
        lat2 = lat2 * (Math.PI / 180.0);
        // Spherical law of cosines: the central angle between the points, times the radius.
        // Latitudes were converted above, and longitudes are converted inline here.
        double lens = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(long2 * (Math.PI / 180.0) - long1 * (Math.PI / 180.0))) * R;
        // Rounds to two decimals, e.g. 3.4567 becomes Math.round(345.67) / 100.0 = 3.46.
        return Math.round(lens * 100) / 100.0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the search object so that no further results arrive after the fragment is
        // destroyed.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }
}
