/*
 * Lists athletes, each built from a Gson map. A row shows a rounded photo, the name, the total
 * like count and the user's own like count. Tapping a row opens MyPariseAthleteActivity1 with the
 * athlete's encode value as its only extra.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.MyPariseAthleteActivity1;
import com.ixlevik.myapplication.R;
import com.dorridex.pkg.recyclerview.GlideRoundTransform;

import java.util.ArrayList;

/**
 * 我为残运健儿点赞的适配器
 */
public class MyPariseAthleteAdapter extends RecyclerView.Adapter<MyPariseAthleteAdapter.ViewHolder>{
    private Context context;
    private ArrayList<LinkedTreeMap<String, Object>> list;

    public MyPariseAthleteAdapter(Context context){
        this.context = context;
    }

    /**
     * Must be set before display, because getItemCount reads the list without a null check.
     */
    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_mylove_athletes,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinkedTreeMap map = list.get(position);
        // photo is passed to Glide as it is, with no host prefix. GlideRoundTransform is given the
        // value 45, and the placeholder shows while the image loads.
        Glide.with(context).load(map.get("photo")).transform(new GlideRoundTransform(context,45)).placeholder(R.drawable.ic_default_img).into(holder.iv_photo);

        // familyName must be present, or binding throws NullPointerException.
        holder.tv_name.setText(map.get("familyName").toString());

        //截取到字符串，然后再去掉小数点后面的 .0
        int thumbsUpCount = Double.valueOf(map.get("thumbsUpCount").toString()).intValue();
        holder.tv_number.setText(thumbsUpCount+"");

        int myThumbsUpCount = Double.valueOf(map.get("myThumbsUpCount").toString()).intValue();
        holder.tv_my_number.setText(myThumbsUpCount+"");

        // Read once at bind time and captured as final, so the click opens the athlete bound to
        // this row.
        final String encode = map.get("encode").toString();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), MyPariseAthleteActivity1.class);
                intent.putExtra("encode",encode);
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_my_number;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_my_number = (TextView) itemView.findViewById(R.id.tv_my_number);
        }
    }
}
