/*
 * Shows a paged traffic list with pull-to-refresh and load-more through a SmartRefreshLayout.
 * onLazyLoad empties mTrafficData, binds it to a new TrafficAdapter and asks
 * MessagePresenter.getCountList for the first page. onRefresh and onLoadMore send the same request
 * with offset 0 or with the current list size. Every page comes back through onPreparationSuccess,
 * which reads the isRefresh and isLoadMore flags set by the triggering call to decide whether to
 * replace or append, and which spinner to stop.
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
import com.ixlevik.myapplication.adapter.TrafficAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class TrafficFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnRefreshLoadMoreListener{

    /**
     * Stays null until initView runs, which is why the success handler checks it before finishing
     * a refresh or a load more.
     */
    private RefreshLayout refreshLayout = null;
    /**
     * Set true by onRefresh and cleared in onPreparationSuccess once the refresh animation has
     * been finished; isLoadMore follows the same cycle for onLoadMore.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    private RecyclerView mTrafficRecyclerview;
    /**
     * Created in onLazyLoad, and onLoadMore reads its size, so the lazy load must have happened
     * before a load more can be handled.
     */
    private ArrayList<LinkedTreeMap<String,Object>> mTrafficData;//交通
    private TrafficAdapter mTrafficAdapter;


    @Override
    protected int setLayoutId() {return R.layout.fragment_traffic;}

    @Override
    protected void onFragmentResume() {}

    @Override
    protected void initView(View view) {
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//设置经典风格 Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//设置经典风格 Footer
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mTrafficRecyclerview = (RecyclerView) view.findViewById(R.id.traffic_recyclerview);

    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onLazyLoad() {
        if (mTrafficData == null) {
            mTrafficData = new ArrayList<>();
        }
        // Clearing before initTraffic makes the new adapter start from an empty list, which the
        // request below then fills.
        mTrafficData.clear();
        //显示交通列表
        initTraffic();
        //请求交通列表
        presenter.getCountList("248","10","4","0", "0");
    }

    /**
     * Offset "0" asks for the first page again, but the rows already shown are only cleared when
     * the response is non-empty.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getCountList("248","10","4","0", "0");
    }

    /**
     * The offset is the number of rows already held: with 10 rows shown, the request sends "10"
     * and the reply is appended after them.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        first++;
        //以已加载的条数作为偏移量
        presenter.getCountList("248","10","4","0", mTrafficData.size() + "");
    }

    /**
     * 列表数据请求成功
     * @param resultData 回调的数据
     */
    @Override
    public void onPreparationSuccess(Object resultData) {
        // Unchecked cast: a result that is not an ArrayList of LinkedTreeMap fails here with
        // ClassCastException, and a null result fails at size().
        ArrayList<LinkedTreeMap<String,Object>> trafficlist = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty page leaves the list as it was, so a refresh that returns nothing keeps the old
        // rows and only shows the toast.
        if (trafficlist.size() != 0) {
            if(isRefresh){
                mTrafficData.clear();
            }
            mTrafficData.addAll(trafficlist);
            mTrafficAdapter.notifyDataSetChanged();
        }
        else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // These steps run whether or not data came back, so the header or footer spinner always
        // stops after a reply, provided refreshLayout is set.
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
    public void onMessageSuccess(Object o) {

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
     * 显示交通
     */
    public void initTraffic() {
        // Replaces any earlier adapter. It needs mTrafficData to be non-null, which onLazyLoad
        // ensures by creating the list before calling this.
        mTrafficAdapter = new TrafficAdapter(getContext());
        mTrafficAdapter.setList(mTrafficData);
        mTrafficRecyclerview.setAdapter(mTrafficAdapter);
        mTrafficRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }
}
