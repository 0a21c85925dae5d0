/*
 * Shows a vertical, paged list of field updates with pull-to-refresh and pull-up load-more.
 * initView sets up the refresh layout, and initData builds the adapter over the shared list
 * mFieldDynamicDatas and asks for the first page. Every reply lands in onFieldDynamicSuccess.
 * There the isRefresh and isLoadMore flags, set just before each request, decide whether the list
 * is replaced or extended and which refresh animation to stop. Of the HomePageView callbacks, only
 * the field-dynamic one does any work here.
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
import com.ixlevik.myapplication.adapter.NewAdapter;
import com.ixlevik.myapplication.mvp.persenter.HomePagePresenter;
import com.ixlevik.myapplication.mvp.view.HomePageView;

import java.util.ArrayList;

public class FieldDynamicActivity extends BaseMvpOriginNewActivity<HomePagePresenter> implements HomePageView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rl_field_dynamic;
    private RefreshLayout refreshLayout = null;//刷新布局
    private NewAdapter mFieldDynamicAdapter;
    /**
     * Backing list handed to the adapter; replies are added to it in place rather than swapped for
     * a new list.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mFieldDynamicDatas = null;
    /**
     * Start offset for the first page and for refresh; refresh resets it to 0 and nothing else
     * changes it.
     */
    private int first = 0;
    /**
     * Page size sent with the first-page and refresh requests; load-more sends the literal "10"
     * instead.
     */
    private int count = 10;
    /**
     * Set just before a refresh request so the reply clears the old items first and stops the
     * header animation.
     */
    private boolean isRefresh = false;
    /**
     * Set just before a load-more request so the reply stops the footer animation.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_field_dynamic);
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
        setTitle("赛场动态");
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        rl_field_dynamic = findViewById(R.id.rl_field_dynamic);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新头部底部对应的监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);



    }

    @Override
    protected void initData() {

        // The list is created once and emptied here, so if initData runs again the screen starts
        // from an empty list.
        if (mFieldDynamicDatas == null) {
            mFieldDynamicDatas = new ArrayList<>();
        }
        mFieldDynamicDatas.clear();
        //返回
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Relies on initView having already looked up rl_field_dynamic.
        mFieldDynamicAdapter = new NewAdapter(this);
        mFieldDynamicAdapter.setList(mFieldDynamicDatas);
        rl_field_dynamic.addItemDecoration(new SpacesItemDecoration(8));
        rl_field_dynamic.setAdapter(mFieldDynamicAdapter);
        rl_field_dynamic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // First page: offset first (0) and count (10), both sent as strings.
        presenter.getFieldDynamic("252,253,254,255,256,257,258,259,260,274", "1,2,3,4,5", first+"", count+"");

    }

    /**
     * HomePageView callbacks that this screen does not use are left empty.
     */
    @Override
    public void onBannerSuccess(Object resultData) {

    }

    @Override
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onVideoSuccess(Object resultData) {

    }

    @Override
    public void onContestsSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {

    }

    @Override
    public void onFieldDynamicSuccess(Object resultData) {
        // The presenter's result is cast unchecked to a list of string-keyed maps; any other type
        // throws ClassCastException.
        ArrayList<LinkedTreeMap<String, Object>> fieldDynamicDatas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page leaves the current items untouched, even on refresh, and shows a toast
        // instead.
        if (fieldDynamicDatas.size()!=0){
            if (isRefresh) {
                mFieldDynamicDatas.clear();
            }
            mFieldDynamicDatas.addAll(fieldDynamicDatas);
            mFieldDynamicAdapter.notifyDataSetChanged();
        }else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // The flags are cleared only when refreshLayout exists, because stopping the animation and
        // clearing the flag are done together.
        if (isRefresh) {
            if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                isRefresh = false;
            }
        }
        if (isLoadMore) {
            if (refreshLayout!=null){
                refreshLayout.finishLoadMore();
                isLoadMore = false;
            }
        }
    }

    @Override
    public void onHotActivitySuccess(Object resultData) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The offset is the number of items already loaded: after a first page of 10 it sends
        // "10", and after 20 it sends "20".
        presenter.getFieldDynamic("252,253,254,255,256,257,258,259,260,274", "1,2,3,4,5", mFieldDynamicDatas.size()+"", "10");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Resets the offset so the refresh asks for the first page again; the reply then replaces
        // the list because isRefresh is true.
        first = 0;
        presenter.getFieldDynamic("252,253,254,255,256,257,258,259,260,274", "1,2,3,4,5", first+"", count+"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onAppConfigSuccess(AppBaseModel body) {

    }

    @Override
    public void onAppConfigFail() {

    }

    @Override
    public void checkVersion(AppBaseModel body) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onGreatViedeoSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }
}
