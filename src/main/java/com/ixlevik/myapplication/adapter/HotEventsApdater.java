/*
 * Fills each list row of event details from a Gson-parsed map: title, source site, date,
 * description and an optional image loaded through Glide with a GlideRoundTransform applied. The
 * base CommonAdapter supplies the holder and item to convert.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorridex.pkg.adapter.abslistview.CommonAdapter;
import com.dorridex.pkg.adapter.abslistview.ViewHolder;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.dorridex.pkg.recyclerview.GlideRoundTransform;

import java.util.List;

/**
 * 热点活动详细 适配器
 */
public class HotEventsApdater extends CommonAdapter<LinkedTreeMap<String, Object>> {
    private Context context;
    private LayoutInflater mInflater;
    private List<LinkedTreeMap<String, Object>> mList;

    public HotEventsApdater(Context context, int layoutId, List<LinkedTreeMap<String, Object>> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.mList = datas;
    }

    @Override
    protected void convert(ViewHolder holder, LinkedTreeMap<String, Object> s, int position) {
        if (s != null) {
            // stitle, siteName, releaseDate and description must all be non-null because each is
            // read with toString; releaseDate also needs at least ten characters, of which the
            // first ten are shown.
            holder.setText(R.id.tv_title, s.get("stitle").toString());
            holder.setText(R.id.tv_original, s.get("siteName").toString());
            holder.setText(R.id.tv_date, s.get("releaseDate").toString().toString().substring(0, 10));
            holder.setText(R.id.tv_content, s.get("description").toString());

            // The image view is hidden only when both keys are null; a present but empty value
            // still shows it.
            if (s.get("titleImg") == null && s.get("typeImg") == null) {
                holder.setVisible(R.id.iv_image, false);
            } else {
                holder.setVisible(R.id.iv_image, true);
                GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, 10);
                // optionalTransform lets Glide skip the transform for resource types it cannot
                // apply to instead of failing the load.
                RequestOptions options = new RequestOptions()
                        .optionalTransform(glideRoundTransform);
                String ImgUrl=null;
                // typeImg wins whenever it is non-null, even when empty; then ImgUrl stays empty
                // and the default image is set below instead of trying titleImg.
                if (s.get("typeImg") != null) {
                    ImgUrl = s.get("typeImg").toString();
                } else if (s.get("titleImg") != null) {
                    ImgUrl = s.get("titleImg").toString();
                }
                if (!TextUtils.isEmpty(ImgUrl)) {
                    ImageView imageView=holder.getView(R.id.iv_image);
                    Glide.with(context)
                            .load("https://www.sports-portal.example" + ImgUrl)
                            .placeholder(R.drawable.ic_default_img)
                            .apply(options)
                            .into(imageView);
                        } else {
                    holder.setImageResource(R.id.iv_image, R.drawable.ic_default_img);
                }
            }
        }
    }
}
