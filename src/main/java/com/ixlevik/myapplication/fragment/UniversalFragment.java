/*
 * Presents a paged list for the university games, with pull-to-refresh and load-more through a
 * SmartRefreshLayout. onLazyLoad empties mUniversalData, attaches it to a new UniversalAdapter and
 * requests the first page with MessagePresenter.getCountList. A refresh re-requests from offset 0,
 * and a load more requests from the current row count. onPreparationSuccess merges each reply into
 * the list according to the isRefresh and isLoadMore flags and stops the matching spinner.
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
import com.ixlevik.myapplication.adapter.UniversalAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class UniversalFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener  {

    private RecyclerView mUniversalRecyclerview;
    /**
     * Created lazily in onLazyLoad. onLoadMore uses its size as the request offset, so it must
     * exist before the user can load more.
     */
    private ArrayList<LinkedTreeMap<String,Object>> mUniversalData;//大学生运动会
    private UniversalAdapter adapter;
    /**
     * Assigned in initView. The null checks in onPreparationSuccess guard the finish calls if a
     * reply arrives before the layout is bound.
     */
    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    protected int setLayoutId() {return R.layout.fragment_universal;}

    @Override
    protected void onFragmentResume() {}

    @Override
    protected void initView(View view) {
        mUniversalRecyclerview = (RecyclerView) view.findViewById(R.id.universal_recyclerview);
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//设置经典风格 Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//设置经典风格 Footer
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void onLazyLoad() {
        if (mUniversalData == null) {
            mUniversalData = new ArrayList<>();
        }
        // Emptied first so that the adapter built next shows no stale rows while the first page is
        // being requested.
        mUniversalData.clear();
        //显示大学生运动会列表
        initUniversal();
        //请求大学生运动会列表
        presenter.getCountList("238","10","4","0", "0");
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    /**
     * With 20 rows already loaded, the offset sent is "20", and the reply is appended below the
     * existing rows.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        //以已加载的条数作为偏移量
        presenter.getCountList("238","10","4","0", mUniversalData.size() + "");

    }

    /**
     * Restarts from offset "0". Old rows are replaced only when the reply holds at least one item.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getCountList("238","10","4","0", "0");

    }

    @Override
    public void onMessageSuccess(Object o) {

    }

    @Override
    public void onPreparationSuccess(Object resultData) {
    // The reply must be an ArrayList of LinkedTreeMap: any other type throws ClassCastException on
    // the cast, and null throws at size().
    ArrayList<LinkedTreeMap<String,Object>> newslist = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
    // For an empty reply only the toast appears and mUniversalData is untouched, even during a
    // refresh.
    if (newslist.size() != 0) {
        if(isRefresh){
            mUniversalData.clear();
        }
        mUniversalData.addAll(newslist);
        adapter.notifyDataSetChanged();
    }
    else {
        ToastUtils.showShortSafe("暂无更多数据");
    }
    // Each flag is cleared only inside its branch, after the matching finish call, so the next
    // refresh or load more starts from a clean state.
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
     * 显示大学生运动会
     */
    private void initUniversal() {
        // A new adapter is created on every lazy load and given the shared list that
        // onPreparationSuccess later fills before calling notifyDataSetChanged.
        adapter = new UniversalAdapter(getContext());
        adapter.setList(mUniversalData);
        mUniversalRecyclerview.setAdapter(adapter);
        mUniversalRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }
}
