/*
 * Fills the grid cells of a CommonAdapter from content items held as Gson maps. The cover comes
 * from typeImg or titleImg and is loaded from the site's host, and the title is rendered from HTML
 * to plain text. The caller supplies the item layout, which must hold the iv_good_video and
 * tv_video_name views.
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
 * 精彩视频 适配器: a grid of video tiles (cover picture and title) from content list items.
 * The layout given by the caller holds iv_good_video and tv_video_name.
 */
public class WondelfulVideoAdapter extends CommonAdapter<LinkedTreeMap<String, Object>> {

    private Context context;

    public WondelfulVideoAdapter(Context context, int layoutId, List<LinkedTreeMap<String, Object>> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, LinkedTreeMap<String, Object> s, int position) {
        // A null item leaves the recycled cell as it was.
        if (s == null) {
            return;
        }
        String imgUrl = null;
        // A non-empty typeImg wins; a present titleImg is the fallback, and an empty one ends in
        // the default image below.
        if (s.get("typeImg") != null && !TextUtils.isEmpty(s.get("typeImg").toString())) {
            imgUrl = s.get("typeImg").toString();
        } else if (s.get("titleImg") != null) {
            imgUrl = s.get("titleImg").toString();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageView imageView = holder.getView(R.id.iv_good_video);
            Glide.with(context)
                    .load("https://www.sports-portal.example" + imgUrl)
                    .placeholder(R.drawable.ic_default_img)
                    .into(imageView);
        } else {
            holder.setImageResource(R.id.iv_good_video, R.drawable.ic_default_img);
        }
        // Without a title the text view is hidden instead of left blank, and a reused cell shows
        // it again when its item has a title.
        if (s.get("stitle") != null) {
            holder.setVisible(R.id.tv_video_name, true);
            holder.setText(R.id.tv_video_name, new HtmlSpanner().fromHtml(s.get("stitle").toString()).toString());
        } else {
            holder.setVisible(R.id.tv_video_name, false);
        }
    }
}
