/*
 * One tab of a news list. The "tabIndex" argument decides which presenter request onLazyLoad
 * sends, and onNewsSuccess puts the returned rows into a new adapter on the list view.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.adapter.NewsApdater;
import com.ixlevik.myapplication.mvp.persenter.NewsPresenter;
import com.ixlevik.myapplication.mvp.view.NewsView;
import com.dorridex.pkg.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseMvpFragment<NewsPresenter> implements NewsView {
    private ListViewForScrollView rl_news;
    private List<LinkedTreeMap<String, Object>> dataEntityList;
    /**
     * Never changed in this class, so every request asks for page "0" with count "10".
     */
    private int page = 0;
    private String count = "10";
    private String tabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions from reading the arguments are swallowed, leaving tabIndex null. onLazyLoad
        // calls isEmpty on it, so the fragment should be created through newInstance.
        try {
            tabIndex = getArguments().getString("tabIndex");
        } catch (Exception e) {

        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View inflate) {
        rl_news = inflate.findViewById(R.id.rl_news);
    }

    @Override
    protected void onLazyLoad() {
        // An empty tabIndex sends no request. "0" calls getHotNewList, "1" calls getNewList with
        // "163", and any other value calls getNewList with "162".
        if (!tabIndex.isEmpty()) {
            if (tabIndex.equals("0")) {
                presenter.getHotNewList("161,229,234", "4", page + "", count);
            } else if (tabIndex.equals("1")) {
                presenter.getNewList("163", page + "", count);
            } else {
                presenter.getNewList("162", page + "", count);
            }
        }

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public void initImmersionBar() {
    }

    public static NewsFragment newInstance(String tabIndex) {
        Bundle bundle = new Bundle();
        NewsFragment newsFragment = new NewsFragment();
        bundle.putString("tabIndex", tabIndex);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onNewsSuccess(Object resultData) {
        if (dataEntityList == null) {
            dataEntityList = new ArrayList<>();
        }
        dataEntityList.clear();
        // resultData must be a List of LinkedTreeMap, or the cast throws ClassCastException.
        dataEntityList = (List<LinkedTreeMap<String, Object>>) resultData;
        // Each result builds a new adapter, replacing all earlier rows rather than appending to
        // them.
        NewsApdater newsApdater = new NewsApdater(getActivity(), dataEntityList);
        rl_news.setAdapter(newsApdater);
    }
}
