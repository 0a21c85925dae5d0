/*
 * Shows a paged list of dynamic entries that supports pull-to-refresh and is fetched through
 * InformationPresenter. onLazyLoad empties mCanyunDatas, binds it to a NewAdapter and requests the
 * first page of six. onRefresh asks for offset zero again, and onLoadMore asks for six more
 * starting at the current list size. Every reply lands in onCanyunDynamicSuccess, where the
 * isRefresh and isLoadMore flags decide whether to replace or append and which animation to stop.
 * The adapter holds the same list object that the callback fills, so notifyDataSetChanged is
 * enough to redraw.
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
import com.ixlevik.myapplication.mvp.persenter.InformationPresenter;
import com.ixlevik.myapplication.mvp.view.InformationView;

import java.util.ArrayList;

public class CanyunDynamicFragment extends BaseMvpFragment<InformationPresenter> implements InformationView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rl_canyun;
    private NewAdapter adapter;
    private RefreshLayout refreshLayout = null;
    /**
     * Shared by reference with the adapter; onLazyLoad must create it before any load-more,
     * because onLoadMore reads its size.
     */
    private ArrayList<LinkedTreeMap<String,Object>> mCanyunDatas = null;
    /**
     * Set by onRefresh and cleared only once a reply is handled, so that reply replaces the list
     * instead of appending to it.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_canyun;
    }
    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void initView(View rootView) {
        rl_canyun = rootView.findViewById(R.id.rl_canyun);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));


        // The same layout drives both gestures, and this fragment receives both callbacks.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);


    }

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter(this);
    }

    @Override
    protected void onLazyLoad() {

        // The list object is reused, not replaced, so an adapter already holding it stays in step.
        if (mCanyunDatas == null) {
            mCanyunDatas = new ArrayList<>();
        }
        mCanyunDatas.clear();
        initCanyun();
        // Offset 0 and page size 6 are passed as strings.
        presenter.getCanyunDynamicList("278", "1", String.valueOf(0), String.valueOf(6));
    }

    @Override
    public void onCanyunDynamicSuccess(Object resultData) {
        // The cast expects the presenter to deliver each item in Gson's generic map form.
        ArrayList<LinkedTreeMap<String,Object>> dataList = (ArrayList<LinkedTreeMap<String,Object>>) resultData;
        // An empty page leaves the list as it is and only shows a short toast, so a refresh that
        // returns nothing keeps the old items on screen.
        if (dataList.size() != 0) {
            if (isRefresh) {
                mCanyunDatas.clear();
            }
            mCanyunDatas.addAll(dataList);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Both finish steps sit outside the size check, so the header or footer stops spinning
        // even when the page is empty.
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
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        presenter.getCanyunDynamicList("278", "1", String.valueOf(0), String.valueOf(6));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The offset is the number of items already held; after two pages of six it asks for
        // offset 12, size 6.
        presenter.getCanyunDynamicList("278", "1", String.valueOf(mCanyunDatas.size()), String.valueOf(6));
    }

    public void initCanyun() {
        // The adapter is given mCanyunDatas itself, which later additions and notifyDataSetChanged
        // rely on.
        adapter = new NewAdapter(getContext());
        adapter.setList(mCanyunDatas);
        rl_canyun.setAdapter(adapter);
        rl_canyun.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onParalympicNewsSuccess(Object resultData) {

    }

    @Override
    public void onTheoDynamicSuccess(Object resultData) {

    }

    @Override
    public void onParalympicVideoSuccess(Object resultData) {

    }
}
