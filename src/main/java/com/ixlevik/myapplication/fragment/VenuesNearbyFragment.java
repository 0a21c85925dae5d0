/*
 * Lists points of interest near a venue: a header grid of eight category shortcuts above a paged
 * list of nearby places. onLazyLoad fills the grid and starts a nearby POI search around latLng.
 * Each page of results is turned into a detail search by uid, and each detail reply is added to
 * the shared list shown by the adapter. The adapter is wrapped first by a header wrapper for the
 * grid and then by a load-more wrapper, which asks for the next page through onLoadMoreRequested.
 * Tapping a category opens a category screen for the venue, and tapping a place opens
 * GoOutActivity and closes the host activity.
 */
package com.ixlevik.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorridex.pkg.recyclerview.MultiItemTypeAdapter;
import com.dorridex.pkg.recyclerview.wrapper.EmptyWrapper;
import com.dorridex.pkg.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.dorridex.pkg.recyclerview.wrapper.LoadMoreWrapper;
import com.dorridex.pkg.utils.ToastUtils;
import com.ixlevik.myapplication.GoOutActivity;
import com.ixlevik.myapplication.PoiTypeContentActivity;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.TextImageAdapter;
import com.ixlevik.myapplication.adapter.VenuesNearbyPoiAdapter;
import com.ixlevik.myapplication.model.Model;
import com.ixlevik.myapplication.views.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * DESCRIPTION: 周边POI
 */
public class VenuesNearbyFragment extends BaseNewFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnGetPoiSearchResultListener, MultiItemTypeAdapter.OnItemClickListener, LoadMoreWrapper.OnLoadMoreListener {
    /**
     * Centre of every nearby search and source of the coordinates passed to category screens.
     */
    private LatLng latLng;
    /**
     * Handed to the list adapter as the reference point for each row.
     */
    private LatLng currentLatLng;
    private CustomGridView gridview_poi; //poi 热门搜索类型
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;

    /**
     * Built from titles and images by index, so the two arrays must have the same length and
     * order.
     */
    private List<Model> mDatas; //热门poi搜索类别和图片数组
    private PoiSearch mPoiSearch = null;
    /**
     * Zero-based page index, increased before each load-more search; after two load-more calls it
     * is 2, so the third set of 10 results is requested.
     */
    private int page=0;   //页数
    private int pageSize=10; //数据分页
    private RecyclerView rl_poi_type_content=null;
    private VenuesNearbyPoiAdapter adapter=null;
    /**
     * The list given to the adapter; detail results are appended to it and never cleared, so pages
     * pile up in order of arrival.
     */
    private List<PoiDetailInfo> poiDetailInfos=null;
    private String[] titles = {"美食", "住宿", "旅游", "医院", "厕所", "停车场", "城市专线", "地铁站"};
    private int[] images = {R.drawable.ic_meishi1, R.drawable.ic_zhusu1, R.drawable.ic_lvyou1, R.drawable.ic_yiyuan1,
            R.drawable.ic_cesuo1,R.drawable.ic_parking1, R.drawable.ic_chegnshizhuanxian1,R.drawable.ic_subway_station};
    /**
     * Three search terms joined by '$' in one keyword string, used for every page.
     */
    private String keyword="美食$住宿$景点";
    private String title;

    public static VenuesNearbyFragment newInstance(LatLng latLng,String title,LatLng currentLatLng) {
        Bundle bundle = new Bundle();
        VenuesNearbyFragment fragment = new VenuesNearbyFragment();
        bundle.putParcelable("latLng", latLng);
        bundle.putParcelable("currentLatLng", currentLatLng);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            latLng = getArguments().getParcelable("latLng");
            currentLatLng = getArguments().getParcelable("currentLatLng");
            title = getArguments().getString("title");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_venues_nearby;
    }

    @Override
    protected void initView(View view) {
        // The grid lives in its own inflated layout and becomes the list header, so it scrolls
        // with the results.
        View headView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_gridview_venues_nearby,null);
        gridview_poi=(CustomGridView)headView.findViewById(R.id.gridview_poi); //poi 热门搜索类型

        rl_poi_type_content=(RecyclerView)view.findViewById(R.id.rl_poi_type_content);
        LinearLayoutManager linearLayoutManagern=new LinearLayoutManager(getActivity());
        rl_poi_type_content.setLayoutManager(linearLayoutManagern);

