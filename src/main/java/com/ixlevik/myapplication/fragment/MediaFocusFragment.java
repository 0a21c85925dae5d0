/*
 * Shows a vertical list of media-focus items with pull-to-refresh and load-more, fetched through a
 * MessagePresenter. onLazyLoad binds a NewAdapter to the shared mMediaFocusDatas list and requests
 * offset "0". The refresh and load-more listeners set a flag before asking again; load-more passes
 * the current item count as the offset. onMediaFocusSuccess merges the result into that same list,
 * notifies the adapter and uses the flags to close whichever spinner is open.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.annotation.NonNull;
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
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;

import java.util.ArrayList;

public class MediaFocusFragment extends BaseMvpFragment<MessagePresenter> implements MessageView, OnRefreshListener, OnLoadMoreListener {
    private RecyclerView rl_media_focus;
    private RefreshLayout refreshLayout = null;
    /**
     * Set by onRefresh and read by onMediaFocusSuccess, which uses it to decide whether to clear
     * the list and close the header, then resets it.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * The adapter keeps this exact list from onLazyLoad onward, so results are merged by clearing
     * and adding in place, never by replacing the reference.
     */
    private ArrayList<LinkedTreeMap<String,Object>> mMediaFocusDatas;
    private NewAdapter  adapter ;
    private int first = 0, count = 6;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_media_focus;
    }

    @Override
    protected void initView(View view) {
        rl_media_focus = view.findViewById(R.id.rl_media_focus);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onLazyLoad() {
        // Created once, then emptied, so a repeated lazy load starts from no items instead of
        // adding to old ones.
        if(mMediaFocusDatas == null){
            mMediaFocusDatas = new ArrayList<>();
        }
        mMediaFocusDatas.clear();
        // Relies on rl_media_focus, which only initView assigns, so initView must have run first.
        adapter = new NewAdapter(getContext());
        adapter.setList(mMediaFocusDatas);
        rl_media_focus.setAdapter(adapter);
        rl_media_focus.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        presenter.getMediaFocus("250","10","4","0","0");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore =true;
        // The offset is the number of items already held; with 20 items it sends "20", so the next
        // batch starts after the last one shown.
        presenter.getMediaFocus("250","10","4","0",mMediaFocusDatas.size()+"");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        first=0;
        presenter.getMediaFocus("250","10","4","0","0");
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {
        ArrayList<LinkedTreeMap<String,Object>> mediaFocusDatas = (ArrayList<LinkedTreeMap<String,Object>>)resultData;
        // An empty result only shows a short toast. On a refresh the old items stay, because the
        // clear sits inside this non-empty branch.
        if(mediaFocusDatas.size()!=0){
            if(isRefresh){
                mMediaFocusDatas.clear();
            }
            mMediaFocusDatas.addAll(mediaFocusDatas);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtils.showShortSafe("暂无更多数据");
        }
        // Spinners are closed whether or not data arrived, so an empty response still stops the
        // header or footer animation.
        if(isRefresh && refreshLayout != null) {
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
        if(isLoadMore && refreshLayout != null) {
            refreshLayout.finishLoadMore();
            isLoadMore = false;
        }
    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onPreparationSuccess(Object resultData) {

    }

    @Override
    public void onMessageSuccess(Object msg) {

    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }
}
