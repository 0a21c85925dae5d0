/*
 * Shows a vertical list of MemoryModel items once the presenter reports that the Theo history
 * request has succeeded. onLazyLoad sends getTheoHistory through the ParalympicPresenter built in
 * createPresenter. The callback then arrives in onTheoSuccess, which parses a JSON string from
 * GetJsonUtil.getJson2 into the list and binds it to a fresh CanTheoAdapter1. Every other
 * ParalymicView callback is left empty here.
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

public class TheoFragment extends BaseMvpFragment<ParalympicPresenter> implements ParalymicView {
    private RecyclerView rl_theo;
    private ArrayList<LinkedTreeMap<String, Object>> mTheoData;
    private CanTheoAdapter1 adapter;
    private ArrayList<String> datelist;
    private ArrayList<String> cunyunlist;

    @Override
    protected void initView(View view) {
        // Must be set before onTheoSuccess runs, because the callback calls setAdapter and
        // setLayoutManager on this view without a null check.
        rl_theo= (RecyclerView) view.findViewById(R.id.rl_theo);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_theo;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected ParalympicPresenter createPresenter() {
        return new ParalympicPresenter(this);
    }

    @Override
    protected void onLazyLoad() {
        // The four string arguments are passed through unchanged, and the only result this
        // fragment reacts to is the onTheoSuccess callback.
        presenter.getTheoHistory("221","1","0","14");

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

    }
    @Override
    public void onTheoSuccess(Object resultData) {
        // 列表内容取自本地 JSON，而非接口返回的数据
        String jsonStr= GetJsonUtil.getJson2(getContext());
        // A TypeToken subclass keeps the generic element type at runtime, so Gson builds
        // MemoryModel objects instead of plain maps, which erasure would give with List.class.
        Type type1 = new TypeToken<List<MemoryModel>>() {}.getType();
        List<MemoryModel> datas = new Gson().fromJson(jsonStr, type1);
        // Each successful callback builds a new adapter and layout manager, so a repeated call
        // replaces the whole list rather than appending to it.
        adapter = new CanTheoAdapter1(getContext());
        adapter.setList(datas);
        rl_theo.setAdapter(adapter);
        rl_theo.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void onNewsSuccess(Object resultData) {

    }

    @Override
    public void onUserByTokenSuccess(Object resultData) {

    }

    @Override
    public void onNewsHeadlinesSuccess(Object resultData) {

    }

    @Override
    public void onTodayEventSuccess(Object resultData) {

    }

    @Override
    public void onTomorrowsGameSuccess(Object resultData) {

    }

    @Override
    public void onSpecialOlympicsSuccess(Object resultData) {

    }

    @Override
    public void onParalymicDynamicSuccess(Object resultData) {

    }

    @Override
    public void onAnnouncementSuccess(Object resultData) {

    }

    @Override
    public void onGrideVideoSuccess(Object resultData) {

    }

    @Override
    public void onParaGamesSuccess(Object resultData) {

    }

    @Override
    public void onCountDownSuccess(Object resultData) {

    }

    @Override
    public void onGreatVideoSuccess(Object resultData) {

    }

    @Override
    public void onCanYunSuccess(Object resultData) {

    }

    @Override
    public void onGetSponsorSuccess(Object resultData) {

    }

    @Override
    public void onNoticeSuccess(Object resultData) {

    }

    @Override
    public void onGetWeatherInfoSuccess(Object resultData) {

    }
}
