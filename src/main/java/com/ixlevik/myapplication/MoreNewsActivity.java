/*
 * Shows a paged list of hot news that supports pull-to-refresh and load-more, fetched through
 * HomePagePresenter, and opens a tapped item in WebViewActivity. initData binds NewsApdater to
 * mNewsDatas and requests the first page. onRefresh and onLoadMore set isRefresh or isLoadMore and
 * request again. onNewsSuccess reads those flags to replace or append rows and stop the matching
 * indicator. Only getHotNewList is requested, so the other HomePageView callbacks have empty
 * bodies, and the screen reuses the hot event layout and its view ids.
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
import com.ixlevik.myapplication.adapter.NewsApdater;
import com.ixlevik.myapplication.mvp.persenter.HomePagePresenter;
import com.ixlevik.myapplication.mvp.view.HomePageView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 热门新闻
 */
public class MoreNewsActivity extends BaseMvpOriginNewActivity<HomePagePresenter> implements HomePageView, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private ListView listview;
    /**
     * Backing list handed to NewsApdater in initData; it is cleared and filled in place so the
     * adapter keeps reading the same instance.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mNewsDatas;  //新闻list
    private NewsApdater adapter;
    private RefreshLayout refreshLayout = null;  //刷新
    /**
     * Page index, not an offset: load-more sends first * count as the start, so with count 10 the
     * second page (first 1) starts at 10.
     */
    private int first = 0;
    private int count = 10;
    /**
     * Set by onRefresh and read in onNewsSuccess to clear old rows and stop the header animation.
     */
    private boolean isRefresh = false; //是否是下拉刷新
    /**
     * Set by onLoadMore and read in onNewsSuccess to stop the footer animation.
     */
    private boolean isLoadMore = false;  //是否是加载更多


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the hot event list, which is why initView looks up lv_hot_event
        // here.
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
        setTitle("热门新闻");
        setTitleTextColor(this.getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        listview = findViewById(R.id.lv_hot_event);
        listview.setOnItemClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The header drives onRefresh and the footer drives onLoadMore, both implemented by this
        // activity.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }


    @Override
    protected void initData() {
        // Reuses the list if initData runs again, clearing it so stale rows never mix with the
        // first page.
        if (mNewsDatas == null) {
            mNewsDatas = new ArrayList<>();
        }
        mNewsDatas.clear();
        // The back icon closes this screen.
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Needs listview from initView; the adapter holds mNewsDatas itself, so clear/addAll plus
        // notifyDataSetChanged update the list.
        adapter = new NewsApdater(this, mNewsDatas);
        listview.setAdapter(adapter);
        // First page: start 0 and size 10; the two leading filter strings are sent unchanged in
        // every request, including refresh and load-more.
        presenter.getHotNewList("161,165,215", "1,2,3,5", "" + first, "" + count);
    }


    @Override
    public void onBannerSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {
        // The presenter is expected to deliver rows as LinkedTreeMap objects, one per news item;
        // any other type fails this cast with ClassCastException.
        ArrayList<LinkedTreeMap<String, Object>> datas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page keeps the current rows, even during a refresh, and only shows a toast.
        if (datas.size() != 0) {
            // Old rows are cleared only once new ones arrived, so a refresh swaps the list in one
            // update.
            if (isRefresh) {
                mNewsDatas.clear();
            }

            mNewsDatas.addAll(datas);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Stops whichever indicator started the request; the flags reset inside the null check, so
        // they stay set if refreshLayout was never found.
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
        if (mNewsDatas != null && mNewsDatas.size() > 0) {
            // position indexes the same list the adapter shows, so it picks the tapped row.
            LinkedTreeMap<String, Object> stringStringHashMap = mNewsDatas.get(position);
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
        // the next 20.
        first++;
        presenter.getHotNewList("161,165,215", "1,2,3,5", "" + first * count, "" + count);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Resetting the page makes the next load-more continue from start 10 after a refresh.
        first = 0;
        presenter.getHotNewList("161,165,215", "1,2,3,5", "" + first, "" + count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
