/*
 * Shows a paged list of notices in a ListView inside a pull-to-refresh layout, and opens the
 * tapped notice in WebViewActivity. initData builds the adapter over mHotNoticesDatas and sends
 * the first presenter request. onRefresh and onLoadMore send later ones, and every reply arrives
 * in onNoticeSuccess. The isRefresh and isLoadMore flags carry the kind of request from the
 * listener to that reply, where they decide between replacing and appending and which animation to
 * stop. initData uses the ListView found in initView, so initView must have run first.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.adapter.HotNoticesApdater;
import com.ixlevik.myapplication.mvp.persenter.HomePagePresenter;
import com.ixlevik.myapplication.mvp.view.HomePageView;

import java.util.ArrayList;

/**
 * 更多公告
 */

public class MoreNoticesActivity extends BaseMvpOriginNewActivity<HomePagePresenter> implements HomePageView, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private ListView listview;
    private HotNoticesApdater adapter; //公告适配器
    private RefreshLayout refreshLayout = null; //listview 下拉刷新和上拉加载更多的布局控件
    /**
     * first counts the pages already asked for past the first one, and count is the page size.
     * Later requests send first*count as the offset, so first=2 with count=10 asks for rows
     * starting at 20.
     */
    private int first = 0,count=10;
    /**
     * Set by the listener that starts a request, and cleared in onNoticeSuccess together with
     * finishing the matching layout animation.
     */
    private boolean isRefresh = false,isLoadMore=false;
    /**
     * The adapter is built over this same list object, so rows change on screen only by changing
     * this list and calling notifyDataSetChanged; the field must not be pointed at another list.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mHotNoticesDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hot_notices);
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setIv_leftVisibility(View.VISIBLE);
        setTv_rightVisibility(View.INVISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle("公告");
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        listview = (ListView) findViewById(R.id.lv_hot_event);
        listview.setDivider(new ColorDrawable(0xffeeeeee)); // 浅灰色分割线
        listview.setDividerHeight(10);
        listview.setOnItemClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this)); //下拉刷新上拉加载更多两个布局对象
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this); //下拉刷新s监听器
        refreshLayout.setOnLoadMoreListener(this); //上拉加载更多监听器
    }

    @Override
    protected void initData() {
        if (mHotNoticesDatas==null){
            mHotNoticesDatas=new ArrayList<>();
        }
        // Emptying the list here means a repeated initData starts from a blank list instead of
        // keeping the old rows.
        mHotNoticesDatas.clear();
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new HotNoticesApdater(this, R.layout.item_hot_notice, mHotNoticesDatas);
        listview.setAdapter(adapter);
        // First page: offset first (0) and size count (10).
        presenter.getNoticeList("225","",""+first,""+count);
    }

    @Override
    public void onNoticeSuccess(Object resultData) {
        // Unchecked cast: the presenter's result is taken to be a Gson-parsed list of string-keyed
        // maps.
        ArrayList<LinkedTreeMap<String, Object>> mNoticeData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page leaves the list as it is and only shows a toast. The flag handling below
        // still runs, so the spinner stops either way.
        if (mNoticeData.size()!=0){
            // A refresh reply replaces the rows; a load-more reply is appended after them.
            if (isRefresh){
                mHotNoticesDatas.clear();
            }
            mHotNoticesDatas.addAll(mNoticeData);
            adapter.notifyDataSetChanged();
        }else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        //刷新完成关闭下来刷新的工具
        if (isRefresh) {
            // Each flag is cleared only together with finishing its animation, so it stays set
            // while refreshLayout is null.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                isRefresh=false;
            }
        }
        if (isLoadMore){
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                isLoadMore=false;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the same list the adapter shows, so the guard only has to rule out an
        // empty list.
        if (mHotNoticesDatas!=null&&mHotNoticesDatas.size()>0){
            LinkedTreeMap<String , Object> noticeData = mHotNoticesDatas.get(position);
            //启动webview
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A notice with no stitle gets an empty title.
            intent.putExtra("title", noticeData.get("stitle") != null ? noticeData.get("stitle").toString() : "");
            // Gson stores JSON numbers in a LinkedTreeMap as Double, so toString gives text like
            // "37.0"; parsing it as a double and taking intValue yields 37. A map with no id
            // throws NullPointerException here.
            intent.putExtra("id", Double.valueOf(Double.parseDouble(noticeData.get("id").toString())).intValue());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore=true;
        // Moves to the next page before building the offset. With count 10, first goes from 0 to 1
        // and the request asks for rows from 10, then from 20 on the next pull.
        first++;
        presenter.getNoticeList("225","",""+first*count,""+count);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh=true;
        // Resetting first puts later load-more requests back at offsets 10, 20 and so on. Because
        // isRefresh is set, the reply replaces the list.
        first=0;
        presenter.getNoticeList("225","",""+first,""+count);
    }

    /**
     * The remaining HomePageView callbacks are left empty because this screen only asks for
     * notices.
     */
    @Override
    public void onAppConfigSuccess(AppBaseModel model) {

    }

    @Override
    public void onAppConfigFail() {

    }

    @Override
    public void checkVersion(AppBaseModel appBaseModel) {

    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {

    }

    @Override
    public void onBannerSuccess(Object resultData) {

    }

    @Override
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onContestsSuccess(Object resultData) {

    }

    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onFieldDynamicSuccess(Object resultData) {

    }

    @Override
    public void onHotActivitySuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {

    }

    @Override
    public void onVideoSuccess(Object resultData) {

    }

    @Override
    public void onGreatViedeoSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }

    /**
     * Only hands teardown to the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
