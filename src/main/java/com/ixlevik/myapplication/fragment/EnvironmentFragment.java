/*
 * Shows a vertical list of items fetched through MessagePresenter, with pull-to-refresh and
 * load-more. initView wires the refresh layout and finds the RecyclerView, and onLazyLoad later
 * builds the backing list and adapter and requests the first page, so it depends on initView
 * having run first. onRefresh and onLoadMore each set a flag and send the same request again.
 * onPreparationSuccess merges the result into mEnvironmentData, redraws, and stops whichever
 * gesture the flags name.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ixlevik.myapplication.adapter.EnvironmentAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class EnvironmentFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnRefreshLoadMoreListener {

    private RecyclerView mEnvironmentRecyclerview;
    /**
     * Backing list for the adapter; it stays null until onLazyLoad creates it, so onLazyLoad must
     * run before onLoadMore reads its size.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mEnvironmentData;
    private EnvironmentAdapter mEnvironmentAdapter;
    private RefreshLayout refreshLayout = null;
    /**
     * Set by onRefresh and cleared in onPreparationSuccess; it decides both whether old rows are
     * dropped and whether finishRefresh is called.
     */
    private boolean isRefresh = false;
    /**
     * Set by onLoadMore and cleared in onPreparationSuccess once finishLoadMore has been called.
     */
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_environment;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // The fragment receives both gestures; the layout keeps showing its header or footer until
        // finishRefresh or finishLoadMore is called.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mEnvironmentRecyclerview = view.findViewById(R.id.environment_recyclerview);

    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onNewsHeadlinesSuccess(@Nullable Object resultData) {

    }

    @Override
    public void onPreparationSuccess(@Nullable Object resultData) {
        // Requires resultData to be a non-null ArrayList of maps; null would throw a
        // NullPointerException at size().
        ArrayList<LinkedTreeMap<String, Object>> resultList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page changes no rows, even during a refresh, and only shows a short toast; the
        // spinners are still stopped below.
        if (resultList.size() != 0) {
            // Clearing only on refresh keeps earlier pages during load-more, so a refresh that
            // returns 10 rows leaves exactly those 10.
            if (isRefresh) {//下拉刷新 清空数据 再刷新
                mEnvironmentData.clear();
            }
            mEnvironmentData.addAll(resultList);
            mEnvironmentAdapter.notifyDataSetChanged();

        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Resetting each flag after its gesture ends makes the next response a plain append unless
        // a new gesture sets it again.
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
    public void onMyLikeEventsSuccess(@Nullable Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(@Nullable Object resultData) {

    }

    @Override
    public void onMessageSuccess(@Nullable Object o) {

    }

    @Override
    protected void onLazyLoad() {

        // Reuses the same list object across repeated lazy loads, then clears it so each load
        // starts from an empty list.
        if (mEnvironmentData == null) {
            mEnvironmentData = new ArrayList<>();
        }
        mEnvironmentData.clear();
        // The adapter is rebuilt and attached before the request goes out, so the response has a
        // list and adapter to fill.
        initEnvironment();
        presenter.getCountList("231", "10", "4", "0", "0");

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        isRefresh = true;
        first = 0;
        // Repeats the first-load request with a last argument of "0"; old rows are dropped only
        // when a non-empty response arrives.
        presenter.getCountList("231", "10", "4", "0", "0");

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // The last argument is the number of rows already held, so with 12 rows shown it sends
        // "12" and the next page follows them.
        presenter.getCountList("231", "10", "4", "0", mEnvironmentData.size() + "");
    }

    private void initEnvironment() {
        mEnvironmentAdapter = new EnvironmentAdapter(getContext());
        mEnvironmentAdapter.setList(mEnvironmentData);
        mEnvironmentRecyclerview.setAdapter(mEnvironmentAdapter);
        mEnvironmentRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }
}
