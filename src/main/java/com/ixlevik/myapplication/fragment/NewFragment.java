/*
 * A paged news list inside a SmartRefreshLayout, loaded in pages from presenter.getCountList.
 * onLazyLoad empties the shared list, binds a new adapter to it and requests offset 0.
 * Pull-to-refresh clears the list and requests offset 0 again. Load-more requests from an offset
 * equal to the current row count. Rows handed to onPreparationSuccess are appended in place. The
 * isRefresh and isLoadMore flags tell that callback whether to clear first and which animation to
 * finish.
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.NewAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class NewFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshLoadMoreListener, OnRefreshListener {
    private RecyclerView mNewRecyclerview;
    private NewAdapter mNewAdapter;
    /**
     * The same list object is given to the adapter and then mutated in place; each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mNewData;
    private RefreshLayout refreshLayout = null;
    /**
     * Set by the refresh and load-more gestures and cleared in onPreparationSuccess once the
     * matching animation is finished.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_new;
    }

    @Override
    protected void initView(View inflate) {
        refreshLayout = (RefreshLayout) inflate.findViewById(R.id.refreshLayout);//SmartRefreshLayout.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mNewRecyclerview = inflate.findViewById(R.id.new_recyclerview);
    }

    @Override
    protected void onLazyLoad() {
        if (mNewData == null) {
            mNewData = new ArrayList<>();
        }
        mNewData.clear();
        // The adapter must exist before the request is sent, because onPreparationSuccess calls
        // notifyDataSetChanged on it.
        initNew();
        presenter.getCountList("234", "10", "4", "0", "0");
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }


    @Override
    public void onMyLikeEventsSuccess(Object resultData) {
    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        ArrayList<LinkedTreeMap<String, Object>> dataList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page only shows a "no more data" toast and leaves the rows unchanged. Even
        // then, the pending refresh or load-more animation is still finished below.
        if (dataList.size() != 0) {
            // A refresh clears again here, so rows added between the gesture and the reply do not
            // stay above the new first page.
            if (isRefresh) {
                mNewData.clear();
            }
            mNewData.addAll(dataList);
            mNewAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        if (isRefresh) {
            // A flag is reset only when refreshLayout is non-null. Without the layout, the flag
            // stays set for the next result.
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
    public void onNewsHeadlinesSuccess(Object resultData) {
    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // The offset is the number of rows already shown. For example, after 20 rows the request
        // starts at "20", so pages follow each other without overlap.
        presenter.getCountList("234", "10", "4", "0", mNewData.size() + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        // Clearing before the request empties the list on screen while the refresh is pending.
        mNewData.clear();
        mNewAdapter.notifyDataSetChanged();
        presenter.getCountList("234", "10", "4", "0", "0");
    }

    /**
     * 初始化adapter
     */
    private void initNew() {
        // Each call builds a new adapter over mNewData and replaces the one on the RecyclerView.
        mNewAdapter = new NewAdapter(getContext());
        mNewAdapter.setList(mNewData);
        mNewRecyclerview.setAdapter(mNewAdapter);
        mNewRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }
}
