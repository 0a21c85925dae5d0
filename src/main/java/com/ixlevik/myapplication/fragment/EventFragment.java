/*
 * Shows a list of items from MessagePresenter in a RecyclerView with pull-to-refresh and
 * load-more. initView must run before onLazyLoad, which creates mEventData, attaches a fresh
 * EventAdapter and requests the first page. Each gesture sets a flag and resends the request.
 * onPreparationSuccess reads those flags to decide whether to replace or append rows and which
 * spinner to stop.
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
import com.ixlevik.myapplication.adapter.EventAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class EventFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView mEventRecyclerview;
    private EventAdapter mEventAdapter;
    /**
     * Null until onLazyLoad; onLoadMore and onPreparationSuccess both assume it exists.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mEventData;
    private RefreshLayout refreshLayout = null;
    /**
     * True between onRefresh and the next response; makes that response replace the rows rather
     * than add to them.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    protected void initView(View view) {
        mEventRecyclerview = view.findViewById(R.id.event_recyclerview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void onLazyLoad() {
        // Keeps the same list instance on later lazy loads and empties it so the adapter starts
        // from nothing.
        if (mEventData==null){
            mEventData = new ArrayList<>();
        }
        mEventData.clear();
        initEvent();
        presenter.getCountList("226", "10", "4", "0", "0");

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
    public void onMyLikeEventsSuccess(@Nullable Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(@Nullable Object resultData) {

    }

    @Override
    public void onMessageSuccess(@Nullable Object o) {

    }

    @Override
    public void onPreparationSuccess(@Nullable Object resultData) {

        // The cast requires a non-null ArrayList; null would fail at size() with a
        // NullPointerException.
        ArrayList<LinkedTreeMap<String,Object>> resultList = (ArrayList<LinkedTreeMap<String,Object>>) resultData;
        // A non-empty page is merged; an empty one leaves all rows as they are, even on refresh,
        // and only shows a short toast.
        if (resultList.size()!=0){
            // On refresh the old rows go first, so a 10-row answer leaves 10 rows; on load-more
            // the new rows are added after the current ones.
            if (isRefresh){//下拉刷新 清空数据 再刷新
                mEventData.clear();
            }
            mEventData.addAll(resultList);
            mEventAdapter.notifyDataSetChanged();

        }else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        // Both spinners are stopped here whether or not rows were added, so an empty page still
        // ends the gesture.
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // Sends the current row count as the last argument, e.g. 20 rows gives "20", so the
        // request continues after the rows already shown.
        presenter.getCountList("226", "10", "4", "0", mEventData.size()+"");
        // Redraws with the rows already held; the new page is added later in onPreparationSuccess.
        mEventAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        isRefresh = true;
        first = 0;
        // Restarts from "0"; the existing rows stay visible until a non-empty response clears and
        // replaces them.
        presenter.getCountList("226", "10", "4", "0", "0");

    }

    private void initEvent() {
        mEventAdapter = new EventAdapter(getContext());
        // The adapter is given mEventData, and each later change to that list is followed by
        // notifyDataSetChanged.
        mEventAdapter.setList(mEventData);
        mEventRecyclerview.setAdapter(mEventAdapter);
        mEventRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }


}
