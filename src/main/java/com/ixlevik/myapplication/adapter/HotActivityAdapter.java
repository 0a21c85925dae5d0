/*
 * Binds hot-activity banner pages: each inflated item shows an image and a title from a
 * Gson-parsed map, with the relative image path joined to the site prefix and loaded by Glide.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.RoundRectImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 热点活动 Banner适配器
 */
public class HotActivityAdapter extends BannerAdapter<LinkedTreeMap<String, Object>, HotActivityAdapter.HotActivityViewHolder> {
    private Context context;

    public HotActivityAdapter(Context context, List<LinkedTreeMap<String, Object>> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public HotActivityViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the view to the banner.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_activity, parent, false);
        return new HotActivityViewHolder(view);
    }

    @Override
    public void onBindView(HotActivityViewHolder holder, LinkedTreeMap<String, Object> data, int position, int size) {
        String ImgUrl = null;
        // Only null is checked, so an empty typeImg is still picked and the default image shows
        // even when titleImg has a path.
        if (data.get("typeImg") != null) {
            ImgUrl = data.get("typeImg").toString();
        } else if (data.get("titleImg") != null) {
            ImgUrl = data.get("titleImg").toString();
        }
        if (!TextUtils.isEmpty(ImgUrl)) {
            // Glide.with(itemView) ties the request to the lifecycle of whatever hosts the view;
            // the default image shows while loading.
            Glide.with(holder.itemView)
                    .load("https://www.sports-portal.example" + ImgUrl)
                    .placeholder(R.drawable.ic_default_img)
                    .into(holder.imageView
                    );
        } else {
            // Setting the default image explicitly replaces any picture left on a recycled page.
            holder.imageView.setImageResource(R.drawable.ic_default_img);
        }
        // A missing title shows as empty text, so a recycled page does not keep an old title.
        String title = data.get("stitle") == null ? "" : data.get("stitle").toString();
        holder.textView.setText(title);
    }

    class HotActivityViewHolder extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;
        TextView textView;

        public HotActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_hot_activity);
            textView = itemView.findViewById(R.id.tv_hot_activity_name);
        }
    }
}
