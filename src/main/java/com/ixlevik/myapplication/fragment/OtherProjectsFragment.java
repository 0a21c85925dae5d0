/*
 * Lists map records for one section through FieldDynamicPresenter, with pull-to-refresh and
 * load-more on a RefreshLayout. initView finds the views and registers the listeners. onLazyLoad
 * binds NewAdapter to mOtherProjectData and asks for the first page. Of all the FieldDynamicView
 * callbacks, only onOtherProjecesSuccess handles data. It uses the isRefresh and isLoadMore flags
 * to choose between replacing and appending and to stop the matching spinner. The adapter shares
 * the list instance, so the screen updates through changes to that list followed by
 * notifyDataSetChanged.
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

public class OtherProjectsFragment extends BaseMvpFragment<FieldDynamicPresenter> implements FieldDynamicView, OnRefreshListener, OnLoadMoreListener {
    private RefreshLayout refreshLayout = null;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int first = 0;
    private int count = 6;
    /**
     * Found in initView; onLazyLoad attaches the adapter and layout manager to it.
     */
    private RecyclerView rl_other_project;
    /**
     * The same list instance is handed to the adapter, so rows appear only after it is changed and
     * notifyDataSetChanged is called.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mOtherProjectData;
    private NewAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_other_project;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView(View view) {
        rl_other_project = (RecyclerView) view.findViewById(R.id.rl_other_project);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onLazyLoad() {
        if (mOtherProjectData == null) {
            mOtherProjectData = new ArrayList<>();
        }
        // Starts each lazy load from an empty list, so pages loaded earlier are not shown again.
        mOtherProjectData.clear();
        adapter = new NewAdapter(getContext());
        adapter.setList(mOtherProjectData);
        rl_other_project.setAdapter(adapter);
        rl_other_project.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // The final "0" is the value that load-more replaces with the current item count; a
        // refresh sends the same "0".
        presenter.getOtherProjects("260", "10", "4", "0", "0");
    }

    @Override
    protected FieldDynamicPresenter createPresenter() {
        return new FieldDynamicPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The current size is sent as the last argument, so after 10 rows the request carries
        // "10"; the reply is appended because isRefresh is still false.
        presenter.getOtherProjects("260", "10", "4", "0", mOtherProjectData.size() + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only this flag decides that the next reply replaces the list instead of extending it.
        isRefresh = true;
        first = 0;
        presenter.getOtherProjects("260", "10", "4", "0", "0");
    }

    /**
     * Results for the other FieldDynamicView sections are ignored by this fragment.
     */
    @Override
    public void onAthleticsSuccess(Object resultData) {

    }

    @Override
    public void onBallGamesSuccess(Object resultData) {

    }

    @Override
    public void onGymnasticsSuccess(Object resultData) {

    }

    @Override
    public void onHeavySportsSuccess(Object resultData) {

    }

    @Override
    public void onKarateSuccess(Object resultData) {

    }

    @Override
    public void onRugbySuccess(Object resultData) {

    }

    @Override
    public void onShootArcherySuccess(Object resultData) {

    }

    @Override
    public void onWaterSportsSuccess(Object resultData) {

    }

    @Override
    public void onWushuSuccess(Object resultData) {

    }

    @Override
    public void onOtherProjecesSuccess(Object resultData) {
        // An unchecked cast; a reply of any other type throws ClassCastException here.
        ArrayList<LinkedTreeMap<String, Object>> results = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty reply keeps the current rows and shows the short "no more data for now" toast.
        if (results.size() != 0) {
            if (isRefresh){
                mOtherProjectData.clear();
            }
            mOtherProjectData.addAll(results);
            adapter.notifyDataSetChanged();
        }else {
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Runs for both empty and non-empty replies, so the header or footer spinner always stops
        // once a reply arrives; each flag is reset only after its own finish call.
        if (isRefresh && refreshLayout != null){
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
        if (isLoadMore && refreshLayout != null){
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
    }
}
