/*
 * Shows a gymnastics list with pull-to-refresh and load-more, fed by FieldDynamicPresenter.
 * initView sets up the refresh header and footer. onLazyLoad binds the adapter to the shared list
 * and sends the first request. onRefresh and onLoadMore send later requests and set a flag.
 * onGymnasticsSuccess reads that flag to decide whether to replace or append the results and which
 * spinner to stop. The other FieldDynamicView callbacks do nothing here.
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
 * 体操 fragment
 */
public class GymnasticsFragment extends BaseMvpFragment<FieldDynamicPresenter> implements FieldDynamicView, OnRefreshListener, OnLoadMoreListener {

    private NewAdapter adapter;
    /**
     * Created once and then only cleared or added to, never reassigned, because the adapter keeps
     * a reference to this same list object.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mGymnasticsDatas;
    private RecyclerView rl_gymnastics;
    private RefreshLayout refreshLayout = null;
    /**
     * Set by onRefresh and reset once the refresh spinner is stopped; while it is set, the next
     * non-empty result replaces the list instead of extending it.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragmtn_gymnastics;
    }

    @Override
    protected void initView(View view) {
        rl_gymnastics = (RecyclerView) view.findViewById(R.id.rl_gymnastics);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onLazyLoad() {
        if (mGymnasticsDatas == null) {
            mGymnasticsDatas = new ArrayList<>();
        }
        // Clearing keeps a reused list empty before the first request, so a repeated lazy load
        // starts again from zero items.
        mGymnasticsDatas.clear();
        adapter = new NewAdapter(getContext());
        adapter.setList(mGymnasticsDatas);
        rl_gymnastics.setAdapter(adapter);
        rl_gymnastics.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        presenter.getGymnastics("274", "10", "4", "0", "0");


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
        // The last argument is the number of items already held, as a string: with 10 entries
        // loaded the request sends "10".
        presenter.getGymnastics("274", "10", "4", "0", "" + mGymnasticsDatas.size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        first = 0;
        presenter.getGymnastics("274", "10", "4", "0", "0");
    }

    @Override
    public void onAthleticsSuccess(Object resultData) {

    }

    @Override
    public void onGymnasticsSuccess(Object resultData) {
        // Unchecked cast: any result that is not a list of Gson maps throws ClassCastException
        // here.
        ArrayList<LinkedTreeMap<String, Object>> gymnastics = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        if (gymnastics.size() != 0) {
            if (isRefresh) {
                mGymnasticsDatas.clear();
            }
            mGymnasticsDatas.addAll(gymnastics);
            adapter.notifyDataSetChanged();
        } else {
            // An empty result leaves the list and adapter unchanged and only shows a no-more-data
            // toast; the spinners below are still stopped.
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // The two flags are checked separately, so the spinner of whichever gesture started the
        // request is stopped and its flag reset.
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
    public void onKarateSuccess(Object resultData) {

    }

    @Override
    public void onWushuSuccess(Object resultData) {

    }

    @Override
    public void onShootArcherySuccess(Object resultData) {

    }

    @Override
    public void onWaterSportsSuccess(Object resultData) {

    }

    @Override
    public void onHeavySportsSuccess(Object resultData) {

    }

    @Override
    public void onBallGamesSuccess(Object resultData) {

    }

    @Override
    public void onRugbySuccess(Object resultData) {

    }

    @Override
    public void onOtherProjecesSuccess(Object resultData) {

    }
}
