/*
 * Binds loosely typed content items, which are Gson maps keyed by string, to RecyclerView video
 * tiles with a cover image and a plain-text title. The list arrives through setList after
 * construction, and until then the adapter reports no items. A tap starts PlayVideoActivity with
 * the whole list and the tapped position.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.PlayVideoActivity;
import com.ixlevik.myapplication.R;

import java.util.ArrayList;

import net.nightwhistler.htmlspanner.HtmlSpanner;

/**
 * A list of video tiles (cover and title) from content list items; a tap plays the list from the
 * tapped video.
 */
public class VolunteerVideoAdapter extends RecyclerView.Adapter<VolunteerVideoAdapter.ViewHolder> {

    private Context context;
    private ArrayList<LinkedTreeMap<String, Object>> list;

    public VolunteerVideoAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_great_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinkedTreeMap<String, Object> bean = list.get(position);
        String imgUrl = null;
        // A non-empty typeImg wins; otherwise a present titleImg is used, even an empty one. For
        // example, typeImg "" with titleImg "/a.jpg" gives /a.jpg.
        if (bean.get("typeImg") != null && !TextUtils.isEmpty(bean.get("typeImg").toString())) {
            imgUrl = bean.get("typeImg").toString();
        } else if (bean.get("titleImg") != null) {
            imgUrl = bean.get("titleImg").toString();
        }
        // Paths are relative and get the site's host prepended; with no path, the default image is
        // set directly, which replaces any cover a recycled holder still shows.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context)
                    .load("https://www.sports-portal.example" + imgUrl)
                    .placeholder(R.drawable.ic_default_img)
                    .into(holder.iv_good_video);
        } else {
            holder.iv_good_video.setImageResource(R.drawable.ic_default_img);
        }
        // HTML in the title is rendered and only its plain text is kept; a missing title sets
        // empty text, so a reused holder drops its old name.
        holder.tv_video_name.setText(bean.get("stitle") != null ? new HtmlSpanner().fromHtml(bean.get("stitle").toString()).toString() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // NEW_TASK lets the start succeed when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The position is read at tap time, not at bind time, so it matches the item's
                // current place.
                intent.putExtra("position", holder.getAdapterPosition());
                intent.putExtra("videoList", list);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_good_video;
        private TextView tv_video_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_good_video = itemView.findViewById(R.id.iv_good_video);
            tv_video_name = itemView.findViewById(R.id.tv_video_name);
        }
    }
}
