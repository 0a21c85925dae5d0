/*
 * Shows a list of items and a headlines block in one RecyclerView, fed by two MessagePresenter
 * requests. onLazyLoad empties the item list, builds the adapter and fires both requests; item
 * replies land in onPreparationSuccess and headline replies in onNewsHeadlinesSuccess, which
 * rebuilds the adapter with both lists. Pull-to-refresh repeats both requests with isRefresh set,
 * so the next item reply replaces rather than appends, while load-more asks for items offset by
 * the current count. isRefresh and isLoadMore tell the item reply which spinner to stop.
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
import com.ixlevik.myapplication.adapter.PreparationsAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;
import com.ixlevik.myapplication.views.CustomScrollView;

import java.util.ArrayList;

public class PreparationsFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {

    private PreparationsAdapter mPreparationsadapter;

    private RecyclerView mPreparationsRecyclerview;

    /**
     * The list given to the adapter in initPreparations; item replies change it in place and then
     * notify the adapter.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mPreparationsData;
    /**
     * Null until the first headline reply, which replaces this reference with the reply's own
     * list.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mNewsHeadlinesData;


    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;
    private int count1 = 1;
    private CustomScrollView scrollView;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_preparations;

    }

    @Override
    protected void initView(View view) {
        mPreparationsRecyclerview = view.findViewById(R.id.preparations_recyclerview);
        mPreparationsRecyclerview.setHasFixedSize(true);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);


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
        // Created on the first lazy load and cleared on each one, so a repeated lazy load starts
        // from an empty list.
        if (mPreparationsData == null) {
            mPreparationsData = new ArrayList<>();
        }
        mPreparationsData.clear();
        // The adapter must exist before the requests go out: either reply may come first, and
        // onPreparationSuccess notifies it. The headline reply builds it again with the headlines.
        initPreparations();
        presenter.getInformationList("161", "10", "4", "0", "0");
        presenter.getNewsHeadlinesList("161,229,234", "1", "4", "4", "0");
    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        // The reply must be an ArrayList of maps; anything else throws ClassCastException here.
        ArrayList<LinkedTreeMap<String, Object>> data = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty reply keeps the current items and only shows the toast, so an empty refresh
        // does not wipe the list; the spinners below still stop.
        if (data.size() != 0) {
            if (isRefresh) {
                mPreparationsData.clear();
            }
            mPreparationsData.addAll(data);
            mPreparationsadapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // The flags are reset only when refreshLayout exists, so each flag affects just the next
        // item reply.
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
    public void onNewsHeadlinesSuccess(Object resultData) {
        if (mNewsHeadlinesData == null) {
            mNewsHeadlinesData = new ArrayList<>();
        }
        // Clearing empties the old list object before the field is pointed at the reply's list.
        mNewsHeadlinesData.clear();
        mNewsHeadlinesData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // Rebuilding the adapter is how the new headlines reach the view.
        initPreparations();  //初始化热点资讯
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sends the same requests as onLazyLoad; isRefresh makes the item reply replace the list.
        isRefresh = true;
        presenter.getInformationList("161", "10", "4", "0", "0");
        presenter.getNewsHeadlinesList("161,229,234", "1", "4", "4", "0");

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The offset is the number of items already held; for example, with 10 items the request
        // passes "10".
        presenter.getInformationList("161", "10", "4", "4", "" + mPreparationsData.size());

    }

    /**
     * Builds a new adapter over both current lists each call; setAdapter replaces any previous
     * one.
     */
    private void initPreparations() {
        mPreparationsadapter = new PreparationsAdapter(getContext());
        mPreparationsadapter.setList(mPreparationsData);
        mPreparationsadapter.setMlist(mNewsHeadlinesData);
        mPreparationsRecyclerview.setAdapter(mPreparationsadapter);
        mPreparationsadapter.notifyDataSetChanged();
        mPreparationsRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    }

    @Override
    public void onMessageSuccess(Object o) {

    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }


}
