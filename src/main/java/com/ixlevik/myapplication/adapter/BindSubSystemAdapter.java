/*
 * Fills each ListView row with a sub-system's clientName and an icon. When appUrl is present,
 * Glide loads the icon from that address and shows a default drawable until it arrives. Otherwise
 * a bundled drawable is chosen by keywords found in the name.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorridex.pkg.adapter.abslistview.CommonAdapter;
import com.dorridex.pkg.adapter.abslistview.ViewHolder;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.List;

/**
 * ListView的适配器
 */
public class BindSubSystemAdapter extends CommonAdapter<LinkedTreeMap<String, Object>> {
    private Context context;

    public BindSubSystemAdapter(Context context,int layoutId, List<LinkedTreeMap<String, Object>> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, LinkedTreeMap<String, Object> data, int position) {
        viewHolder.setText(R.id.textView,data.get("clientName").toString());
        Object appUrl = data.get("appUrl");
        Object clientName = data.get("clientName");
        if(clientName != null){
            // Keywords are tested in order, and the first one the name contains decides the icon.
            // A name containing none of them keeps this default.
            int icon = R.drawable.ic_mine_shijian;
            if (appUrl == null) {
                String name = clientName.toString();
                if (name.contains("医疗")) {
                    icon = R.drawable.ic_mine_yiliao;
                } else if (name.contains("交通")) {
                    icon = R.drawable.ic_mine_jiaotong;
                } else if (name.contains("志愿者")) {
                    icon = R.drawable.ic_mine_fuwu1;
                } else if (name.contains("全运村")) {
                    icon = R.drawable.ic_mine_quanyuncun;
                } else if (name.contains("视频会议")) {
                    icon = R.drawable.ic_mine_shipinhuiyi;
                } else if (name.contains("指挥调度")) {
                    icon = R.drawable.ic_mine_zhihuitiaodu;
                } else if (name.contains("抵离管理")) {
                    icon = R.drawable.ic_mine_dili;
                } else if (name.contains("注册管理")) {
                    icon = R.drawable.ic_mine_zhuce;
                } else if (name.contains("礼宾管理")) {
                    icon = R.drawable.ic_mine_libing;
                } else if (name.contains("制服管理")) {
                    icon = R.drawable.ic_mine_zhifu;
                } else if (name.contains("事件管理")) {
                    icon = R.drawable.ic_mine_shijian;
                } else if (name.contains("绑定")) {
                    icon = R.drawable.ic_tian_bd;
                }
              // Cancels any Glide load still pending on this recycled ImageView, so a remote image
              // from an earlier row cannot replace the local icon once it is set.
              Glide.with(context).clear((ImageView) viewHolder.getView(R.id.imageView));
              viewHolder.setImageResource(R.id.imageView,icon);
            }else{
                // The placeholder drawable stays visible until the remote image loads.
                Glide.with(context).load(appUrl.toString())
                        .placeholder(R.drawable.ic_mine_shijian)
                        .into((ImageView) viewHolder.getView(R.id.imageView));
            }
        }


    }
}
