/*
 * Shows the message-centre list in a SlideRecyclerView backed by MessageCenterAdapter over datas.
 * initView sets up the title bar and the recycler, and initData asks MessagePresenter for page
 * pageNo of size pageSize. Those stay 1 and 10, so only that page is requested. onMessageSuccess
 * takes the returned list as datas, toasting when it is empty and otherwise handing it to the
 * adapter. The item click handlers and the other MessageView callbacks do nothing.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.recyclerview.MultiItemTypeAdapter;
import com.dorridex.pkg.utils.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.adapter.MessageCenterAdapter;
import com.ixlevik.myapplication.mvp.persenter.MessagePresenter;
import com.ixlevik.myapplication.mvp.view.MessageView;
import com.ixlevik.myapplication.views.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends BaseMvpOriginNewActivity<MessagePresenter> implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, MessageView {
    private SlideRecyclerView rv_search_content;
    private MessageCenterAdapter adapter;
    private List<LinkedTreeMap<String, Object>> datas=new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Page number and page size for getMessageList. Nothing here changes them.
     */
    private int pageNo=1;
    private int pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_message_center);
    }

    @Override
    protected void initImmersionBar() {
        //设置背景
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    /**
     * Finishes only for a view whose id is iv_left; any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initView() {
        //顶部标题栏初始化
        setIv_leftVisibility(View.VISIBLE);
        setIv_left(R.drawable.ic_white_back);
        //设置右侧标题
        setTv_rightVisibility(View.INVISIBLE);
        setTitle(R.string.message_center);
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);

        // The back icon also gets a direct listener that closes the screen.
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_search_content = (SlideRecyclerView) findViewById(R.id.rv_search_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_search_content.setLayoutManager(layoutManager);
        // The adapter starts with the empty datas list and later receives new lists through
        // updateAdapter.
        adapter = new MessageCenterAdapter(this, R.layout.item_messge_center, datas);
        rv_search_content.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        presenter.getMessageList(pageNo,pageSize);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {


        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onMessageSuccess(Object resultData) {
        datas.clear();
        // datas is replaced by the presenter's result, cast to an ArrayList of maps; the clear
        // above empties the previous list object.
        datas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // An empty result only shows the "no data" toast and does not call updateAdapter.
        if (datas != null && datas.size() == 0) {
            //无数据
            ToastUtils.showShort("暂无数据");

        } else {
            //有数据更新
            adapter.updateAdapter(datas);
        }
    }

    @Override
    public void onMyLikeEventsSuccess(Object resultData) {

    }

    @Override
    public void onPreparationSuccess(Object resultData) {

    }

    @Override
    public void onMediaFocusSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }
}
