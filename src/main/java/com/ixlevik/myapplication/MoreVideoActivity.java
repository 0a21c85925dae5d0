/*
 * Shows a paged grid of videos with pull-to-refresh and load-more, and opens PlayVideoActivity at
 * the tapped position with the whole list. It also serves further pages to other components on
 * request through broadcasts. Requests come from initData, onRefresh, onLoadMore and
 * DynamicReceiver, all calling presenter.getVideoList, and every reply lands in onVideoSuccess.
 * The shared fields first, isRefresh, isLoadMore and isReceiverUpdate tell that reply how it was
 * triggered: refreshes replace the rows, other replies append, and a reply triggered by a
 * broadcast is also broadcast back. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.ixlevik.myapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.adapter.WondelfulVideoAdapter;
import com.ixlevik.myapplication.mvp.persenter.HomePagePresenter;
import com.ixlevik.myapplication.mvp.view.HomePageView;

import java.util.ArrayList;

/**
 * File descripition: 精彩视频
 */

public class MoreVideoActivity extends BaseMvpOriginNewActivity<HomePagePresenter> implements HomePageView, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private RefreshLayout refreshLayout = null; // 布局控件
    private GridView videos_gridview;
    /**
     * first counts the pages requested past the first one, and count is the page size of 5;
     * requests after the first use first*count as the offset.
     */
    private int first = 0, count = 5;
    /**
     * isReceiverUpdate marks a request started by DynamicReceiver, so that its reply is also
     * broadcast back.
     */
    private boolean isRefresh = false, isLoadMore = false,isReceiverUpdate=false;
    private ArrayList<LinkedTreeMap<String, Object>> mWonderfulVideoDatas; //精彩视频数据
    /**
     * Built in initData over mWonderfulVideoDatas itself, so changes to that list plus
     * notifyDataSetChanged update the grid.
     */
    private WondelfulVideoAdapter apdater; //精彩视频适配器
    private DynamicReceiver dynamicReceiver;
    /**
     * The offset (first*count) of the page the receiver asked for, sent back together with that
     * page.
     */
    private int currentLoadPosition;//当前加载的是位于列表中的哪个下标


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_video);
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // Registering in onCreate keeps the receiver listening for the activity's whole life until
        // onDestroy, including while another activity is in front.
        intentFilter.addAction("com.android.play.video.next");
        dynamicReceiver = new DynamicReceiver();
        registerReceiver(dynamicReceiver,intentFilter);
    }
    @Override
    protected void initView() {
        super.initView();
        setIv_leftVisibility(View.VISIBLE);
        setTv_rightVisibility(View.INVISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle(R.string.app_wonderful_video);
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        videos_gridview = (GridView) findViewById(R.id.videos_gridview);
        videos_gridview.setOnItemClickListener(this);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this)); //下拉刷新上拉加载更多两个布局对象
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this); //下拉刷新s监听器
        refreshLayout.setOnLoadMoreListener(this); //上拉加载更多监听器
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
    protected void initData() {
        if (mWonderfulVideoDatas==null){
            mWonderfulVideoDatas=new ArrayList<>();
        }
        // Emptying the list here means a repeated initData starts from a blank list.
        mWonderfulVideoDatas.clear();
        apdater = new WondelfulVideoAdapter(this, R.layout.item_great_video, mWonderfulVideoDatas);
        videos_gridview.setAdapter(apdater);
        // First page: offset 0 and size 5.
        presenter.getVideoList("247,273", "1,2,3,5", "" + first, "" + count);

    }

    @Override
    public void onVideoSuccess(Object resultData) {
        // Unchecked cast: the result is taken to be a Gson-parsed list of string-keyed maps.
        ArrayList<LinkedTreeMap<String, Object>> mVideoData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (mVideoData.size() != 0) {
            // A refresh reply replaces the rows; load-more and broadcast-triggered replies are
            // appended.
            if (isRefresh) {
                mWonderfulVideoDatas.clear();
            }
            mWonderfulVideoDatas.addAll(mVideoData);
            apdater.notifyDataSetChanged();
            //是否当前是广播更新触发请求
            if (isReceiverUpdate){
                //将加载的数据发送广播通知播放页面
                Intent intent4 = new Intent("com.android.play.video.next.refresh");
                // Only the newly loaded page is broadcast, not the whole list, along with the
                // offset the receiver computed.
                intent4.putExtra("currentLoadPosition", currentLoadPosition);
                intent4.putExtra("currentLoadVideoList", mVideoData);
                sendBroadcast(intent4);
                // Reset only after a non-empty page; an empty reply sends nothing back and leaves
                // the flag set.
                isReceiverUpdate=false;
            }
        } else {
            // An empty page changes nothing but still falls through to stop any running animation.
            ToastUtils.showShortSafe("暂无更多数据");
        }

        if (isRefresh) {
            // Each flag is cleared only together with its animation, so it stays set while
            // refreshLayout is null.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                isRefresh = false;
            }
        }
        if (isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                isLoadMore = false;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped index and the whole list go as extras. ArrayList resolves to the Serializable
        // overload of putExtra.
        if (mWonderfulVideoDatas != null) {
            Intent intent = new Intent(MoreVideoActivity.this, PlayVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("position", position);
            intent.putExtra("videoList", mWonderfulVideoDatas);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // With count 5, first goes from 0 to 1 and rows from offset 5 are requested, then from 10
        // on the next pull.
        first++;
        presenter.getVideoList("247,273", "1,2,3,5", "" + first * count, "" + count);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        // Resetting first restarts later paging at offset 5. Because isRefresh is set, the reply
        // replaces the grid.
        first = 0;
        presenter.getVideoList("247,273", "1,2,3,5", "" + first, "" + count);
    }

    @Override
    protected void onDestroy() {
        //注销广播接收器
        if (dynamicReceiver != null) {
            unregisterReceiver(dynamicReceiver);
            dynamicReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * The remaining HomePageView callbacks are left empty because this screen only asks for
     * videos.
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
    public void onGreatViedeoSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }

    /**
     * 自定义广播接收器，实现视频列表刷新程序
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //拿到数据更新播放位置以及当前播放数据列表
            if (intent.getAction().equals("com.android.play.video.next")) {
                // A broadcast request moves the same paging state that load-more uses: with count
                // 5 and first 1, first becomes 2 and rows from offset 10 are requested, and that
                // offset is kept in currentLoadPosition. isLoadMore is set too, so the reply also
                // ends any load-more animation.
                isReceiverUpdate=true;
                isLoadMore=true;
                first++;
                currentLoadPosition=first*count;
                //加载更多数据
                presenter.getVideoList("247,273", "1,2,3,5", "" + first * count, "" + count);
            }
        }
    }
}
