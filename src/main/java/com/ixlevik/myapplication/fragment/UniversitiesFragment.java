/*
 * Lists universities page by page inside a SmartRefreshLayout that supports pull-to-refresh and
 * load-more. The first page is requested from onLazyLoad after mUniversitiesData has been emptied
 * and bound to a new UniversitiesAdapter. onRefresh asks again from offset 0, and onLoadMore asks
 * from the current list size. Both set a flag that onPreparationSuccess reads to choose between
 * replacing and appending, and to stop the right spinner. All requests go through
 * MessagePresenter.getCountList with the same first four arguments.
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
import com.ixlevik.myapplication.adapter.UniversitiesAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class UniversitiesFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshLoadMoreListener, OnRefreshListener {

    /**
     * Null until initView binds it, and checked for null before each finish call in
     * onPreparationSuccess.
     */
    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    /**
     * Raised by onLoadMore and lowered in onPreparationSuccess once finishLoadMore has been
     * called; isRefresh mirrors this for pull-to-refresh.
     */
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    private RecyclerView mUniversitiesRecyclerview;
    /**
     * Built in onLazyLoad and read by onLoadMore for its size, so the lazy load has to run before
     * any load more.
     */
    private ArrayList<LinkedTreeMap<String,Object>> mUniversitiesData;//高校
    private UniversitiesAdapter mUniversitiesAdapter;

    @Override
    protected int setLayoutId() {return R.layout.fragment_universities;}

    @Override
    protected void onFragmentResume() {}

    @Override
    protected void initView(View view) {
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//设置经典风格 Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//设置经典风格 Footer
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mUniversitiesRecyclerview = (RecyclerView) view.findViewById(R.id.universities_recyclerview);

    }

    @Override
    protected void onLazyLoad() {

        if (mUniversitiesData == null) {
            mUniversitiesData = new ArrayList<>();
        }
        // Reset before the adapter is created, so a repeated lazy load starts from an empty list
        // instead of keeping rows from an earlier load.
        mUniversitiesData.clear();
        //显示高校列表
        initUniversities();
        //请求高校列表
        presenter.getCountList("244","10","4","0", "0");
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void onMessageSuccess(Object o) {

    }

    /**
     * Offset "0" requests the first page. The existing rows stay on screen until a non-empty reply
     * clears them.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getCountList("244","10","4","0", "0");
    }

    /**
     * The offset is the row count so far: after two pages of 10 rows each, it sends "20".
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        //以已加载的条数作为偏移量
        presenter.getCountList("244","10","4","0", mUniversitiesData.size() + "");
    }

    /**
     * 列表数据请求成功
     * @param resultData 回调的数据
     */
    @Override
    public void onPreparationSuccess(Object resultData) {
        // A reply that is not an ArrayList of LinkedTreeMap throws ClassCastException here, and a
        // null reply throws NullPointerException at size().
        ArrayList<LinkedTreeMap<String,Object>> universitieslist = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // On an empty reply the list is left as it was, so neither a refresh nor a load more
        // removes rows, and the toast is shown instead.
        if (universitieslist.size() != 0) {
            if(isRefresh){
                mUniversitiesData.clear();
            }
            mUniversitiesData.addAll(universitieslist);
            mUniversitiesAdapter.notifyDataSetChanged();
        }
        else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Runs after every reply, empty or not, so the spinner that started the request is always
        // stopped when refreshLayout is set.
        if(isRefresh && refreshLayout != null){
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
        if(isLoadMore && refreshLayout != null){
            refreshLayout.finishLoadMore();
            isLoadMore = false;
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

    /**
     * 显示高校
     */
    private void initUniversities() {
        // Builds a new adapter over mUniversitiesData each time. That list must already exist,
        // which onLazyLoad guarantees by creating it before this call.
        mUniversitiesAdapter = new UniversitiesAdapter(getContext());
        mUniversitiesAdapter.setList(mUniversitiesData);
        mUniversitiesRecyclerview.setAdapter(mUniversitiesAdapter);
        mUniversitiesRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }
}
