/*
 * Shows a paged list with pull-to-refresh, drawn by ElegantAdapter and loaded through
 * MessagePresenter's getCountList. onLazyLoad empties mElegantData and binds it to a new adapter
 * through initElegant before requesting offset zero. onRefresh sends the same request, and
 * onLoadMore starts from the current list size. All replies come back to onPreparationSuccess,
 * which replaces the list after a refresh or appends to it after a load-more. It then stops the
 * matching animation.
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.ElegantAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

/**
 * OnRefreshLoadMoreListener covers both gestures, so the same instance is passed to both setters
 * in initView.
 */
public class ElegantFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnRefreshLoadMoreListener {

    private ElegantAdapter mElegantAdapter;
    private RecyclerView mElegantRecyclerview;
    /**
     * Shared by reference with the adapter and filled only by onPreparationSuccess.
     */
    private ArrayList<LinkedTreeMap<String,Object>> mElegantData;

    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_elegant;
    }
    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Looked up here, but it only gets its adapter in initElegant during onLazyLoad.
        mElegantRecyclerview = rootView.findViewById(R.id.elegant_recyclerview);

    }

    @Override
    protected void onLazyLoad() {
        if (mElegantData == null) {
            mElegantData = new ArrayList<>();
        }
        mElegantData.clear();
        // Must come after the clear and before the request, so the reply finds an adapter to
        // notify.
        initElegant();

        presenter.getCountList("236", "10", "4", "0", "0");
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getCountList("236", "10", "4", "0", "0");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // For example, with 6 items shown the next request starts at 6.
        presenter.getCountList("236", "10", "4", "0", String.valueOf(mElegantData.size()));
    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        // The cast expects the presenter to deliver each item in Gson's generic map form.
        ArrayList<LinkedTreeMap<String,Object>> dataList = (ArrayList<LinkedTreeMap<String,Object>>) resultData;
        // An empty reply only shows a toast and leaves the current items in place, even after a
        // refresh.
        if (dataList.size() != 0) {
            if (isRefresh) {
                mElegantData.clear();
            }
            mElegantData.addAll(dataList);
            mElegantAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Sits outside the size check, so the animation stops whether or not the page had items.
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

    /**
     * Binds the list to a new adapter; calling it again replaces the adapter but keeps the same
     * list object.
     */
    private void initElegant() {
        mElegantAdapter = new ElegantAdapter(getContext());
        mElegantAdapter.setList(mElegantData);
        mElegantRecyclerview.setAdapter(mElegantAdapter);
        mElegantRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onMessageSuccess(Object o) {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }
}
