/*
 * Loads one list of items through ParalympicPresenter and shows it in a four-column RecyclerView
 * grid, with a back button that closes the screen. onCreate sets up the title bar and initView
 * finds the RecyclerView. initData sends a single request with fixed arguments. The reply in
 * onParaGamesSuccess builds the adapter and the grid. There is no refresh or paging, so the grid
 * is filled once per reply.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.adapter.CanyunAdapter;
import com.ixlevik.myapplication.mvp.persenter.ParalympicPresenter;
import com.ixlevik.myapplication.mvp.view.ParalymicView;

import java.util.ArrayList;

/**
 * 残运会项目
 */

public class MoreParagagamesActivity extends BaseMvpOriginNewActivity<ParalympicPresenter> implements ParalymicView {
    /**
     * Stays null until initView runs; onParaGamesSuccess needs it to be set.
     */
    private RecyclerView  gv_paragames;
    
    private CanyunAdapter mCanyunAdapter; //残运会项目适配器
    /**
     * Holds whatever list the latest reply delivered; each reply replaces the list rather than
     * filling it.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mParagamesData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_more_paragagames);
        setIv_leftVisibility(View.VISIBLE);
        setTv_rightVisibility(View.INVISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle("残运项目");
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        gv_paragames= (RecyclerView) findViewById(R.id.gv_paragames);
    }

    @Override
    protected ParalympicPresenter createPresenter() {
        return new ParalympicPresenter(this);
    }

    @Override
    protected void initData() {
        // The same fixed arguments go out every time, so this screen asks for one list and never
        // pages.
        presenter.getParaGamesList("218","1","0","100");
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    /**
     * Every callback other than onParaGamesSuccess is left empty because this screen sends only
     * that one request.
     */
    @Override
    public void onAnnouncementSuccess(Object resultData) {

    }

    @Override
    public void onParaGamesSuccess(Object resultData) {
        // The list created here is cleared and then replaced at once by the reply. Afterwards the
        // field refers to the list the presenter handed over.
        if (mParagamesData == null) {
            mParagamesData = new ArrayList<LinkedTreeMap<String, Object>>();
        }
        mParagamesData.clear();
        mParagamesData = (ArrayList<LinkedTreeMap<String, Object>>) resultData;
        // A new adapter is created and attached for each reply, so a second reply replaces the
        // whole grid rather than adding to it.
        mCanyunAdapter = new CanyunAdapter(this);
        mCanyunAdapter.setmList(mParagamesData);
        gv_paragames.setAdapter(mCanyunAdapter);
        // Four items per row. The layout manager is attached after the adapter, which RecyclerView
        // accepts because it lays nothing out until both are present.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        gv_paragames.setLayoutManager(manager);
    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {
        
    }

    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {

    }

    @Override
    public void onGreatVideoSuccess(Object resultData) {

    }

    @Override
    public void onGrideVideoSuccess(Object resultData) {

    }

    @Override
    public void onCanYunSuccess(Object resultData) {

    }

    @Override
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onTheoSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onParalymicDynamicSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }
}
