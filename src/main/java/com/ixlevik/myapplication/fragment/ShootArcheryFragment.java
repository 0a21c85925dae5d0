/*
 * Lists shooting and archery items in a RecyclerView wrapped in a pull-to-refresh layout, loading
 * them through FieldDynamicPresenter.getShootArchery. initView wires the list and refresh widgets,
 * and onLazyLoad builds the adapter over mShootArcheryDatas and requests the first batch. Refresh
 * and load-more set a flag and repeat the request. onShootArcherySuccess then merges the batch
 * into the shared list according to that flag, stops the matching animation and clears the flag.
 * The other FieldDynamicView callbacks are left empty because this screen only consumes shooting
 * results.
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
import com.ixlevik.myapplication.mvp.persenter.FieldDynamicPresenter;
import com.ixlevik.myapplication.mvp.view.FieldDynamicView;

import java.util.ArrayList;

/**
 * 射击射箭项目
 */
public class ShootArcheryFragment extends BaseMvpFragment<FieldDynamicPresenter> implements FieldDynamicView,
        OnRefreshListener, OnLoadMoreListener {


    private RecyclerView rl_shoot_archery;
    private NewAdapter adapter;
    private RefreshLayout refreshLayout = null;//刷新控件
    private boolean isRefresh = false; //是否刷新
    private boolean isLoadMore = false; //是否加载更多
    private int first = 0; //第一条
    private int count = 6; //页数
    /**
     * The adapter is given this list in onLazyLoad, and every later change is made in place on it
     * before notifyDataSetChanged.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mShootArcheryDatas; //射击项目数据

    public ShootArcheryFragment() {
        // Required empty public constructor
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shoot_archery;
    }

    @Override
    protected void initView(View view) {
        rl_shoot_archery = view.findViewById(R.id.rl_shoot_archery);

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
    protected FieldDynamicPresenter createPresenter() {
        return new FieldDynamicPresenter(this);
    }

    @Override
    protected void onLazyLoad() {
        // Allocated only once; a second lazy load reuses and clears the same list, then binds a
        // fresh adapter to it.
        if(mShootArcheryDatas == null){
            mShootArcheryDatas = new ArrayList<>();
        }
        mShootArcheryDatas.clear();
        //射击项目适配器初始化
        adapter = new NewAdapter(getContext());
        adapter.setList(mShootArcheryDatas);
        rl_shoot_archery.setAdapter(adapter);
        rl_shoot_archery.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        // The initial request sends "0" as its final argument, identical to the refresh request
        // below.
        presenter.getShootArchery("259","10","4","0","0");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The final argument is the current row count, e.g. "12" after twelve rows are loaded, so
        // the next batch follows them.
        presenter.getShootArchery("259","10","4","0",mShootArcheryDatas.size() +"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getShootArchery("259","10","4","0","0");
    }

    //************以下是实现接口需要实现的方法*************//
    @Override
    public void onBallGamesSuccess(Object resultData) {

    }

    @Override
    public void onShootArcherySuccess(Object resultData) {
        // With zero rows returned, only the no-more-data toast appears and existing rows stay,
        // even during a refresh. With rows returned, a refresh replaces the list and a load-more
        // extends it, e.g. 12 rows plus 6 become 18.
        ArrayList list = (ArrayList) resultData;
        if (list.size() == 0) {
            ToastUtils.showShortSafe("暂无更多数据");
        } else {
            if (isRefresh) {
                mShootArcheryDatas.clear();
            }
            mShootArcheryDatas.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // The flags are cleared after each response, so the next callback is not mistaken for a
        // refresh or load-more it did not belong to.
        if (isRefresh && refreshLayout != null) {
            refreshLayout.finishRefresh();
            isRefresh = false;
        }

        if (isLoadMore && refreshLayout != null) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
    }

    /**
     * Part of the shared view interface; this fragment ignores water-sports results, as it does
     * the other categories below.
     */
    @Override
    public void onWaterSportsSuccess(Object resultData) {
        //水上运动
    }

    @Override
    public void onHeavySportsSuccess(Object resultData) {
        //重竞技
    }

    @Override
    public void onAthleticsSuccess(Object resultData) {
        //田径
    }

    @Override
    public void onKarateSuccess(Object resultData) {
        //空手道
    }

    @Override
    public void onRugbySuccess(Object resultData) {
        //橄榄球
    }

    @Override
    public void onGymnasticsSuccess(Object resultData) {
        //体操
    }

    @Override
    public void onOtherProjecesSuccess(Object resultData) {
        //其他
    }

    @Override
    public void onWushuSuccess(Object resultData) {

    }
}
