/*
 * Binds a list of string-keyed maps to full-screen video rows. Each map supplies a media path and
 * a poster path, both prefixed with a fixed host, plus title, release date, author and source
 * text. On every bind the holder's player receives a looping data source and its text labels are
 * filled in. updateAdapter appends to the list and then refreshes every row.
 */
package com.ixlevik.myapplication.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.JzvdStdShowTitleAfterFullscreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TikTokRecyclerViewAdapter extends RecyclerView.Adapter<TikTokRecyclerViewAdapter.MyViewHolder> {

    public static final String TAG = "TikTokRecyclerViewAdapter";
    private Context context;
    /**
     * Held by reference, not copied, so updateAdapter changes the caller's list in place.
     */
    private ArrayList<HashMap<String,Object>> mWonderfulVideoDatas;

    public TikTokRecyclerViewAdapter(Context context, ArrayList<HashMap<String,Object>> wonderfulVideoDatas) {
        this.context = context;
        this.mWonderfulVideoDatas = wonderfulVideoDatas;
    }

    public void updateAdapter(List<HashMap<String,Object>> wdvideoList){
        // Appends and keeps duplicates. notifyDataSetChanged then rebinds every visible row, not
        // only the new ones.
        mWonderfulVideoDatas.addAll(wdvideoList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tiktok, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder [" + holder.jzvdStd.hashCode() + "] position=" + position);
        HashMap<String,Object> map;
        // Wraps out-of-range positions with modulo: for a size of 3, position 7 reads index 1.
        // getItemCount reports the size itself, so normal binding takes the else branch.
        if(position >= mWonderfulVideoDatas.size()){
            map = mWonderfulVideoDatas.get(position % mWonderfulVideoDatas.size());
        }else{
            map = mWonderfulVideoDatas.get(position);
        }
        holder.jzvdStd.setOldData(map);
        Object mediaPath = map.get("mediaPath");
        // These four keys, and typeImg, must be present with non-null values, or toString throws
        // NullPointerException. Only mediaPath is null-checked.
        final String title = map.get("stitle").toString();
        final String releaseDate = map.get("releaseDate").toString();
        final String author = map.get("author").toString();
        String origin = map.get("origin").toString();
        String typeImg = map.get("typeImg").toString();
        // A missing media path gives an empty URL rather than the bare host.
        JZDataSource jzDataSource = new JZDataSource(mediaPath != null ? "https://www.games.example" + mediaPath.toString() : "", !TextUtils.isEmpty(title) ? title : "");
        Log.i(TAG, mediaPath != null ? "https://www.games.example" + mediaPath.toString() : "");
        // Makes the player restart the clip when it ends instead of stopping.
        jzDataSource.looping = true;
        holder.jzvdStd.tv_video_publish_date.setText(String.format("发布时间：%s",TextUtils.isEmpty(releaseDate) ? "" : releaseDate));
        holder.jzvdStd.tv_video_author.setText(String.format("作者：%s",TextUtils.isEmpty(author) ? "" : author ));
        holder.jzvdStd.tv_video_original.setText(String.format("来源：%s",TextUtils.isEmpty(origin) ? "" : origin));

        holder.jzvdStd.tv_video_title.setText(TextUtils.isEmpty(title) ? "" : title);
        holder.jzvdStd.setUp(jzDataSource, 0);
        // An empty typeImg loads an empty string into the poster view rather than the bare host
        // URL.
        Glide.with(holder.jzvdStd.getContext())
                .load(!TextUtils.isEmpty(typeImg) ? "https://www.games.example" + typeImg : "")
                .into(holder.jzvdStd.posterImageView);
    }

    @Override
    public int getItemCount() {
        // Yields 0 for both a null and an empty list, so the null case never reaches size().
        return mWonderfulVideoDatas != null && mWonderfulVideoDatas.size() > 0 ? mWonderfulVideoDatas.size() : 0;
    }



    /**
     * Caches the player view found by id, so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        JzvdStdShowTitleAfterFullscreen jzvdStd;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            jzvdStd = itemView.findViewById(R.id.videoplayer);
        }
    }
}
