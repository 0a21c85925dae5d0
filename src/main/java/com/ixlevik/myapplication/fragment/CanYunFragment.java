/*
 * Shows a vertical list in a RecyclerView once the presenter reports that the CanYun history
 * request succeeded. onLazyLoad asks ParalympicPresenter for the history. The presenter's callback
 * onCanYunSuccess then builds the list from JSON text returned by GetJsonUtil.getJson1, which Gson
 * parses into MemoryModel items for CanTheoAdapter1. The other ParalymicView callbacks have empty
 * bodies, so only this one result reaches the screen. rl_canyun is looked up in initView and must
 * exist by the time the callback runs.
 */
package com.ixlevik.myapplication.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ixlevik.myapplication.GetJsonUtil;
import com.ixlevik.myapplication.MemoryModel;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.CanTheoAdapter1;
import com.ixlevik.myapplication.mvp.persenter.ParalympicPresenter;
import com.ixlevik.myapplication.mvp.view.ParalymicView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CanYunFragment extends BaseMvpFragment<ParalympicPresenter> implements ParalymicView {

    /**
     * Looked up in initView and filled in onCanYunSuccess.
     */
    private RecyclerView rl_canyun;
    private ArrayList<String> datelist;
    private ArrayList<String> canyunlist;
    private CanTheoAdapter1 adapter;
    private ArrayList<LinkedTreeMap<String,Object>> mCanyunData;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_canyun;
    }

    @Override
    protected void initView(View rootView) {
        rl_canyun = rootView.findViewById(R.id.rl_canyun);
    }

    @Override
    protected void onLazyLoad() {
        // The four string arguments go to the presenter as given, and its reply comes back through
        // onCanYunSuccess.
        presenter.getCanYunHistory("220","1","0","14");
    }



    @Override
    protected ParalympicPresenter createPresenter() {
        // The presenter gets this fragment as its ParalymicView, which is how the success
        // callbacks reach it.
        return new ParalympicPresenter(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onTheoSuccess(Object resultData) {

    }

    @Override
    public void onNewsSuccess(Object resultData) {

    }

    @Override
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }

    @Override
    public void onCanYunSuccess(Object resultData) {

        String jsonData = GetJsonUtil.getJson1(getContext());        //获取json串
        // Gson needs the anonymous TypeToken subclass to keep the generic List<MemoryModel> type
        // at runtime; without it the items would not be read as MemoryModel.
        Type type = new TypeToken<List<MemoryModel>>() {
        }.getType();
        List<MemoryModel> datas = new Gson().fromJson(jsonData, type);
        // A new adapter and layout manager are created on each success, so a second callback
        // replaces what is shown rather than adding to it.
        adapter = new CanTheoAdapter1(getContext());
        adapter.setList(datas);
        rl_canyun.setAdapter(adapter);
        rl_canyun.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {

    }

    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {

    }

    @Override
    public void onAnnouncementSuccess(Object resultData) {

    }

    @Override
    public void onGreatVideoSuccess(Object resultData) {

    }

    @Override
    public void onParaGamesSuccess(Object resultData) {

    }

    @Override
    public void onParalymicDynamicSuccess(Object resultData) {

    }

    @Override
    public void onGrideVideoSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }
}
