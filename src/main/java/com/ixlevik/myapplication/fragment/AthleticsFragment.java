/*
 * Shows a vertical list of map records for one category, loaded through a FieldDynamicPresenter,
 * with pull-to-refresh and load-more. initView finds the list and refresh views and registers this
 * fragment as the refresh and load-more listener. onLazyLoad resets the backing list, attaches a
 * new adapter and requests the first page. Of the many FieldDynamicView callbacks, only
 * onAthleticsSuccess consumes data. It clears the list after a refresh or appends after a
 * load-more, notifies the adapter, then finishes whichever gesture the isRefresh and isLoadMore
 * flags mark as pending. The other callbacks are empty.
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

public class AthleticsFragment extends BaseMvpFragment<FieldDynamicPresenter> implements FieldDynamicView, OnRefreshListener, OnLoadMoreListener {
    private RefreshLayout refreshLayout = null;
    /**
     * The pending-gesture flags are set in onRefresh and onLoadMore and reset only after the
     * refresh layout has been told to finish.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    private RecyclerView rl_athletics;

    /**
     * This list is the adapter's data source. It is first created in onLazyLoad, so onLoadMore
     * depends on that having run.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mAthleticsDatas;
    private NewAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_athletics;
    }

    @Override
    public void initImmersionBar() {
        // Only delegates to the base immersion bar setup.
        super.initImmersionBar();
    }

    @Override
    protected void initView(View view) {
        rl_athletics = view.findViewById(R.id.rl_athletics);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void onLazyLoad() {
        // The list instance survives repeated lazy loads. It is only emptied, so the adapter below
        // can be handed the same object each time.
        if (mAthleticsDatas == null) {
            mAthleticsDatas = new ArrayList<>();
        }
        mAthleticsDatas.clear();
        // A new adapter is built on every lazy load, before the request, so the response has an
        // adapter to notify.
        adapter = new NewAdapter(getContext());
        adapter.setList(mAthleticsDatas);
        rl_athletics.setAdapter(adapter);
        rl_athletics.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        presenter.getAthletics("253", "10", "4", "0", "0");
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
        // The offset sent is the current row count. If 10 rows are showing, the next request
        // passes "10". Unlike a refresh, this never clears the list.
        presenter.getAthletics("253", "10", "4", "0", mAthleticsDatas.size() + "");

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh asks for offset "0". The existing rows are replaced only if the response is
        // non-empty.
        isRefresh = true;
        first = 0;
        presenter.getAthletics("253", "10", "4", "0", "0");
    }

    @Override
    public void onKarateSuccess(Object resultData) {

    }

    @Override
    public void onHeavySportsSuccess(Object resultData) {

    }

    @Override
    public void onBallGamesSuccess(Object resultData) {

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
        // This is an unchecked cast that assumes the presenter hands back an ArrayList of
        // string-keyed maps.
        ArrayList<LinkedTreeMap<String, Object>> arrayList = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty response keeps the current rows, even during a refresh, and shows a "no more
        // data" toast instead.
        if (arrayList.size() != 0) {
            if (isRefresh) {
                mAthleticsDatas.clear();
            }
            mAthleticsDatas.addAll(arrayList);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortSafe("暂无更多数据");
        }

        // Each gesture is finished regardless of whether data arrived, so the spinner never stays
        // open after a response. A null layout leaves the flag set.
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
    public void onGymnasticsSuccess(Object resultData) {

    }

    @Override
    public void onRugbySuccess(Object resultData) {

    }

    @Override
    public void onOtherProjecesSuccess(Object resultData) {

    }


}
