/*
 * Binds a list of JSON maps to athlete cards: each card loads the photo with rounded corners,
 * shows name, team and a cheer count, and on tap starts the detail screen with the athlete's
 * "encode" value. setList swaps the list and redraws all cards at once; until it is called the
 * adapter reports no items.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorridex.pkg.recyclerview.GlideRoundTransform;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * The athletes grid (MyFavoriteAthleteActivity) and the athlete search results
 * (SearchAthleteActivity): photo, name, team and cheers; a tap opens the athlete's detail.
 */
public class MyFavoriteAthleteAdapter extends RecyclerView.Adapter<MyFavoriteAthleteAdapter.ViewHolder> {
    private Context context;
    /**
     * Rows are raw JSON maps, so every field is looked up by key and may be missing.
     */
    private ArrayList<LinkedTreeMap<String, Object>> list;

    public MyFavoriteAthleteAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's own layout size attributes are dropped and the
        // layout manager supplies default item params.
        View view = View.inflate(context, R.layout.item_favorite_athlete, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinkedTreeMap<String, Object> map = list.get(position);
        Glide.with(context).load(map.get("photo")).transform(new GlideRoundTransform(context, 45)).placeholder(R.drawable.ic_default_img).into(holder.iv_photo);
        // A missing name or team shows as empty text rather than the word null.
        holder.tv_name.setText(map.get("familyName") != null ? map.get("familyName").toString() : "");
        holder.tv_team_name.setText(map.get("organisationName") != null ? map.get("organisationName").toString() : "");
        // Gson reads the count as a Double (12.0), shown as 12.
        int thumbsUpCount = map.get("thumbsUpCount") != null ? Double.valueOf(map.get("thumbsUpCount").toString()).intValue() : 0;
        // The count shown comes from the line above: a missing value gives 0, and a present but
        // non-numeric one throws NumberFormatException during binding.
        holder.tv_number.setText("加油 " + thumbsUpCount);
        // encode is read once per bind and captured for the click; when the key is absent, a null
        // extra is passed.
        final String encode = map.get("encode") != null ? map.get("encode").toString() : null;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), MyPariseAthleteActivity1.class);
                intent.putExtra("encode", encode);
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setList is called, counts as empty.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_team_name;
        private TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_team_name = itemView.findViewById(R.id.tv_team_name);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }
}
