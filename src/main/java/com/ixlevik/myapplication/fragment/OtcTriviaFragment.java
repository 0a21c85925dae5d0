/*
 * Shows a vertical list of map records fetched through MessagePresenter, with pull-to-refresh and
 * load-more on a RefreshLayout. initView finds the views and registers this fragment as both
 * listeners. onLazyLoad then binds an adapter to mOtcTriviaData and requests the first page, so
 * initView must run before it. The first load, a refresh and a load-more all come back through
 * onPreparationSuccess, where the isRefresh and isLoadMore flags decide whether the list is
 * replaced or extended and which spinner stops. The adapter holds the same list instance, so
 * changing the list and then calling notifyDataSetChanged is how the screen updates.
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

public class OtcTriviaFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {
    private RefreshLayout refreshLayout = null;
    /**
     * Set by onRefresh and cleared in onPreparationSuccess; it tells the callback to drop the old
     * items before adding the new ones.
     */
    private boolean isRefresh = false;
    /**
     * Set by onLoadMore and cleared in onPreparationSuccess, so the footer spinner is finished
     * only after a load-more request.
     */
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;
    private NewAdapter adapter;
    /**
     * The adapter holds this same list through setList; it is created on the first lazy load.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mOtcTriviaData;
    private RecyclerView rl_otc_trivia;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initView(View view) {
        rl_otc_trivia = (RecyclerView) view.findViewById(R.id.rl_otc_trivia);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_otc_trivia;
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
        if (mOtcTriviaData == null) {
            mOtcTriviaData = new ArrayList<>();
        }
        // A repeated lazy load starts from an empty list, so earlier pages are not shown twice.
        mOtcTriviaData.clear();
        adapter = new NewAdapter(getContext());
        adapter.setList(mOtcTriviaData);
        rl_otc_trivia.setAdapter(adapter);
        rl_otc_trivia.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // The last argument is the only one that changes between requests: "0" here and on
        // refresh, the current item count on load-more.
        presenter.getCountList("272", "10", "4", "0", "0");
    }

    @Override
    public void onMessageSuccess(Object o) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first = first + 1;
        // Sends the number of items already held, so with 10 rows loaded the request carries "10"
        // and the results are appended after them.
        presenter.getCountList("272", "10", "4", "0", mOtcTriviaData.size() + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getCountList("272", "10", "4", "0", "0");
    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        // An unchecked cast, so any other result type throws ClassCastException here.
        ArrayList<LinkedTreeMap<String, Object>> results = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty result leaves the list as it is and shows the short "no more data for now"
        // toast instead.
        if (results.size() != 0) {
            if (isRefresh) {
                mOtcTriviaData.clear();
            }
            mOtcTriviaData.addAll(results);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Both finish steps run whether or not rows arrived, so the spinner also stops on an empty
        // page; the null checks cover a callback that arrives before initView.
        if (isRefresh && refreshLayout != null) {
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
        if (isLoadMore && refreshLayout != null) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
    }

}
