/*
 * Shows a vertical list of map records fetched through a MessagePresenter, with pull-to-refresh
 * and load-more. initView attaches this fragment as both listeners on the refresh layout, and
 * onLazyLoad then creates the backing list and adapter and sends the first request.
 * onPreparationSuccess is the only callback here that consumes data. It replaces the list after a
 * refresh or appends to it after a load-more, then ends the pending gesture according to the
 * isRefresh and isLoadMore flags. Load-more sends the current list size as the last argument, so
 * each request continues from the rows already shown.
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
import com.ixlevik.myapplication.adapter.AntidopingAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class AntidopingFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {

    private RefreshLayout refreshLayout = null;
    /**
     * The two flags are set by the gestures and cleared in onPreparationSuccess once the matching
     * finish call has been made, so a response knows whether to replace or to append.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;
    private RecyclerView mAntidopingRecyclerview;
    /**
     * The list is created in onLazyLoad and handed to the adapter, so it must exist before
     * onLoadMore or onPreparationSuccess runs.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mAntidopingData;

    private AntidopingAdapter mAntidopingAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_antidoping;
    }

    @Override
    protected void initView(View view) {
        mAntidopingRecyclerview = view.findViewById(R.id.antidoping_recyclerview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onLazyLoad() {
        // The same list is reused across repeated lazy loads and emptied each time, so a reload
        // starts from no rows.
        if (mAntidopingData == null) {
            mAntidopingData = new ArrayList<>();

        }
        mAntidopingData.clear();
        // The adapter is rebuilt around the emptied list before the request goes out, so a
        // response always has an adapter to notify.
        initAntioping();
        presenter.getCountList("237", "10", "4", "0", "0");
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        // A refresh asks again from offset "0". The old rows stay on screen until a non-empty
        // response clears them.
        presenter.getCountList("237", "10", "4", "0", "0");

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first += 1;
        // The offset is the number of rows already held. For example, with 6 rows loaded the
        // request ends with "6".
        presenter.getCountList("237", "10", "4", "0", mAntidopingData.size() + "");

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        // This is an unchecked cast that relies on the presenter delivering an ArrayList of
        // string-keyed maps.
        ArrayList<LinkedTreeMap<String, Object>> arrayList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty response leaves the list as it is, even during a refresh, and only shows the
        // "no more data" toast.
        if (arrayList.size() != 0) {
            if (isRefresh) {
                mAntidopingData.clear();
            }
            mAntidopingData.addAll(arrayList);
            mAntidopingAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        // Both gestures are finished whether or not rows arrived. Each flag is cleared only when a
        // refresh layout exists.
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
    public void onMessageSuccess(Object resultData) {

    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    private void initAntioping() {
        // Each lazy load builds a fresh adapter over the field list and attaches it with a
        // vertical, non-reversed layout manager.
        mAntidopingAdapter = new AntidopingAdapter(getContext());
        mAntidopingAdapter.setList(mAntidopingData);
        mAntidopingRecyclerview.setAdapter(mAntidopingAdapter);
        mAntidopingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

}
