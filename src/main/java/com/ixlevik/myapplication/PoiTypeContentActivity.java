/*
 * Lists points of interest near a coordinate that match the screen title, using two searches. A
 * paged nearby search returns POI uids, which are joined and sent to a detail search, and the
 * details are appended to the list the adapter displays. Pull-to-refresh clears the list and
 * restarts at page 0, while load-more moves to the next page; isRefresh and isLoadMore let the
 * next nearby result stop the matching spinner. Tapping an item passes its details to
 * GoOutActivity and closes this screen, and the PoiSearch created in onCreate is destroyed in
 * onDestroy.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.dorridex.pkg.core.BaseOriginNewActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.adapter.PoiTypeContentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：根据地址类型搜索兴趣点
 */
public class PoiTypeContentActivity extends BaseOriginNewActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, OnGetPoiSearchResultListener, PoiTypeContentAdapter.OnItemClickListener {
    /**
     * 0.当前经纬度
     **/
    private double lat = 34.45;//纬度
    /**
     * These defaults apply only when the intent has no "lat" or "lon" extra, because
     * getDoubleExtra returns them as the fallback.
     */
    private double lon = 108.40;//经度
    /**
     * poi搜索的实例
     **/
    private PoiSearch mPoiSearch = null;
    /**
     * 地址名称
     **/
    private String title = null;
    /**
     * 1.当前页
     **/
    private int page = 0;
    /**
     * 2.每页的条数
     **/
    private int pageSize = 10;
    /**
     * 3.刷新控件
     **/
    private RefreshLayout refreshLayout = null;
    /**
     * 4.显示数据的列表控件
     **/
    private RecyclerView rl_poi_type_content = null;
    /**
     * 5.列表适配器
     **/
    private PoiTypeContentAdapter adapter = null;
    /**
     * 6.poi兴趣点：封装具体信息
     **/
    private List<PoiDetailInfo> poiDetailInfos = null;
    /**
     * 7.是否正在下拉刷新
     **/
    private boolean isRefresh = false;
    /**
     * 8.是否正在上拉加载更多
     **/
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_poi_type_content);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mPoiSearch != null) {
            // Frees the search instance that initData created.
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    private void initView() {
        setIv_leftVisibility(View.VISIBLE);
        setTv_rightVisibility(View.INVISIBLE);
        //设置标题颜色
        setTitleTextColor("#ffffff");
        //设置标题大小
        setTitleTextSize(17);
        setIv_left(R.drawable.ic_white_back);
        getIv_left().setOnClickListener(this);
        try {
            title = getIntent().getStringExtra("title");
            lat = getIntent().getDoubleExtra("lat", lat);
            lon = getIntent().getDoubleExtra("lon", lon);
        } catch (Exception e) {

        }
        // The title may be null here, and the same value later serves as the search keyword.
        setTitle(title);
        rl_poi_type_content = findViewById(R.id.rl_poi_type_content);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置线性布局
        rl_poi_type_content.setLayoutManager(manager);
        ArrayList<PoiDetailInfo> list = new ArrayList<>();
        // The list object stored here is the one given to the adapter, so the clear and addAll
        // calls on poiDetailInfos change what the adapter shows before each notifyDataSetChanged.
        poiDetailInfos = list;
        adapter = new PoiTypeContentAdapter(this, R.layout.item_poi_type_content, list, lat, lon);
        adapter.setOnItemClickListener(this);
        rl_poi_type_content.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        //设置Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新
        refreshLayout.setOnRefreshListener(this);
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 用于加载数据
     **/
    protected void initData() {
        // Runs after initView in onCreate, so mPoiSearch exists before any pull gesture reaches
        // onRefresh or onLoadMore.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // Searches within 5000 metres of (lat, lon) with the title as keyword; on first load page
        // is still 0.
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                //周边搜索的中心点
                .location(new LatLng(lat, lon))
                //设置搜索的半径范围
                .radius(5000)
                //检索关键字
                .keyword(title)
                //设置页码
                .pageNum(page)
                //详细信息查询
                .scope(2));
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (poiDetailInfos != null) {
            //清空数据
            poiDetailInfos.clear();
            adapter.notifyDataSetChanged();
            // poiDetailInfos is always created in initView, so a refresh always restarts at page
            // 0.
            page = 0;
        }
        isRefresh = true;
        //查询
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(lat, lon))
                //设置搜索的半径范围
                .radius(5000)
                .keyword(title)
                //设置页码
                .pageNum(page)
                //详细信息查询
                .scope(2));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // The page is incremented before the search, so after the initial page 0 the first
        // load-more requests page 1.
        page++;
        //查询
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(lat, lon))
                //设置搜索的半径范围
                .radius(5000)
                .keyword(title)
                //设置页码
                .pageNum(page)
                //详细信息查询
                .scope(2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Both spinners are stopped before the result is checked, so they end even when nothing is
        // found.
        if (isRefresh && refreshLayout != null) {
            //停止刷新
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
        if (isLoadMore && refreshLayout != null) {
            //停止加载更多
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        // Any outcome other than RESULT_NOT_FOUND goes on to read the POIs, and a null or empty
        // list then shows the no-data toast.
        if (poiResult != null && poiResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            if (allPoi == null || allPoi.isEmpty()) {
                ToastUtils.showShort("暂无数据");
                return;
            }
            // Builds "uid1,uid2,uid3," and the substring below drops the trailing comma to give
            // "uid1,uid2,uid3"; at least one uid exists at this point, so length - 1 is never
            // negative.
            StringBuffer uids = new StringBuffer();
            for (PoiInfo poiInfo : allPoi) {
                uids.append(poiInfo.uid + ",");
            }
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(uids.substring(0, uids.length() - 1)));
        } else {
            ToastUtils.showShort("暂无数据");
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        // Details are appended to what is already listed, so load-more pages accumulate; a null
        // list only triggers a redraw.
        List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
        if (poiDetailInfoList != null) {
            poiDetailInfos.addAll(poiDetailInfoList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(PoiDetailInfo data) {
        Intent intent = new Intent(this,GoOutActivity.class);
        intent.putExtra("poi",data);
        // With CLEAR_TOP, a GoOutActivity already in the task is reused and the activities above
        // it are closed; finish also removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
