/*
 * Lists items fetched through MessagePresenter in a RecyclerView with pull-to-refresh and
 * load-more. initView sets up the refresh layout and finds the list view; onLazyLoad then creates
 * mFoodData, attaches a FoodAdapter and asks for the first page. onRefresh and onLoadMore set a
 * flag and ask again. onPreparationSuccess uses the flags to replace or extend the rows and to
 * stop the matching spinner.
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
import com.ixlevik.myapplication.adapter.FoodAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class FoodSafetyFragment extends BaseMvpFragment<MessagePresenter> implements MessageView,OnRefreshLoadMoreListener, OnRefreshListener {


    private RecyclerView mFoodRecyclerview;
    /**
     * Created in onLazyLoad; onLoadMore reads its size and onPreparationSuccess changes it, so
     * both need onLazyLoad to have run.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mFoodData;
    private FoodAdapter mFoodAdapter;

    private RefreshLayout refreshLayout = null;
    /**
     * Marks the next response as a refresh answer, so old rows are cleared and finishRefresh is
     * called.
     */
    private boolean isRefresh = false;
    /**
     * Marks the next response as a load-more answer, so finishLoadMore is called.
     */
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_foodsafety;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mFoodRecyclerview = view.findViewById(R.id.food_recyclerview);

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
        // resultData must be a non-null ArrayList; null would throw at size().
        ArrayList<LinkedTreeMap<String, Object>> resultList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page touches no rows, even during a refresh, and only shows a short toast; both
        // gestures still end below.
        if (resultList.size()!=0){
            // Refresh replaces the rows and load-more adds to them, so 10 rows plus a 5-row
            // load-more page gives 15.
            if (isRefresh){//下拉刷新 清空数据 再刷新
                mFoodData.clear();
            }
            mFoodData.addAll(resultList);
            mFoodAdapter.notifyDataSetChanged();

        }else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        // Each flag is cleared only after its spinner is stopped, so the next plain response
        // appends.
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

        // Reuses the list object if it already exists, then empties it before the adapter is
        // rebuilt.
        if (mFoodData==null){
            mFoodData = new ArrayList<>();
        }
        mFoodData.clear();
        initFoodSafety();
        // The last argument "0" asks for rows from the start.
        presenter.getCountList("230", "10", "4", "0", "0");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        isRefresh = true;
        first = 0;
        // Sends the same request as the first load; the old rows stay until a non-empty answer
        // replaces them.
        presenter.getCountList("230", "10", "4", "0", "0");

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // Passes the number of rows already held, e.g. "8" with 8 rows, so the new page follows
        // them.
        presenter.getCountList("230", "10", "4", "0", mFoodData.size()+"");
    }

    private void initFoodSafety() {
        mFoodAdapter = new FoodAdapter(getContext());
        mFoodAdapter.setList(mFoodData);
        mFoodRecyclerview.setAdapter(mFoodAdapter);
        // Vertical, non-reversed layout.
        mFoodRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }
}
