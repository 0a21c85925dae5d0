/*
 * Shows news rows and a headline block in one RecyclerView through PreparationsAdapter, both
 * loaded through InformationPresenter. onLazyLoad binds an adapter to mNewsDatas and then sends
 * two requests. A news reply appends to mNewsDatas, or replaces its contents after a refresh. A
 * headlines reply swaps in a new list and rebuilds the adapter with both lists. A refresh repeats
 * both requests, while load-more asks only for further news. The other InformationView callbacks
 * do nothing.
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
import com.ixlevik.myapplication.mvp.persenter.InformationPresenter;
import com.ixlevik.myapplication.mvp.view.InformationView;

import java.util.ArrayList;

public class ParalympicNewsFragment extends BaseMvpFragment<InformationPresenter> implements InformationView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rl_news;
    private PreparationsAdapter mPreparationsadapter;
    private RefreshLayout refreshLayout = null;
    /**
     * This one instance is handed to every PreparationsAdapter built here, so replies that change
     * it reach whichever adapter is current.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mNewsDatas = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    /**
     * Replaced as a whole by each headlines reply, never merged.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mNewsHeadlinesData;

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter(this);
    }

    @Override
    protected void initView(View view) {
        rl_news = (RecyclerView) view.findViewById(R.id.rl_news);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_paralympic_news;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onLazyLoad() {
        if (mNewsDatas == null) {
            mNewsDatas = new ArrayList<>();
        }
        // A repeated lazy load starts the news from an empty list.
        mNewsDatas.clear();
        //加载新闻页面
        initNews();
        // The third argument is the one that changes: "0" here and on refresh, the current news
        // count on load-more.
        presenter.getParalympicNewsList("215", "1", "0" , "6");
        // Its reply goes to onNewsHeadlinesSuccess, which rebuilds the adapter with the headlines
        // added.
        presenter.getNewsHeadlinesList("215,216,217,218,219,220,221,232,277,278,279", "1", "7", "4", "0");
    }

    @Override
    public void onParalympicVideoSuccess(Object resultData) {

    }

    @Override
    public void onParalympicNewsSuccess(Object resultData) {
        // An unchecked cast; a reply of any other type throws ClassCastException.
        ArrayList<LinkedTreeMap<String, Object>> results = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty reply keeps the current rows and shows the "no more data for now" toast.
        if (results.size() != 0) {
            if (isRefresh) {
                mNewsDatas.clear();
            }
            mNewsDatas.addAll(results);
            mPreparationsadapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Only this news reply stops the spinners; the headlines reply never finishes the refresh.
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
    public void onCanyunDynamicSuccess(Object resultData) {

    }

    @Override
    public void onTheoDynamicSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {
        if (mNewsHeadlinesData == null) {
            mNewsHeadlinesData = new ArrayList<>();
        }
        mNewsHeadlinesData.clear();
        // The field now points at the reply list itself, so the clear above empties only the
        // previous list.
        mNewsHeadlinesData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // Rebuilds the adapter so it has the new headlines together with the current news list.
        initPreparations();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh sets only this flag; the news reply then clears and refills mNewsDatas, and the
        // headlines reply rebuilds the adapter.
        isRefresh = true;
        presenter.getParalympicNewsList("215", "1", "0" , "6");
        presenter.getNewsHeadlinesList("215,216,217,218,219,220,221,232,277,278,279", "1", "7", "4", "0");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // With 6 news items held, the request sends "6", so the reply is added after them.
        presenter.getParalympicNewsList("215", "1", mNewsDatas.size() + "" , "6");
    }

    /**
     * Binds an adapter with news only; it must run before any news reply, because
     * onParalympicNewsSuccess calls notifyDataSetChanged on mPreparationsadapter.
     */
    public void initNews() {
        mPreparationsadapter = new PreparationsAdapter(getContext());
        mPreparationsadapter.setList(mNewsDatas);
        rl_news.setAdapter(mPreparationsadapter);
        rl_news.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Replaces the adapter with one that holds both lists; because it is given the same
     * mNewsDatas, later news replies still reach it through mPreparationsadapter.
     */
    private void initPreparations() {
        mPreparationsadapter = new PreparationsAdapter(getContext());
        mPreparationsadapter.setList(mNewsDatas);
        mPreparationsadapter.setMlist(mNewsHeadlinesData);
        rl_news.setAdapter(mPreparationsadapter);
        mPreparationsadapter.notifyDataSetChanged();
        rl_news.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
    }
}
