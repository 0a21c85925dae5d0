/*
 * Binds slideshow banner pages: each page inflates one layout and loads the map's attr_image_url
 * path, joined to the site prefix, into its image view with Glide.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.RoundRectImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<LinkedTreeMap<String, Object>, ImageAdapter.BannerViewHolder> {
    private Context context;

    public ImageAdapter(Context context, List<LinkedTreeMap<String, Object>> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot false gives the page the parent's layout params while the banner does the
        // attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slide_viewpager, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, LinkedTreeMap<String, Object> data, int position, int size) {
        // String concatenation turns a missing attr_image_url into the text null at the end of the
        // URL; the hhjxwtop drawable shows while loading.
        Glide.with(holder.itemView)
                .load("https://www.sports-portal.example" + data.get("attr_image_url"))
                .placeholder(R.drawable.hhjxwtop)
                .into(holder.imageView
                );
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RoundRectImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is found once per holder and reused by each later bind.
            imageView = itemView.findViewById(R.id.viewPager_item_image);
        }
    }
}
