/*
 * Fills each list row with a video thumbnail and a plain-text title taken from a Gson-parsed map;
 * the base CommonAdapter supplies the holder and item, and convert binds them.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorridex.pkg.adapter.abslistview.CommonAdapter;
import com.dorridex.pkg.adapter.abslistview.ViewHolder;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

/**
 * 精品视频 适配器
 */
public class GreatVideoAdapter extends CommonAdapter<LinkedTreeMap<String, Object>> {

    private Context context;
    private List<LinkedTreeMap<String, Object>> datas;

    public GreatVideoAdapter(Context context, int layoutId, List<LinkedTreeMap<String, Object>> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, LinkedTreeMap<String, Object> s, int position) {
        if (s != null) {
            String ImgUrl=null;
            // Only null is skipped here: an empty typeImg is still chosen, leaves ImgUrl empty and
            // shows the default image even when titleImg holds a path.
            if (s.get("typeImg") != null) {
                ImgUrl = s.get("typeImg").toString();
            } else if (s.get("titleImg") != null) {
                ImgUrl = s.get("titleImg").toString();
            }
            if (!TextUtils.isEmpty(ImgUrl)) {
                ImageView imageView=holder.getView(R.id.iv_good_video);
                // Glide shows the default image while the prefixed relative path loads.
                Glide.with(context)
                        .load("https://www.sports-portal.example" + ImgUrl)
                        .placeholder(R.drawable.ic_default_img)
                        .into(imageView
                        );
            } else {
                holder.setImageResource(R.id.iv_good_video, R.drawable.ic_default_img);
            }
            if (s.get("stitle") != null) {
                // The title view is shown or hidden on every bind; HtmlSpanner parses the title's
                // HTML, and toString keeps only its text without markup or styling.
                holder.setVisible(R.id.tv_video_name,true);
                HtmlSpanner spanner = new HtmlSpanner();
                holder.setText(R.id.tv_video_name, spanner.fromHtml(s.get("stitle").toString()).toString());
            }else{
                holder.setVisible(R.id.tv_video_name,false);
            }
        }
    }
}
