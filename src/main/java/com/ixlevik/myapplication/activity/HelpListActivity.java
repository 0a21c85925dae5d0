/*
 * Lists help entries read from the cached app configuration and opens the tapped entry in
 * DefaultWebViewActivity. initView sets up the title bar and the list view. initData parses the
 * JSON the launcher saved under "app_config", takes its "help_list" array of maps and feeds it to
 * a HotNoticesApdater. A tap passes the tapped map's "address" together with a fixed title. No
 * presenter is used, and the refresh and load-more callbacks are empty, so the rows change only
 * when initData runs.
 */
package com.ixlevik.myapplication.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.HotNoticesApdater;

import java.util.ArrayList;

public class HelpListActivity extends BaseMvpOriginNewActivity implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private ListView listview;
    /**
     * Each row is a Gson LinkedTreeMap, the type Gson produces for JSON objects when no class is
     * given. A tapped row is read for its "address" key.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mHelpListDatas;
    private HotNoticesApdater adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hot_notices);

    }

    @Override
    protected void initView() {
        super.initView();
        setIv_leftVisibility(View.VISIBLE);
        setTv_rightVisibility(View.INVISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle("帮助中心");
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        listview = findViewById(R.id.lv_hot_event);
        // Rows are separated by a light grey (0xFFEEEEEE) divider that is 10 px tall.
        listview.setDivider(new ColorDrawable(0xFFEEEEEE));
        listview.setDividerHeight(10);
        listview.setOnItemClickListener(this);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout mRefreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout mRefreshLayout) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //item点击事件
        if (mHelpListDatas != null && mHelpListDatas.size() > 0) {
            LinkedTreeMap<String, Object> data = mHelpListDatas.get(position);
            Intent intent = new Intent(HelpListActivity.this, DefaultWebViewActivity.class);
            // CLEAR_TOP makes the system finish any activities stacked above an existing
            // DefaultWebViewActivity in the task instead of adding another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("title", "帮助手册");
            // If "address" holds a non-string value such as a number, the cast throws and "" is
            // passed instead. A missing key passes null, which the web screen then turns into "".
            try {
                intent.putExtra("address", (String) data.get("address"));
            } catch (Exception e) {
                intent.putExtra("address", "");
            }
            startActivity(intent);
        }
    }


    /**
     * 加载初始数据
     */
    @Override
    protected void initData() {
        // The stored config string defaults to "" when nothing has been saved yet.
        String appConfigStr = (String) SharedPreferenceUtil.getInstance().get(this, "app_config", "");
        AppBaseModel baseModel = new Gson().fromJson(appConfigStr, AppBaseModel.class);
        // help_list is pulled from the model's data map as a raw list of maps.
        ArrayList data = (ArrayList) baseModel.<LinkedTreeMap<String, Object>>getData().get("help_list");
        if (mHelpListDatas == null) {
            mHelpListDatas = new ArrayList<>();
        }
        // The list is cleared and handed to a fresh adapter before the new rows are added. A
        // repeat call therefore replaces the rows rather than appending to them, and
        // notifyDataSetChanged makes the list view redraw.
        mHelpListDatas.clear();
        adapter = new HotNoticesApdater(HelpListActivity.this, R.layout.item_hot_notice, mHelpListDatas);
        listview.setAdapter(adapter);
        mHelpListDatas.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }
}
