/*
 * Lists video records from InformationPresenter in a RecyclerView through VolunteerVideoAdapter,
 * with pull-to-refresh and load-more. initView finds the views and registers the listeners.
 * onLazyLoad creates the shared list, binds the adapter and asks for the first page.
 * onParalympicVideoSuccess is the only InformationView callback that handles data. It appends to
 * or replaces mVideoDatas based on the isRefresh and isLoadMore flags, then stops the matching
 * spinner.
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
import com.ixlevik.myapplication.adapter.VolunteerVideoAdapter;
import com.ixlevik.myapplication.mvp.persenter.InformationPresenter;
import com.ixlevik.myapplication.mvp.view.InformationView;

import java.util.ArrayList;

/**
 * 残奥视频页面
 */
public class ParalympicVideoFragment extends BaseMvpFragment<InformationPresenter> implements InformationView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rl_video;
    private VolunteerVideoAdapter adapter;
    private RefreshLayout refreshLayout = null;
    /**
     * Created on the first lazy load and handed to the adapter, which keeps this same instance.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mVideoDatas = null;
    /**
     * Set by onRefresh and reset in onParalympicVideoSuccess once the header spinner is finished.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter(this);
    }

    @Override
    protected void initView(View view) {
        rl_video = (RecyclerView) view.findViewById(R.id.rl_paralympics_video);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_paralympic_video;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onLazyLoad() {
        if (mVideoDatas == null) {
            mVideoDatas = new ArrayList<>();
        }
        // Each lazy load starts from an empty list, so earlier pages are not repeated.
        mVideoDatas.clear();
        // The adapter must exist before the request below, because the reply calls
        // notifyDataSetChanged on it.
        initVideo();
        // The third argument is the one that changes: "0" here and on refresh, the current item
        // count on load-more.
        presenter.getParalympicVideoList("217", "1", "0", "6");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void onParalympicVideoSuccess(Object resultData) {
        // An unchecked cast; a reply of any other type throws ClassCastException.
        ArrayList<LinkedTreeMap<String, Object>> results = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty reply keeps the current rows and shows the short "no more data for now" toast.
        if (results.size() != 0) {
            if (isRefresh) {
                mVideoDatas.clear();
            }
            mVideoDatas.addAll(results);
            adapter.notifyDataSetChanged();

        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Runs whether or not rows arrived, so a spinner never stays open after a reply; each flag
        // is reset only after its own finish call.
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
    public void onParalympicNewsSuccess(Object resultData) {

    }

    @Override
    public void onCanyunDynamicSuccess(Object resultData) {

    }

    @Override
    public void onTheoDynamicSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only this flag makes the next reply clear the list before adding rows.
        isRefresh = true;
        presenter.getParalympicVideoList("217", "1", "0", "6");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // With 12 videos loaded, the request sends "12", and the reply is appended after them
        // because isRefresh is still false.
        presenter.getParalympicVideoList("217", "1", mVideoDatas.size() + "", "6");
    }

    /**
     * Binds the adapter to mVideoDatas, so the list must already exist; onLazyLoad creates it
     * first.
     */
    public void initVideo() {
        adapter = new VolunteerVideoAdapter(getContext());
        adapter.setList(mVideoDatas);
        rl_video.setAdapter(adapter);
        rl_video.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
    }
}
