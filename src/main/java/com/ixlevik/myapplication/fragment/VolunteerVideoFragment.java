/*
 * Shows volunteer videos in a list with pull-to-refresh and load-more, requested through
 * MessagePresenter.getCountList. Every request sends the same fixed values except the last one,
 * which is 0 for the first load and for a refresh, and the current item count for load-more, so it
 * acts as an offset. The list is filled in onPreparationSuccess, where the isRefresh and
 * isLoadMore flags, set just before each request, decide whether the old items are cleared and
 * which spinner is stopped. The adapter is only created in onLazyLoad, so that must run before any
 * reply is handled.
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
import com.ixlevik.myapplication.adapter.VolunteerVideoAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class VolunteerVideoFragment extends BaseMvpFragment<MessagePresenter> implements MessageView , OnRefreshListener, OnRefreshLoadMoreListener
{

    private RecyclerView mVolunteerViedeoRcecyclerview;
    private VolunteerVideoAdapter mVolunteerVideoAdapter;
    private ArrayList<LinkedTreeMap<String, Object>> mVolunteerVideoData;

    private RefreshLayout refreshLayout = null;

    /**
     * Set just before a request and cleared when its reply stops the matching spinner; the first
     * load sets neither flag.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private int first = 0;
    private int count = 6;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_volunteervideo;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }


    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mVolunteerViedeoRcecyclerview = view.findViewById(R.id.volunteervideo_recyclerview);
    }

    @Override
    protected void onLazyLoad() {
        // The list is cleared before the adapter is rebuilt, so a repeated lazy load starts from
        // an empty list.
        if (mVolunteerVideoData == null) {
            mVolunteerVideoData = new ArrayList<LinkedTreeMap<String, Object>>();
        }
        mVolunteerVideoData.clear();
        initVolunteerVideo();
        presenter.getCountList(235+ "", 10 + "", 4 + "",0 + "",0 + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        // Sends offset 0; the old items stay on screen until the reply clears them.
        presenter.getCountList(235 + "", 10 + "", 4 + "",0 + "",0 + "");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first += 1;
        // The offset is the number of items already held; for example, holding 12 items sends
        // "12".
        presenter.getCountList(235 + "", 10 + "", 4 + "",0 + "",mVolunteerVideoData.size()+"");
    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onMessageSuccess(Object result) {

    }

    @Override
    public void onPreparationSuccess(Object resultData) {
        ArrayList<LinkedTreeMap<String, Object>> list = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty reply leaves the list untouched even during a refresh, so the old items stay
        // and only the toast reports that there is no more data.
        if (list.size() != 0) {
            if (isRefresh) {
                mVolunteerVideoData.clear();
            }
            mVolunteerVideoData.addAll(list);
            mVolunteerVideoAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        // Each flag is cleared only when its spinner is finished; a reply with neither flag set,
        // as on the first load, simply appends its items.
        if (isRefresh)
        {
            if (refreshLayout != null)
            {
                refreshLayout.finishRefresh();
                isRefresh = false;
            }
        }
        if (isLoadMore)
        {
            if (refreshLayout != null)
            {
                refreshLayout.finishLoadMore();
                isLoadMore = false;
            }
        }
    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }

    /**
     * 初始化志愿者视频列表
     */
    private void initVolunteerVideo() {
        // Rebuilt on every lazy load and given mVolunteerVideoData, the list that
        // onPreparationSuccess adds to before notifying the adapter.
        mVolunteerVideoAdapter = new VolunteerVideoAdapter(getContext());
        mVolunteerVideoAdapter.setList(mVolunteerVideoData);
        mVolunteerViedeoRcecyclerview.setAdapter(mVolunteerVideoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mVolunteerViedeoRcecyclerview.setLayoutManager(layoutManager);
    }
}
