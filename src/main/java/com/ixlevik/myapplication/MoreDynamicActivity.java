/*
 * Shows the dynamic announcements in a ListView with pull-to-refresh and load-more from a
 * RefreshLayout. onCreate sets the title bar, initView wires the RefreshLayout and finds
 * lv_dynamic, and initData binds NewsApdater to the shared mDynamicData list and requests the
 * first page through ParalympicPresenter. onRefresh and onLoadMore set a flag and request count
 * items starting at count * first. onNewsSuccess appends the returned items, replacing the list on
 * a non-empty refresh, and then ends the matching RefreshLayout animation. The other ParalymicView
 * callbacks are empty.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.adapter.NewsApdater;
import com.ixlevik.myapplication.mvp.persenter.ParalympicPresenter;
import com.ixlevik.myapplication.mvp.view.ParalymicView;

import java.util.ArrayList;

/**
 * 动态公告
 */
public class MoreDynamicActivity extends BaseMvpOriginNewActivity<ParalympicPresenter> implements ParalymicView, OnRefreshListener, OnLoadMoreListener {
    private RefreshLayout refreshLayout;
    private NewsApdater mNewsAdapter;
    private ArrayList<LinkedTreeMap<String, Object>> mDynamicData;
    /**
     * Set by the matching listener before a request and cleared when onNewsSuccess ends that
     * animation.
     */
    private boolean isRefresh=false;
    private boolean isLoadMore=false;
    private int count=10;
    /**
     * Number of load-more pages requested since the last refresh; it sets the start value count *
     * first.
     */
    private int first=0;
    private ListView lv_dynamic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_dynamic);
        //顶部标题栏初始化
        setIv_leftVisibility(View.VISIBLE);
        //设置右侧标题
        setTv_rightVisibility(View.INVISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle("动态公告");
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        lv_dynamic = (ListView) findViewById(R.id.lv_dynamic);

    }

    @Override
    protected void initData() {
        if (mDynamicData == null) {
            mDynamicData = new ArrayList<>();
        }
        // The list always starts empty before the adapter is built on it.
        mDynamicData.clear();

        //适配器
        mNewsAdapter = new NewsApdater(MoreDynamicActivity.this, mDynamicData);
        //给listview设置适配器
        lv_dynamic.setAdapter(mNewsAdapter);

        // The first request passes first as "0" and count as "10".
        presenter.getNewsList("215", "1", first + "",count+"");

    }

    @Override
    protected void initImmersionBar() {
        //设置背景
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    protected ParalympicPresenter createPresenter() {
        return new ParalympicPresenter(this);
    }

    @Override
    public void onGreatVideoSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {
        ArrayList<LinkedTreeMap<String, Object>> data = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty result keeps the current rows and shows "no more data". The flags are still
        // cleared afterwards.
        if (data.size()!=0){
            // Old rows are dropped only when a refresh actually returned items.
            if (isRefresh){
                mDynamicData.clear();
            }
            // Each load-more asks for a new, non-overlapping page, so the whole result is appended
            // without trimming.
            mDynamicData.addAll(data);
            mNewsAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // A flag is cleared only together with finishing its animation, and only when
        // refreshLayout is set.
        if (isRefresh){
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                isRefresh=false;
            }
        }
        if (isLoadMore){
            if (refreshLayout!=null){
                refreshLayout.finishLoadMore();
                isLoadMore=false;
            }
        }
    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onTheoSuccess(Object resultData) {

    }

    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {

    }

    @Override
    public void onParalymicDynamicSuccess(Object resultData) {

    }

    @Override
    public void onGrideVideoSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }

    @Override
    public void onAnnouncementSuccess(Object resultData) {

    }


    @Override
    public void onCanYunSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onParaGamesSuccess(Object resultData) {

    }

    @Override
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore=true;
        // first is incremented before use: the first load-more asks from "10", the second from
        // "20", each for "10" items.
        first++;
        presenter.getNewsList("215", "1", count * first + "",count+"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Resetting first makes the refresh start at "0" and the next load-more start at "10".
        first = 0;
        presenter.getNewsList("215", "1", count * first + "",count+"");
    }
}
