/*
 * Shows a rugby list in a RecyclerView inside a pull-to-refresh layout and fills it through
 * FieldDynamicPresenter. initView binds the list and the refresh layout. onLazyLoad then empties
 * the shared data list, attaches a new NewAdapter over it and asks for the first batch. A
 * pull-down or pull-up sets isRefresh or isLoadMore before calling getRugby again, and
 * onRugbySuccess reads those flags to decide whether to replace or append rows and which animation
 * to stop.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.NewAdapter;
import com.ixlevik.myapplication.mvp.persenter.FieldDynamicPresenter;
import com.ixlevik.myapplication.mvp.view.FieldDynamicView;

import java.util.ArrayList;

/**
 * 橄榄球
 */
public class RugbyFragment extends BaseMvpFragment<FieldDynamicPresenter> implements  FieldDynamicView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rl_rugby;
    private NewAdapter adapter;
    private RefreshLayout refreshLayout = null;//刷新控件
    private boolean isRefresh = false; //是否刷新
    private boolean isLoadMore = false; //是否加载更多
    private int first = 0; //第一条
    private int count = 6; //页数
    /**
     * Created on the first lazy load and kept afterwards; each later lazy load clears it in place
     * instead of replacing it, so the adapter is always handed this same list object.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mRubgyDatas; //橄榄球数据

    public RugbyFragment() {
        // Required empty public constructor
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_rugby;
    }

    @Override
    protected void initView(View view) {
        rl_rugby =  view.findViewById(R.id.rl_rugby);

        this.refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //刷新监听
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected FieldDynamicPresenter createPresenter() {
        return new FieldDynamicPresenter(this);
    }

    @Override
    protected void onLazyLoad() {
        if(mRubgyDatas == null){
            mRubgyDatas = new ArrayList<>();
        }
        // Clearing here means a repeated lazy load starts from an empty list rather than stacking
        // a second first page on the old rows.
        mRubgyDatas.clear();
        //橄榄球适配器初始化
        adapter = new NewAdapter(getContext());
        adapter.setList(mRubgyDatas);
        rl_rugby.setAdapter(adapter);
        rl_rugby.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        // The first request sends "0" as its last argument, the same value a refresh sends.
        presenter.getRugby("255","10","4","0","0");
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The last argument is the number of rows already held, so after 18 rows it sends "18".
        // This reads mRubgyDatas, which exists only once onLazyLoad has run.
        presenter.getRugby("255","10","4","0",mRubgyDatas.size() +"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getRugby("255","10","4","0","0");
    }

    //************以下是实现接口需要实现的方法*************//
    @Override
    public void onBallGamesSuccess(Object resultData) {

    }

    @Override
    public void onShootArcherySuccess(Object resultData) {

    }

    @Override
    public void onWaterSportsSuccess(Object resultData) {

    }

    @Override
    public void onHeavySportsSuccess(Object resultData) {

    }

    @Override
    public void onAthleticsSuccess(Object resultData) {

    }

    @Override
    public void onWushuSuccess(Object resultData) {

    }

    @Override
    public void onKarateSuccess(Object resultData) {

    }

    @Override
    public void onRugbySuccess(Object resultData) {
        // An empty batch leaves the list untouched and only shows the no-more-data toast, so a
        // refresh that returns nothing keeps the old rows on screen. Otherwise a refresh clears
        // before appending, while a load-more appends; 18 rows plus a batch of 6 gives 24.
        ArrayList list = (ArrayList) resultData;
        if (list.size() == 0) {
            ToastUtils.showShortSafe("暂无更多数据");
        } else {
            if (isRefresh) {
                mRubgyDatas.clear();
            }
            mRubgyDatas.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Both flags are reset whatever the batch held, so the header or footer animation also
        // stops on an empty result.
        if (isRefresh && refreshLayout != null) {
            refreshLayout.finishRefresh();
            isRefresh = false;
        }

        if (isLoadMore && refreshLayout != null) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
    }

    @Override
    public void onGymnasticsSuccess(Object resultData) {

    }

    @Override
    public void onOtherProjecesSuccess(Object resultData) {

    }
}
