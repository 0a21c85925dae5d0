/*
 * Shows a paged list with pull-to-refresh, fetched through MessagePresenter's getCountList and
 * drawn by NewAdapter. onLazyLoad empties mCrowdCompetitionData, binds it to a new adapter and
 * asks for offset zero. onRefresh repeats that request, and onLoadMore asks for more starting at
 * the current list size. Every reply arrives in onPreparationSuccess, where the isRefresh and
 * isLoadMore flags choose between replacing and appending and tell it which animation to stop. The
 * adapter holds the same list object that the callback fills.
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
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class CrowdCompetitionFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rl_crowd;
    /**
     * Created once and afterwards only cleared or appended to, so the adapter keeps a live
     * reference to it.
     */
    private ArrayList<LinkedTreeMap<String,Object>> mCrowdCompetitionData;
    private NewAdapter adapter;

    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_crowd_competition;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }


    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void initView(View rootView) {
        rl_crowd = rootView.findViewById(R.id.rl_crowd_competition);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void onLazyLoad() {
        if (mCrowdCompetitionData == null) {
            mCrowdCompetitionData = new ArrayList<>();
        }
        mCrowdCompetitionData.clear();
        // The adapter is bound before the request is sent, so onPreparationSuccess always has an
        // adapter to notify.
        adapter = new NewAdapter(getContext());
        adapter.setList(mCrowdCompetitionData);
        rl_crowd.setAdapter(adapter);
        rl_crowd.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The five string arguments go to the presenter unchanged; between calls only the last one
        // varies, as the start offset.
        presenter.getCountList("241", "10", "4", "0", "0");
    }



    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // The offset equals the count already shown; with 10 items held, the next request starts
        // at 10.
        presenter.getCountList("241", "10", "4", "0", String.valueOf(mCrowdCompetitionData.size()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getCountList("241", "10", "4", "0", "0");
    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        // The cast expects the presenter to deliver each item in Gson's generic map form.
        ArrayList<LinkedTreeMap<String,Object>> dataList = (ArrayList<LinkedTreeMap<String,Object>>) resultData;
        // An empty reply keeps the current items and shows a toast, so a refresh that returns
        // nothing leaves the old list visible.
        if (dataList.size() != 0) {
            if (isRefresh) {
                mCrowdCompetitionData.clear();
            }
            mCrowdCompetitionData.addAll(dataList);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Runs whether or not the page had items, so the matching header or footer animation stops
        // once a reply arrives.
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
