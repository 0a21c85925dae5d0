/*
 * Shows a theory-news list in a RecyclerView with pull-to-refresh and load-more, fetched through
 * InformationPresenter.getTheoDynamicList. onLazyLoad empties mTheoDatas, builds the adapter via
 * initTheo and requests the first batch. Refresh and load-more set a flag and request again, and
 * onTheoDynamicSuccess uses the flag to replace or append rows before stopping the matching
 * animation. The remaining InformationView callbacks are empty because this screen handles only
 * this list.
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
import com.ixlevik.myapplication.mvp.persenter.InformationPresenter;
import com.ixlevik.myapplication.mvp.view.InformationView;

import java.util.ArrayList;

/**
 * 理论动态
 */
public class TheoDynamicFragment extends BaseMvpFragment<InformationPresenter> implements InformationView, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rl_theo;
    private NewAdapter adapter;
    private RefreshLayout refreshLayout = null;//刷新控件
    /**
     * Shared between the adapter and the success callback; it is cleared and filled in place so
     * the adapter keeps seeing the same list.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mTheoDatas = null;//理论数据
    private boolean isRefresh = false; //是否刷新
    private boolean isLoadMore = false; //是否加载更多
    private int first = 0; //第一条
    private int count = 6; //页数

    public TheoDynamicFragment() {
        // Required empty public constructor
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_theo;
    }

    @Override
    protected void initView(View view) {
        rl_theo = view.findViewById(R.id.rl_theo);

        this.refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //刷新监听
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter(this);
    }


    @Override
    protected void onLazyLoad() {
        // Created once and cleared on each lazy load, so reloading does not duplicate rows.
        if(mTheoDatas == null){
            mTheoDatas = new ArrayList<>();
        }
        mTheoDatas.clear();
        initTheo();

        // The third argument is "0" here and on refresh, and the row count on load-more.
        presenter.getTheoDynamicList("279", "1","0","6");  //请求理论动态信息

    }

    /**
     * Must run after mTheoDatas exists, because the new adapter is bound to that list.
     */
    public void initTheo() {
        adapter = new NewAdapter(getContext());
        adapter.setList(mTheoDatas);
        rl_theo.setAdapter(adapter);
        rl_theo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    //************以下是实现接口需要实现的方法*************//
    @Override
    public void onTheoDynamicSuccess(Object resultData) {
        // Empty results only toast and leave the list as is, even on refresh. Non-empty results
        // replace the list on refresh or extend it on load-more, e.g. 6 rows plus 6 gives 12.
        ArrayList list = (ArrayList) resultData;
        if (list.size() == 0) {
            ToastUtils.showShortSafe("暂无更多数据");
        } else {
            if (isRefresh) {
                mTheoDatas.clear();
            }
            mTheoDatas.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Both flags are reset after any response, ending the header or footer animation.
        if (isRefresh && refreshLayout != null) {
            refreshLayout.finishRefresh();
            isRefresh = false;
        }

        if (isLoadMore && refreshLayout != null) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
    }

    @Override
    public void onParalympicNewsSuccess(Object resultData) {

    }

    @Override
    public void onParalympicVideoSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onCanyunDynamicSuccess(Object resultData) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getTheoDynamicList("279", "1","0","6");  //请求理论动态信息
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        // The row count is sent as the third argument, so with 12 rows it sends "12"; first is
        // incremented but not used in the request.
        presenter.getTheoDynamicList("279", "1",mTheoDatas.size() +"","6");  //请求理论动态信息
    }
}
