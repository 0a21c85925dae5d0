/*
 * Shows items from MessagePresenter in a RecyclerView that supports pull-to-refresh and load-more.
 * initView finds the list view and registers the fragment as the refresh and load-more listener;
 * onLazyLoad, which must follow it, creates mGradenData, attaches a GradenAdapter and requests the
 * first page. Gestures set isRefresh or isLoadMore before resending the request.
 * onPreparationSuccess reads those flags to replace or append rows and to stop the right spinner.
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.GradenAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class GradenFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView mGradenRecyclerview;
    private GradenAdapter mGradenAdapter;
    /**
     * Backing list shared with the adapter; null until onLazyLoad, and onLoadMore reads its size.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mGradenData;
    private RefreshLayout refreshLayout = null;
    /**
     * True only between a pull-to-refresh and its response; makes that response clear the old rows
     * first.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_garden;
    }

    @Override
    protected void initView(View view) {
        mGradenRecyclerview = view.findViewById(R.id.graden_recyclerview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        // Registered through the plain OnLoadMoreListener interface, which this class implements.
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void onLazyLoad() {
        // Creates the list only once and empties it on each later lazy load.
        if (mGradenData==null){
            mGradenData = new ArrayList<>();
        }
        mGradenData.clear();
        initGraden();
        presenter.getCountList("212", "10", "4", "0", "0");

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

        // The cast requires a non-null ArrayList of maps; null would throw at size().
        ArrayList<LinkedTreeMap<String,Object>> resultList = (ArrayList<LinkedTreeMap<String,Object>>) resultData;
        // An empty page keeps the current rows, even on refresh, and shows a short toast instead.
        if (resultList.size()!=0){
            // On refresh the rows are replaced, so a 10-row answer leaves 10; on load-more the new
            // rows go after the existing ones.
            if (isRefresh){//下拉刷新 清空数据 再刷新
                mGradenData.clear();
            }
            mGradenData.addAll(resultList);
            mGradenAdapter.notifyDataSetChanged();

        }else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        // Both gestures are finished whether or not rows arrived, so the header or footer never
        // stays spinning after a response.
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // Sends the current row count as the last argument, e.g. "16" with 16 rows, so the request
        // continues after what is shown.
        presenter.getCountList("212", "10", "4", "0", mGradenData.size()+"");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        isRefresh = true;
        first = 0;
        // Restarts from "0"; the list is cleared only when the non-empty answer comes back.
        presenter.getCountList("212", "10", "4", "0", "0");

    }

    private void initGraden() {
        mGradenAdapter = new GradenAdapter(getContext());
        // The adapter is handed mGradenData, and each later change to that list is followed by
        // notifyDataSetChanged.
        mGradenAdapter.setList(mGradenData);
        mGradenRecyclerview.setAdapter(mGradenAdapter);
        mGradenRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }
}
