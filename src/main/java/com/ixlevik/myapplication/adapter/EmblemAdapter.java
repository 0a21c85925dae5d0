/*
 * Feeds a banner carousel: each page is a full-size, center-cropped ImageView created in code, and
 * binding loads the bean's image into it with Glide, showing a default picture until it arrives.
 */
package com.ixlevik.myapplication.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlevik.myapplication.EmblemBean;
import com.ixlevik.myapplication.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 残特奥会会徽 banner: one picture per EmblemBean (a drawable id or an address).
 */
public class EmblemAdapter extends BannerAdapter<EmblemBean, EmblemAdapter.BannerViewHolder> {

    public EmblemAdapter(List<EmblemBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The banner's pager needs match_parent pages.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, EmblemBean data, int position, int size) {
        // Glide is tied to the page's view, so loads stop with the screen that holds the banner;
        // when the view is reused, Glide replaces its previous request.
        Glide.with(holder.itemView)
                .load(data.getImg())
                .placeholder(R.drawable.ic_default_img)
                .into(holder.imageView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the ImageView typed so binding needs no lookup or cast.
         */
        private final ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
