/*
 * Lists articles from Gson-parsed maps, each row showing an optional image, title, release date
 * and source name. A tap opens WebViewActivity with the article's title and its id as an int.
 * setList replaces the data and redraws all rows. The binding matches ElegantAdapter: image from
 * "typeImg" else "titleImg", date cut from "releaseDate", and source from "siteName" if that key
 * exists, else "channelName".
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.ArrayList;

public class EnvironmentAdapter extends RecyclerView.Adapter<EnvironmentAdapter.ViewHolder>{
    private Context context;
    /**
     * Starts out null, so setList must run before the adapter is attached; getItemCount reads it
     * directly.
     */
    private ArrayList<LinkedTreeMap<String,Object>> list;

    public EnvironmentAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String,Object>> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_preparations_recyclerview,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinkedTreeMap<String,Object> bean = list.get(position);
        String imgUrl="";
        // typeImg takes priority when non-empty, and titleImg is the fallback. With both null or
        // empty, imgUrl stays empty and the image view is hidden below.
        if (bean.get("typeImg") != null && !TextUtils.isEmpty(bean.get("typeImg").toString())) {
            imgUrl = bean.get("typeImg").toString();
        }else if (bean.get("titleImg") != null && !TextUtils.isEmpty(bean.get("titleImg").toString())) {
            imgUrl = bean.get("titleImg").toString();
        }
        // Both branches set visibility so a recycled holder never keeps the previous row's shown
        // or hidden state.
        if (!TextUtils.isEmpty(imgUrl)) {
            holder.imageview.setVisibility(View.VISIBLE);
            // The stored image value is a site-relative path and is prefixed with a fixed host
            // before loading.
            holder.imageview.setImageURI("https://www.2021shaanxi.com" + imgUrl);
        } else {
            holder.imageview.setVisibility(View.GONE);
        }
        // The first ten characters are kept: a value shaped like yyyy-MM-dd HH:mm:ss becomes
        // yyyy-MM-dd. A missing value throws NullPointerException, and a shorter one throws
        // StringIndexOutOfBoundsException.
        String date = bean.get("releaseDate").toString().substring(0,10);

        holder.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.tv_date.setText(date);
        // containsKey decides the source, not the value: a present but null "siteName" yields
        // empty text and channelName is not consulted.
        if (bean.containsKey("siteName"))
            holder.tv_soure.setText(bean.get("siteName") != null ? bean.get("siteName").toString() : "");
        else
            holder.tv_soure.setText(bean.get("channelName") != null ? bean.get("channelName").toString() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                assert bean.get("id") != null;
                // Gson keeps the id as a Double, printed like "57.0"; parseDouble then intValue
                // yields 57, truncating any fraction.
                intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.get("id").toString())).intValue());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imageview;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_soure;
        private ImageView imageView1;

        /**
         * The views are found once from the shared preparations row layout and reused on every
         * rebind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.iv_preparations_image);
            tv_title = itemView.findViewById(R.id.tv_preparation_title);
            tv_date = itemView.findViewById(R.id.tv_preparation_date);
            tv_soure = itemView.findViewById(R.id.tv_preparation_source);
        }
    }
}
