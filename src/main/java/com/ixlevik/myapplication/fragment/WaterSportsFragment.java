/*
 * Shows a paged list of records in a vertical RecyclerView with pull-to-refresh and load-more
 * gestures. initView binds the list and the refresh layout and registers this fragment for both
 * gestures. onLazyLoad then builds the adapter over mWaterSportsData and asks
 * FieldDynamicPresenter for the first batch. Each gesture repeats that request with an offset, and
 * the presenter answers through onWaterSportsSuccess, which merges the rows and ends the gesture.
 * The isRefresh and isLoadMore flags tell that callback which gesture is pending.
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

public class WaterSportsFragment extends BaseMvpFragment<FieldDynamicPresenter> implements FieldDynamicView, OnRefreshListener,
        OnLoadMoreListener {

    private RecyclerView rl_water_sports;
    private NewAdapter adapter;

    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private int first = 0;
    private int count = 6;
    /**
     * Rows shared with the adapter; the list is created in onLazyLoad, so load-more and the
     * success callback need that to have run first.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mWaterSportsData;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_water_sport;
    }

    @Override
    protected void initView(View view) {
        rl_water_sports = view.findViewById(R.id.rl_water_sport);
        //刷新
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //顶部刷新
        refreshLayout.setOnRefreshListener(this);
        //底部加载
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onLazyLoad() {
        if (mWaterSportsData == null) {
            mWaterSportsData = new ArrayList<>();
        }
        // Each lazy load starts from an empty list and a fresh adapter, so rows from an earlier
        // load are dropped.
        mWaterSportsData.clear();
        adapter = new NewAdapter(getContext());
        adapter.setList(mWaterSportsData);
        rl_water_sports.setAdapter(adapter);
        rl_water_sports.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The last argument is the number of rows already held; "0" asks for rows from the start.
        presenter.getWaterSport("252", "10", "4", "0", "0");
    }

    @Override
    protected FieldDynamicPresenter createPresenter() {
        return new FieldDynamicPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The offset is the current row count, so with 10 rows shown it sends "10" and the next
        // batch follows what is on screen.
        presenter.getWaterSport("252", "10", "4", "0", mWaterSportsData.size() + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refreshing asks again from offset "0"; the old rows are cleared only when a non-empty
        // reply arrives.
        isRefresh = true;
        first = 0;
        presenter.getWaterSport("252", "10", "4", "0", "0");
    }

    @Override
    public void onWaterSportsSuccess(Object resultData) {
        // This cast is unchecked: a reply that is not an ArrayList throws ClassCastException, and
        // a null reply fails on size().
        ArrayList<LinkedTreeMap<String, Object>> resultDatas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty reply leaves the list untouched and shows a short toast, so an empty refresh
        // keeps the old rows on screen.
        if (resultDatas.size() != 0) {
            if (isRefresh) {
                mWaterSportsData.clear();
            }
            mWaterSportsData.addAll((ArrayList<LinkedTreeMap<String, Object>>) resultData);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        // Ends the gesture's animation; each flag is reset only when refreshLayout is non-null,
        // otherwise it stays set for the next reply.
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
    protected void onFragmentResume() {
    }

    /**
     * This fragment requests only getWaterSport, so the other category callbacks of
     * FieldDynamicView do nothing.
     */
    @Override
    public void onBallGamesSuccess(Object resultData) {

    }

    @Override
    public void onAthleticsSuccess(Object resultData) {

    }

    @Override
    public void onGymnasticsSuccess(Object resultData) {

    }

    @Override
    public void onWushuSuccess(Object resultData) {

    }

    @Override
    public void onOtherProjecesSuccess(Object resultData) {

    }

    @Override
    public void onRugbySuccess(Object resultData) {

    }

    @Override
    public void onKarateSuccess(Object resultData) {

    }

    @Override
    public void onShootArcherySuccess(Object resultData) {

    }

    @Override
    public void onHeavySportsSuccess(Object resultData) {

    }
}
