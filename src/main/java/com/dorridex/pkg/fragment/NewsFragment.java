/*
 * Shows one page of the home screen's news tabs as a list of ten sample entries, which
 * onCreateView builds and hands to NewsApdater. newInstance stores the tab index in the arguments
 * under "tabIndex", and onCreate reads it back.
 */
package com.dorridex.pkg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorridex.pkg.R;
import com.dorridex.pkg.adapter.NewsApdater;
import com.dorridex.pkg.model.NewsModel;
import com.dorridex.pkg.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {
    private String tabIndex;
    private ListViewForScrollView rl_news;

    private List<NewsModel.ResultData.DataEntity> dataEntityList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception while reading the arguments is swallowed, leaving tabIndex null.
            tabIndex = getArguments().getString("tabIndex");
        } catch (Exception e) {}
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.of_engine_fragment_news, container, false);
        rl_news=view.findViewById(R.id.rl_news);

        dataEntityList=new ArrayList<>();
        // Even indices (0, 2, 4, 6, 8) get a title plus a thumbnail and odd ones get only a title,
        // so five of the ten rows have an image; all rows share the same date, author and
        // category.
        for(int i=0;i<10;i++){
            NewsModel.ResultData.DataEntity de=new NewsModel.ResultData.DataEntity();
            if(i%2==0){
                de.setTitle("十四运筹委会竞赛部临时党支部 赴陕西历史博物馆参观");
                de.setThumbnail_pic_s_id(R.drawable.hhjxwtop);
            }else{
                de.setTitle("十四运筹委会志愿者服务部赴西安团市委开展“不忘初心 放得始终”主题活动");
            }
            de.setDate("5小时前");
            de.setAuthor_name("十四运筹委会");
            de.setCategory("120");
            dataEntityList.add(de);
        }
        rl_news.setAdapter(new NewsApdater(getActivity(),dataEntityList));

        return view;
    }

    public static NewsFragment newInstance(String tabIndex) {
        Bundle bundle = new Bundle();
        NewsFragment fragment = new NewsFragment();
        bundle.putString("tabIndex", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }
}