        poiDetailInfos=new ArrayList<>();
        // The adapter is built before the wrappers because both wrappers take it as their inner
        // adapter.
        adapter=new VenuesNearbyPoiAdapter(getActivity(), R.layout.item_poi_type_content1,poiDetailInfos,currentLatLng);

        initHeaderAndFooter(headView);
        initEmptyView();

        //加载更多，包装HeaderAndFooterWrapper
        mLoadMoreWrapper = new LoadMoreWrapper<>(mHeaderAndFooterWrapper);
        // The RecyclerView gets the outermost wrapper: adapter, then header wrapper, then
        // load-more wrapper. Refreshes must therefore go through mLoadMoreWrapper.
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        mLoadMoreWrapper.setOnLoadMoreListener(this);
        rl_poi_type_content.setAdapter(mLoadMoreWrapper);

        // Row clicks come back to the three-argument onItemClick, where the header offset is
        // removed.
        adapter.setOnItemClickListener(this);

    }

    private void initHeaderAndFooter(View headView ) {
        // Adds the grid as the single header, so list positions are shifted by the header count.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        mHeaderAndFooterWrapper.addHeaderView(headView);

    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(adapter);
        mEmptyWrapper.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty_view,rl_poi_type_content,false));
    }

    /**
     * 生成gridview数据
     */
    private void initDatas() {
        mDatas = new ArrayList<Model>();
        // Builds one grid entry per title, matched with the image at the same index.
        for (int i = 0; i < titles.length; i++) {
            mDatas.add(new Model(titles[i], images[i]));
        }
        TextImageAdapter gridViewAdpter = new TextImageAdapter(getActivity(), mDatas);
        gridview_poi.setAdapter(gridViewAdpter);
        gridview_poi.setOnItemClickListener(this);
    }


    @Override
    protected void onLazyLoad() {
        initDatas();
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // First page of results within 5000 m of the venue, pageSize items per page.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().location(latLng).radius(5000).keyword(keyword)
                .pageNum(page).pageCapacity(pageSize).scope(2));
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onDestroy() {
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes mDatas directly, because the grid has no header of its own.
        if(mDatas!=null && mDatas.size()>0) {
            Intent intent = new Intent(getActivity(), PoiTypeContentActivity.class);
            intent.putExtra("lat", latLng.latitude);
            intent.putExtra("lon", latLng.longitude);
            // The seventh entry, "城市专线", is sent as the shorter title "专线"; every other entry
            // sends its own name.
            intent.putExtra("title", position == 6 ? "专线" : mDatas.get(position).name);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Only a null result or RESULT_NOT_FOUND shows the no-data toast here; other errors go on
        // to read the POI list.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        List<PoiInfo> poiInfoList = poiResult.getAllPoi();
        if (poiInfoList == null) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        // The uids are joined with commas, and the trailing comma is cut off by the substring. For
        // uids a and b the text "a,b," becomes "a,b".
        StringBuffer sb = new StringBuffer();
        for (PoiInfo poiInfo : poiInfoList) {
            sb.append(poiInfo.uid+",");
        }
        // The detail lookup is a second asynchronous request; its reply comes to the
        // PoiDetailSearchResult overload.
        if (null != mPoiSearch)
            mPoiSearch.searchPoiDetail( (new PoiDetailSearchOption())
                    .poiUids(sb.substring(0,sb.length()-1)));  //搜索详细信息，通过uid


    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        if (poiDetailSearchResult == null || poiDetailSearchResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
        if (poiDetailInfoList == null) {
            return;
        }
        // Appends the new rows, then notifies the outermost wrapper so the header and load-more
        // footer positions are recalculated as well.
        poiDetailInfos.addAll(poiDetailInfoList);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if(poiDetailInfos!=null && poiDetailInfos.size()>0){
            Intent intent=new Intent(getActivity(), GoOutActivity.class);
            // position counts the grid header the wrapper puts before the rows.
            intent.putExtra("poi",poiDetailInfos.get(position - mHeaderAndFooterWrapper.getHeadersCount()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The detail screen replaces the host activity, which is finished right after the
            // start.
            getActivity().finish();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        if (null != mPoiSearch){
            // The page advances only when a search object exists, so no page number is skipped
            // before onLazyLoad.
            page++;
            mPoiSearch.searchNearby(new PoiNearbySearchOption().location(latLng).radius(5000).keyword(keyword)
                    .pageNum(page).pageCapacity(pageSize).scope(2));
        }

    }
}
