/*
 * Lists contests in a RecyclerView with pull-to-refresh and load-more driven by a RefreshLayout.
 * initData creates the empty mContestsDatas list shared with ContestsAdapter2 and requests the
 * first count items through HomePagePresenter. onRefresh and onLoadMore set isRefresh or
 * isLoadMore and request again. onContestsSuccess uses those flags to choose whether to replace
 * the list or keep only the unseen tail, and which RefreshLayout animation to end. The other
 * HomePageView callbacks are empty.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.adapter.ContestsAdapter2;
import com.ixlevik.myapplication.mvp.persenter.HomePagePresenter;
import com.ixlevik.myapplication.mvp.view.HomePageView;

import java.util.ArrayList;

/**
 * 更多赛事
 */
public class MoreContestsActivity extends BaseMvpOriginNewActivity<HomePagePresenter> implements HomePageView, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView recyclerview;
    private RefreshLayout refreshLayout=null;
    private ArrayList<LinkedTreeMap<String, Object>> mContestsDatas;
    private ContestsAdapter2 adapter;
    /**
     * Number of load-more requests since the last refresh. It starts at 0 and is reset by
     * onRefresh.
     */
    private int first=0;
    /**
     * Page size; each request asks for a multiple of it.
     */
    private int count=10;
    /**
     * Set by a listener before its request and cleared once onContestsSuccess has finished the
     * matching animation.
     */
    private boolean isRefresh=false;
    private boolean isLoadMore=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_contests);
    }

    @Override
    protected void initImmersionBar() {
        //设置背景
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
        //顶部标题栏初始化
        setIv_leftVisibility(View.VISIBLE);
        //设置右侧标题
        setTv_rightVisibility(View.INVISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle("竞赛项目");
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);

        recyclerview = (RecyclerView) findViewById(R.id.lv_hot_contests);
        // 下拉刷新 上拉加载
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        //刷新头部
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //刷新底部
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // This activity is both listener for pull-down refresh and listener for pull-up load-more.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        if (mContestsDatas == null) {
            mContestsDatas = new ArrayList<>();
        }
        // The list always starts empty, even if it already existed.
        mContestsDatas.clear();

        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter=new ContestsAdapter2(this);
        // The adapter holds this same list object, so addAll followed by notifyDataSetChanged in
        // onContestsSuccess is enough to show new rows.
        adapter.setList(mContestsDatas);
        recyclerview.addItemDecoration(new SpacesItemDecoration(8));
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // The first request asks for count items, that is "10", with "0" as the last argument.
        presenter.getContestsList("162",count+"","1", "4", first+"");

    }

    @Override
    public void onBannerSuccess(Object resultData) {

    }

    @Override
    public void onAppConfigSuccess(AppBaseModel model) {

    }

    @Override
    public void onAppConfigFail() {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onVideoSuccess(Object resultData) {

    }

    @Override
    public void onHotActivitySuccess(Object resultData) {

    }

    @Override
    public void onFieldDynamicSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }
    @Override
    public void onContestsSuccess(Object resultData) {
        ArrayList<LinkedTreeMap<String, Object>> data = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (isLoadMore){
            // A load-more response repeats the rows already shown, so rows before index
            // mContestsDatas.size() are dropped. With 10 shown and 20 returned, rows 10 to 19 are
            // kept. Math.min keeps the range valid when fewer come back: with 20 shown and 15
            // returned, subList(15,15) is empty.
            data = new ArrayList<>(data.subList(Math.min(mContestsDatas.size(), data.size()), data.size()));
        }
        // An empty result leaves the list as it was and shows "no more data". The flags are still
        // cleared below.
        if (data.size()!=0){
            // A refresh clears old rows only when new rows arrived, so an empty refresh keeps the
            // current list.
            if (isRefresh){
                mContestsDatas.clear();
            }
            mContestsDatas.addAll(data);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Each flag is cleared only together with finishing its animation, and only when
        // refreshLayout exists.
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
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onGreatViedeoSuccess(Object resultData) {

    }



    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void checkVersion(AppBaseModel resultData) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Marks the response as a load-more, so onContestsSuccess trims it to the unseen rows.
        isLoadMore=true;
        first++;
        // The list has no start parameter, so the first (first + 1) * count items are asked for and
        // onContestsSuccess adds those past the ones shown. After two loads first is 2, giving "30".
        presenter.getContestsList("162", count * (first + 1) + "", "1", "4", "0");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Resetting first makes the next load-more ask for 20 items again.
        first = 0;
        presenter.getContestsList("162", count+"", "1", "4", first+"");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
