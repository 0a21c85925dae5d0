/*
 * Shows a paged list for category "275" from MessagePresenter.getCountList in a RecyclerView with
 * pull-to-refresh and load-more. onLazyLoad empties the list, builds the adapter inline and
 * requests the first page; replies are handled in onPreparationSuccess. Refresh asks again from
 * offset 0 with isRefresh set so the reply replaces the list, while load-more asks from the
 * current size so the reply is appended. isRefresh and isLoadMore tell the reply which spinner to
 * stop.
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

public class QuanyunVillageFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {

    /**
     * The list the adapter shows; replies change it in place and then notify the adapter.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mQuanyunDatas;
    private NewAdapter adapter;
    private RecyclerView rl_quanyun_village;

    private RefreshLayout refreshLayout = null;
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
        return R.layout.fragment_quanyun_village;
    }

    @Override
    protected void initView(View view) {
        rl_quanyun_village = view.findViewById(R.id.rl_quanyun_village);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onLazyLoad() {
        if (mQuanyunDatas == null) {
            mQuanyunDatas = new ArrayList<>();
        }
        // Cleared on each lazy load so a repeat starts empty; the adapter is built before the
        // request because the reply notifies it.
        mQuanyunDatas.clear();
        adapter = new NewAdapter(getContext());
        adapter.setList(mQuanyunDatas);
        rl_quanyun_village.setAdapter(adapter);
        rl_quanyun_village.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        presenter.getCountList("275", "10", "4", "0", "" + 0);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // The offset is the current list size, not first; with 10 items held the request passes
        // "10".
        presenter.getCountList("275", "10", "4", "0", "" + mQuanyunDatas.size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        // Refresh restarts at offset "0", and isRefresh makes the reply replace the list.
        presenter.getCountList("275", "10", "4", "0", "0");
    }

    @Override
    public void onMessageSuccess(Object o) {

    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        // The reply must be an ArrayList of maps; anything else throws ClassCastException here.
        ArrayList<LinkedTreeMap<String, Object>>data= (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty reply leaves the items untouched and shows the toast, so an empty refresh keeps
        // the old list.
        if (data.size() != 0) {
            if (isRefresh) {
                mQuanyunDatas.clear();
            }
            mQuanyunDatas.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Each flag is cleared only when refreshLayout exists, after its spinner has been stopped.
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

    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }
}
