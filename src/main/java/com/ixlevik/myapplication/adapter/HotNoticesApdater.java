/*
 * Sets each list row's title text from a Gson-parsed map handed to convert by the base
 * CommonAdapter.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.dorridex.pkg.adapter.abslistview.CommonAdapter;
import com.dorridex.pkg.adapter.abslistview.ViewHolder;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.List;

/**
 * 热点通知
 */
public class HotNoticesApdater extends CommonAdapter<LinkedTreeMap<String, Object>> {
    private Context context;
    private LayoutInflater mInflater;
    private List<LinkedTreeMap<String,Object>> mList;

    public HotNoticesApdater(Context context, int layoutId, List<LinkedTreeMap<String,Object>> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.mList = datas;
    }

    @Override
    protected void convert(ViewHolder holder, LinkedTreeMap<String, Object> s, int position) {
        if (s != null) {
           // Key presence picks the source, stitle first and then name; a present key with a null
           // value throws on toString, and with neither key the title view is left as it was.
           if(s.containsKey("stitle")){
               holder.setText(R.id.tv_title, s.get("stitle").toString());
           }else if(s.containsKey("name")){
               holder.setText(R.id.tv_title, s.get("name").toString());
           }
        }
    }
}
