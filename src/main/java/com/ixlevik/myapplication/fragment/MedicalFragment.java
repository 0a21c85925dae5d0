/*
 * Lists medical entries in a RecyclerView with pull-to-refresh and load-more through a
 * MessagePresenter. onLazyLoad resets mMedicalData and binds a MedicalAdapter to it via
 * initMedical, then calls getCountList with offset "0". onRefresh repeats that call, and
 * onLoadMore sends the current item count instead. onPreparationSuccess merges results into
 * mMedicalData, redraws, and closes the open spinner. isRefresh and isLoadMore record which
 * gesture started the request.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.MedicalAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class MedicalFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshLoadMoreListener, OnRefreshListener {
    private RecyclerView mMedicalRecyclerview;
    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0, count = 6;
    /**
     * Handed to mMedicalAdapter through setList, so it must be changed in place for the list on
     * screen to change.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mMedicalData;
    private MedicalAdapter mMedicalAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_medical;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        // Accepts this because OnRefreshLoadMoreListener extends OnLoadMoreListener.
        refreshLayout.setOnLoadMoreListener(this);
        mMedicalRecyclerview = view.findViewById(R.id.medical_recyclerview);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onLazyLoad() {
        if (mMedicalData == null) {
            mMedicalData = new ArrayList<>();
        }
        // Clearing here makes the initial load start from an empty list even if the fragment
        // loaded before.
        mMedicalData.clear();
        // initMedical needs mMedicalData to exist, which the lines above ensure, and
        // mMedicalRecyclerview, which initView sets.
        initMedical();
        presenter.getCountList("243", "10", "4", "0", "0");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh =true;
        first =0;
        presenter.getCountList("243", "10", "4", "0", "0");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore =true;
        first ++;
        // Paging follows the list size, not first; with 15 items held this sends "15".
        presenter.getCountList("243", "10", "4", "0", mMedicalData.size() + "");
    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        // The cast assumes resultData is an ArrayList; any other type throws ClassCastException
        // here.
        ArrayList<LinkedTreeMap<String, Object>> newsHeadlines = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (newsHeadlines.size() != 0) {
            // Only a non-empty refresh replaces the list. An empty result shows a short toast and
            // leaves the old items.
            if (isRefresh) {
                mMedicalData.clear();
            }
            mMedicalData.addAll(newsHeadlines);
            mMedicalAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Each flag is cleared right after its spinner is finished, so a later response does not
        // close a spinner it did not start.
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
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onMessageSuccess(Object msg) {

    }

    /**
     * Builds a new adapter on each call and binds it to the current mMedicalData with a vertical,
     * non-reversed LinearLayoutManager.
     */
    private void initMedical() {
        mMedicalAdapter = new MedicalAdapter(getContext());
        mMedicalAdapter.setList(mMedicalData);
        mMedicalRecyclerview.setAdapter(mMedicalAdapter);
        mMedicalRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }
}
