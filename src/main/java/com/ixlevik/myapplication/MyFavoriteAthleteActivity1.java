/*
 * Lists reports about one athlete. initData reads the "eventName" and "name" extras from the
 * launching Intent, joins them with a comma and passes that text to presenter.getReportsList. The
 * reply lands in onReportsListSuccess, which shows the rows in a vertical list through NewAdapter,
 * or shows ll_error_img when the reply is null. The other MyFavoriteAthleteView callbacks do
 * nothing.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.adapter.NewAdapter;
import com.ixlevik.myapplication.mvp.persenter.MyFavoriteAthletePresenter;
import com.ixlevik.myapplication.mvp.view.MyFavoriteAthleteView;

import java.util.ArrayList;

/**
 * @Description:我最喜爱的运动员
 */
public class MyFavoriteAthleteActivity1 extends BaseMvpOriginNewActivity<MyFavoriteAthletePresenter> implements MyFavoriteAthleteView {
    private RecyclerView rl_reports;
    private ArrayList<LinkedTreeMap<String, Object>> mReportDatas;
    private NewAdapter mReportsAdapter;
    /**
     * Error layout; it is shown only when the reply is null.
     */
    private LinearLayout ll_error_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_favorite_athlete1);
        setIv_left(R.drawable.ic_white_back);
        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        View titleView = findViewById(R.id.titleView);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        setTitle("我最喜爱的运动员");
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rl_reports = findViewById(R.id.rl_reports);
        ll_error_img = findViewById(R.id.ll_error_img);
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String eventName = intent.getStringExtra("eventName");
        //运动员名称
        String name = intent.getStringExtra("name");
        // Example: eventName "eventA" and name "nameB" give "eventA,nameB". A missing extra is
        // written as "null" by the string concatenation.
        String substr = eventName + "," + name;
        // The joined text is passed as both the first and third arguments, with 1 between them.
        presenter.getReportsList(substr, 1, substr);
    }

    @Override
    protected MyFavoriteAthletePresenter createPresenter() {
        return new MyFavoriteAthletePresenter(this);
    }

    @Override
    public void onPariseArhleteSuccess(Object resultData) {

    }

    @Override
    public void onSearAthleteSuccess(Object resuletData) {

    }

    @Override
    public void onAthletedetailsSuccess(Object resuletData) {

    }

    @Override
    public void onPariseArhleteListSuccess(Object resuletData) {

    }

    @Override
    public void onReportsListSuccess(Object resultData) {
        if (mReportDatas == null) {
            mReportDatas = new ArrayList<>();
        }
        mReportDatas.clear();
        // The cast expects an ArrayList of LinkedTreeMap; any other non-null type throws
        // ClassCastException.
        mReportDatas = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // A non-null but empty list still goes to initReports, so the list is shown with no rows
        // and the error image stays hidden.
        if (mReportDatas != null) {
            initReports();
        } else {
            rl_reports.setVisibility(View.GONE);
            ll_error_img.setVisibility(View.VISIBLE);
        }
    }


    private void initReports() {
        // Each reply builds a fresh adapter and vertical layout manager.
        mReportsAdapter = new NewAdapter(this);
        mReportsAdapter.setList(mReportDatas);
        rl_reports.setAdapter(mReportsAdapter);
        rl_reports.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }
}
