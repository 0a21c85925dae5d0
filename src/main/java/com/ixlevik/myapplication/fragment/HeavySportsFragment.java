/*
 * Shows a heavy-sports list with pull-to-refresh and paging, fed by
 * FieldDynamicPresenter.getHeavySports. onLazyLoad binds a new NewAdapter to mHeavySportsDatas and
 * asks for the first page. Refresh and load-more gestures send the same request and mark which
 * gesture is pending. onHeavySportsSuccess then replaces or extends the shared list in place,
 * notifies the adapter and stops the matching spinner. The remaining view callbacks are left
 * empty.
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
 * 重竞技 fragment
 */
public class HeavySportsFragment extends BaseMvpFragment<FieldDynamicPresenter> implements FieldDynamicView, OnRefreshListener, OnLoadMoreListener {

    private NewAdapter adapter;
    /**
     * The adapter holds this exact list object, so updates must change it in place; assigning a
     * new list would leave the adapter showing stale data.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mHeavySportsDatas;
    private RecyclerView rl_heavy_sports;
    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    /**
     * True between a load-more gesture and the result that answers it; onHeavySportsSuccess uses
     * it to call finishLoadMore.
     */
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_heavy_sports;
    }

    @Override
    protected void initView(View view) {
        rl_heavy_sports = (RecyclerView) view.findViewById(R.id.rl_heavy_sports);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onLazyLoad() {
        if (mHeavySportsDatas == null) {
            mHeavySportsDatas = new ArrayList<>();
        }
        // Ensures the list starts empty on every lazy load, even when the list object survived
        // from an earlier one.
        mHeavySportsDatas.clear();
        adapter = new NewAdapter(getContext());
        adapter.setList(mHeavySportsDatas);
        rl_heavy_sports.setAdapter(adapter);
        rl_heavy_sports.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The first request and a refresh send the same arguments, ending in "0"; only load-more
        // changes the last one.
        presenter.getHeavySports("256", "10", "4", "0", "0");


    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected FieldDynamicPresenter createPresenter() {
        return new FieldDynamicPresenter(this);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The last argument grows with the data already shown: after two pages of 10 it is "20".
        presenter.getHeavySports("256", "10", "4", "0", "" + mHeavySportsDatas.size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getHeavySports("256", "10", "4", "0", "0");
    }

    @Override
    public void onAthleticsSuccess(Object resultData) {

    }

    @Override
    public void onGymnasticsSuccess(Object resultData) {

    }

    @Override
    public void onKarateSuccess(Object resultData) {

    }

    @Override
    public void onWushuSuccess(Object resultData) {

    }

    @Override
    public void onShootArcherySuccess(Object resultData) {

    }

    @Override
    public void onWaterSportsSuccess(Object resultData) {

    }

    @Override
    public void onHeavySportsSuccess(Object resultData) {
        // Unchecked cast: a result of any other type throws ClassCastException here, before any
        // state is touched.
        ArrayList<LinkedTreeMap<String, Object>> heavySports = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (heavySports.size() != 0) {
            // Only a refresh discards old rows, and only once new rows have arrived, so a failed
            // or empty refresh keeps the current list on screen.
            if (isRefresh) {
                mHeavySportsDatas.clear();
            }
            mHeavySportsDatas.addAll(heavySports);
            adapter.notifyDataSetChanged();
        } else {
            // Reached on every empty result, whether it came from a refresh or a load-more.
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // The flag is reset only when refreshLayout is set; initView sets it before any gesture
        // can fire.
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
    public void onBallGamesSuccess(Object resultData) {

    }

    @Override
    public void onRugbySuccess(Object resultData) {

    }

    @Override
    public void onOtherProjecesSuccess(Object resultData) {

    }
}
