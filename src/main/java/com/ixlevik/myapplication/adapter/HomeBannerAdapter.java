/*
 * Supplies full-size, center-cropped ImageView pages for a banner and loads each page's picture
 * from the map's image value with Glide. The context used by onBindView is captured from the
 * parent in onCreateHolder, so binding depends on a holder having been created first, which the
 * banner's RecyclerView does before any bind.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 加载banner
 */
public abstract class HomeBannerAdapter extends BannerAdapter<LinkedTreeMap, HomeBannerAdapter.BannerViewHolder> {

    private Context context;

    public HomeBannerAdapter(List mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, LinkedTreeMap linkedTreeMap, int position, int size) {
        // The image value is handed to Glide as is, without the site prefix the other adapters
        // add; the default image shows while it loads.
        Glide.with(context).load(linkedTreeMap.get("image"))
                .placeholder(R.drawable.ic_default_img)
                .into(holder.imageView);
        Log.e("123", "123");
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
