/*
 * Shows a paged list of hot events that supports pull-to-refresh and load-more, fetched through
 * HomePagePresenter, and opens a tapped event in WebViewActivity. initData binds HotEventsApdater
 * to mHotEventDatas and requests the first page. onRefresh and onLoadMore set isRefresh or
 * isLoadMore and request again. onHotActivitySuccess reads those flags to decide whether to
 * replace or append rows and which indicator to stop. The list instance is shared with the
 * adapter, so it is always changed in place. Only getHotActivityList is requested, so most
 * HomePageView callbacks have empty bodies.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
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
import com.ixlevik.myapplication.adapter.HotEventsApdater;
import com.ixlevik.myapplication.mvp.persenter.HomePagePresenter;
import com.ixlevik.myapplication.mvp.view.HomePageView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 热门活动
 */
public class MoreEventsActivity extends BaseMvpOriginNewActivity<HomePagePresenter> implements HomePageView, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private ListView listview;
    /**
     * Backing list handed to HotEventsApdater in initData; it is cleared and filled in place so
     * the adapter keeps reading the same instance.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mHotEventDatas;  //活动list
    private HotEventsApdater adapter;
    private RefreshLayout refreshLayout = null;  //刷新
    /**
     * Page index, not an offset: load-more sends first * count as the start, so with count 10 the
     * third page (first 2) starts at 20.
     */
    private int first = 0;
    private int count = 10;
    /**
     * Set by onRefresh and read in onHotActivitySuccess to clear old rows and stop the header
     * animation; cleared there only when refreshLayout is set.
     */
    private boolean isRefresh = false; //是否是下拉刷新
    /**
     * Set by onLoadMore and read in onHotActivitySuccess to stop the footer animation once the
     * next page has arrived.
     */
    private boolean isLoadMore = false;  //是否是加载更多


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up lv_hot_event and refreshLayout, so those ids must exist in this
        // layout.
        setContentLayout(R.layout.activity_hot_event);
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
        setTitle("热门活动");
        setTitleTextColor(this.getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        listview = findViewById(R.id.lv_hot_event);
        listview.setOnItemClickListener(this);
        // The header drives onRefresh and the footer drives onLoadMore, both implemented by this
        // activity.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }


    @Override
    protected void initData() {
        // Reuses the list if initData runs again, clearing it so stale rows never mix with the
        // first page.
        if (mHotEventDatas == null) {
            mHotEventDatas = new ArrayList<>();
        }
        mHotEventDatas.clear();
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Needs listview from initView; because the adapter holds mHotEventDatas itself, later
        // clear/addAll plus notifyDataSetChanged are enough to update the screen.
        adapter = new HotEventsApdater(this, R.layout.item_hot_event, mHotEventDatas);
        listview.setAdapter(adapter);
        // First page: first is 0 here, so the start sent is 0 and the size is 10; every argument
        // is passed as a string.
        presenter.getHotActivityList("246", "", "" + first, "" + count);
    }


    @Override
    public void onBannerSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {

    }

    @Override
    public void onAppConfigFail() {

    }

    @Override
    public void onAppConfigSuccess(AppBaseModel appConfigBean) {

    }

    @Override
    public void checkVersion(AppBaseModel appBaseModel) {

    }

    @Override
    public void onVideoSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }


    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onGreatViedeoSuccess(Object resultData) {

    }

    @Override
    public void onFieldDynamicSuccess(Object resultData) {

    }


    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }


    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }


    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }


    @Override
    public void onHotActivitySuccess(Object resultData) {
        // The presenter is expected to deliver rows as LinkedTreeMap objects, one per event; any
        // other type fails this cast with ClassCastException.
        ArrayList<LinkedTreeMap<String, Object>> datas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page leaves the current rows untouched, even during a refresh, and only shows a
        // toast.
        if (datas.size() != 0) {
            // Old rows are cleared only after new ones arrived, so a refresh swaps the list in one
            // notifyDataSetChanged.
            if (isRefresh) {
                mHotEventDatas.clear();
            }
            mHotEventDatas.addAll(datas);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Stops whichever indicator started the request; the flags are reset inside the null
        // check, so they stay set if refreshLayout was never found.
        if (isRefresh) {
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
    public void onContestsSuccess(Object resultData) {

    }


    @Override
    public void onCountDownSuccess(Object resultData) {

    }


    @Override
    public void onUserByTokenSuccess(Object resultData) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mHotEventDatas != null && mHotEventDatas.size() > 0) {
            // position indexes the same list the adapter shows, so it picks the tapped row.
            LinkedTreeMap<String, Object> stringStringHashMap = mHotEventDatas.get(position);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A missing stitle falls back to an empty title.
            intent.putExtra("title", stringStringHashMap.get("stitle") != null ? stringStringHashMap.get("stitle").toString() : "");
            // Gson yields JSON numbers as Double, so id goes through its string form, e.g. 12.0
            // becomes 12; a missing id throws NullPointerException from requireNonNull.
            intent.putExtra("id", Double.valueOf(Double.parseDouble(Objects.requireNonNull(stringStringHashMap.get("id")).toString())).intValue());
            startActivity(intent);
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Page advances before the start is computed: from first 0, one load-more sends start 10,
        // the next sends 20.
        first++;
        presenter.getHotActivityList("246", "", "" + first * count, "" + count);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Resetting the page makes the next load-more continue from start 10 after a refresh.
        first = 0;
        presenter.getHotActivityList("246", "", "" + first, "" + count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
