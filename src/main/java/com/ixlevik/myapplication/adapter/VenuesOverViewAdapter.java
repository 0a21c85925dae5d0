/*
 * Supplies banner pages for venue overview pictures: each page is an image view that Glide loads
 * from the fixed host prefix followed by the map's picPaths value, showing a placeholder drawable
 * until the picture arrives.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VenuesOverViewAdapter extends BannerAdapter<LinkedTreeMap<String, Object>, VenuesOverViewAdapter.VenuesOverViewViewHolder> {

    private Context context;
    public VenuesOverViewAdapter(Context context,List<LinkedTreeMap<String, Object>> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public VenuesOverViewViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the page the parent's layout params
        // while leaving attachment to the banner.
        View view = LayoutInflater.from(context).inflate(R.layout.item_venues_overview_banner, parent, false);
        return new VenuesOverViewViewHolder(view);
    }

    @Override
    public void onBindView(VenuesOverViewViewHolder holder, LinkedTreeMap<String, Object> data, int position, int size) {
        // Glide.with on the item view ties the load to that view's lifecycle; a missing picPaths
        // key is concatenated as the text null.
        Glide.with(holder.itemView)
                .load("https://www.games-portal.example"+data.get("picPaths"))
                .placeholder(R.drawable.banner_overview)
                .into(holder.imageView);
    }

    class VenuesOverViewViewHolder extends RecyclerView.ViewHolder{

       ImageView imageView;

       public VenuesOverViewViewHolder(View view){
           super(view);
           imageView = view.findViewById(R.id.iv_venues_overview_banner);
       }
    }
}
