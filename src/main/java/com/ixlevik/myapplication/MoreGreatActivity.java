/*
 * Shows a grid of wonderful videos that supports pull-to-refresh and load-more, fetched through
 * ParalympicPresenter, and passes the loaded list to PlayVideoActivity when a cell is tapped.
 * initData binds WondelfulVideoAdapter to mWonderfulVideoDatas and requests the first page of 6.
 * onRefresh and onLoadMore set isRefresh or isLoadMore and request again. onGreatVideoSuccess uses
 * those flags to replace or append rows and to stop the matching indicator. Only getGreatVideo is
 * requested, so the other ParalymicView callbacks have empty bodies.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.adapter.WondelfulVideoAdapter;
import com.ixlevik.myapplication.mvp.persenter.ParalympicPresenter;
import com.ixlevik.myapplication.mvp.view.ParalymicView;

import java.util.ArrayList;

/**
 * 精彩视频
 */
public class MoreGreatActivity extends BaseMvpOriginNewActivity<ParalympicPresenter> implements ParalymicView, OnLoadMoreListener, OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Backing list shared with the adapter and sent to the player; it is only cleared and appended
     * in place so both see the same rows.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mWonderfulVideoDatas;
    private WondelfulVideoAdapter apdater;
    private GridView videos_gridview;
    private boolean isReceiverUpdate = false;
    private RefreshLayout refreshLayout = null;  //刷新
    /**
     * Page index, not an offset: with count 6, load-more sends starts 6, 12, 18 as first grows to
     * 1, 2, 3.
     */
    private int first = 0;
    private int count = 6;
    /**
     * Set by onRefresh and read in onGreatVideoSuccess to clear old rows and stop the header
     * animation.
     */
    private boolean isRefresh = false; //是否是下拉刷新
    /**
     * Set by onLoadMore and read in onGreatVideoSuccess to stop the footer animation.
     */
    private boolean isLoadMore = false;  //是否是加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_great);

    }

    @Override
    protected void initView() {
        super.initView();
        setIv_leftVisibility(View.VISIBLE);
        setTv_rightVisibility(View.INVISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle(R.string.app_wonderful_video);
        setTitleTextColor(this.getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        videos_gridview = findViewById(R.id.videos_gridview);
        videos_gridview.setOnItemClickListener(this);
        // The back icon closes this screen.
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        // The header drives onRefresh and the footer drives onLoadMore, both implemented by this
        // activity.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected ParalympicPresenter createPresenter() {
        return new ParalympicPresenter(this);
    }

    @Override
    protected void initData() {
        // Reuses the list if initData runs again, clearing it so stale cells never mix with the
        // first page.
        if (mWonderfulVideoDatas == null) {
            mWonderfulVideoDatas = new ArrayList<>();
        }
        mWonderfulVideoDatas.clear();
        // Needs videos_gridview from initView; the adapter holds the list itself, so changes
        // followed by notifyDataSetChanged redraw the grid.
        apdater = new WondelfulVideoAdapter(this, R.layout.item_great_video, mWonderfulVideoDatas);
        videos_gridview.setAdapter(apdater);

        // First page: start 0, size 6, with every argument passed as a string.
        presenter.getGreatVideo("217", "1", "" + first, "" + count);
    }


    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }


    @Override
    public void onGreatVideoSuccess(Object resultData) {
        // The presenter is expected to deliver rows as LinkedTreeMap objects; any other type fails
        // this cast with ClassCastException.
        ArrayList<LinkedTreeMap<String, Object>> datas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page keeps the current cells, even during a refresh, and only shows a toast.
        if (datas.size() != 0) {
            // Old cells are cleared only once new ones arrived, so a refresh swaps the grid in one
            // update.
            if (isRefresh) {
                mWonderfulVideoDatas.clear();
            }

            mWonderfulVideoDatas.addAll(datas);
            apdater.notifyDataSetChanged();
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
    public void onUserByTokenSuccess(Object resultData) {

    }

    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {

    }


    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onParaGamesSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }

    @Override
    public void onGrideVideoSuccess(Object resultData) {

    }

    @Override
    public void onTheoSuccess(Object resultData) {

    }

    @Override
    public void onParalymicDynamicSuccess(Object resultData) {

    }

    @Override
    public void onCanYunSuccess(Object resultData) {

    }

    @Override
    public void onAnnouncementSuccess(Object resultData) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mWonderfulVideoDatas != null) {
            Intent intent = new Intent(MoreGreatActivity.this, PlayVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The player receives the tapped index together with the whole list loaded so far, so
            // position refers into that list rather than to a single video.
            intent.putExtra("position", position);
            intent.putExtra("videoList", mWonderfulVideoDatas);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Resetting the page makes the next load-more continue from start 6 after a refresh.
        first = 0;
        presenter.getGreatVideo("217", "1", "" + first, "" + count);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Page advances before the start is computed: from first 0, one load-more sends start 6,
        // the next 12.
        first++;
        presenter.getGreatVideo("217", "1", "" + first * count, "" + count);
    }
}
