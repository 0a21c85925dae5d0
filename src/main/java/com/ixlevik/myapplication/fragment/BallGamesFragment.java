/*
 * Shows a vertical list of map records for one category, loaded through a FieldDynamicPresenter,
 * with pull-to-refresh and paged load-more. initView binds the list and refresh layout and
 * registers this fragment for both gestures. onLazyLoad resets the data, attaches a new adapter
 * and requests the first page. onBallGamesSuccess is the one callback here that uses its result.
 * It replaces the rows after a refresh or appends them after a load-more, then ends the pending
 * gesture tracked by isRefresh and isLoadMore. Every other FieldDynamicView callback is left
 * empty.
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

public class BallGamesFragment extends BaseMvpFragment<FieldDynamicPresenter> implements FieldDynamicView, OnRefreshListener, OnLoadMoreListener {
    private RefreshLayout refreshLayout = null;
    /**
     * These flags record which gesture is waiting for a response. onBallGamesSuccess reads them
     * and clears them after finishing the gesture.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    private RecyclerView rl_ball_games;

    /**
     * This list is shared with the adapter and created on the first lazy load, which must happen
     * before any load-more.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mBallGamesData;
    private NewAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ball_games;
    }

    @Override
    protected void initView(View view) {
        rl_ball_games = view.findViewById(R.id.rl_ball_games);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initImmersionBar() {
        // Adds nothing beyond the base immersion bar setup.
        super.initImmersionBar();
    }

    @Override
    protected void onLazyLoad() {
        // The existing list is kept and emptied rather than replaced, so every lazy load starts
        // from zero rows.
        if (mBallGamesData == null) {
            mBallGamesData = new ArrayList<>();
        }
        mBallGamesData.clear();
        // The adapter and layout manager are set up before the request, so the response can call
        // notifyDataSetChanged.
        adapter = new NewAdapter(getContext());
        adapter.setList(mBallGamesData);
        rl_ball_games.setAdapter(adapter);
        rl_ball_games.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        presenter.getBallGames("254", "10", "4", "0", "0");
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected FieldDynamicPresenter createPresenter() {
        return new FieldDynamicPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The offset sent is the number of rows already loaded. With 12 rows the request passes
        // "12", and the response is appended.
        presenter.getBallGames("254", "10", "4", "0", mBallGamesData.size() + "");

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at offset "0". Old rows are cleared only when the reply contains
        // rows.
        isRefresh = true;
        first = 0;
        presenter.getBallGames("254", "10", "4", "0", "0");
    }

    @Override
    public void onKarateSuccess(Object resultData) {

    }

    @Override
    public void onHeavySportsSuccess(Object resultData) {

    }

    @Override
    public void onBallGamesSuccess(Object resultData) {
        // This unchecked cast expects the presenter's result to be an ArrayList of string-keyed
        // maps.
        ArrayList<LinkedTreeMap<String, Object>> arrayList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // A zero-size reply changes no rows, even during a refresh, and only shows the "no more
        // data" toast.
        if (arrayList.size() != 0) {
            if (isRefresh) {
                mBallGamesData.clear();
            }
            mBallGamesData.addAll(arrayList);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        // Both spinners are finished whenever their flag is set, even if the reply was empty. Each
        // flag resets only when the layout is present.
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
    public void onShootArcherySuccess(Object resultData) {

    }

    @Override
    public void onWushuSuccess(Object resultData) {

    }

    @Override
    public void onWaterSportsSuccess(Object resultData) {

    }

    @Override
    public void onAthleticsSuccess(Object resultData) {

    }

    @Override
    public void onGymnasticsSuccess(Object resultData) {

    }

    @Override
    public void onRugbySuccess(Object resultData) {

    }

    @Override
    public void onOtherProjecesSuccess(Object resultData) {

    }
}
