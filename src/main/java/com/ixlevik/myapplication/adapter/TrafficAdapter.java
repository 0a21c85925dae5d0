/*
 * Shows news-style entries from Gson maps in a RecyclerView, each row with an optional image, a
 * title, a ten-character date and a source name. setList swaps in the data and refreshes the view.
 * Binding picks an image path from typeImg or titleImg and loads it from a fixed host through a
 * Fresco SimpleDraweeView. A row click opens WebViewActivity with the entry's title and numeric
 * id.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.ArrayList;

public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.ViewHolder> {

    /**
     * Null until setList runs; getItemCount reads it directly, so setList must be called before
     * the recycler asks for items.
     */
    private ArrayList<LinkedTreeMap<String, Object>> list;
    private Context context;

    public TrafficAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
        this.notifyDataSetChanged();//刷新布局
    }

    @Override
    public TrafficAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_preparations_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrafficAdapter.ViewHolder holder, int position) {

        // Final so that the click listener below can read this entry.
        final LinkedTreeMap<String, Object> bean = list.get(position);
        String imgUrl = "";
        // typeImg wins over titleImg; an entry with neither one non-empty hides the image view.
        if (bean.get("typeImg") != null && !TextUtils.isEmpty(bean.get("typeImg").toString())) {
            imgUrl = bean.get("typeImg").toString();
        } else if (bean.get("titleImg") != null && !TextUtils.isEmpty(bean.get("titleImg").toString())) {
            imgUrl = bean.get("titleImg").toString();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setImageURI("https://www.sportsgames.example" + imgUrl);
        } else {
            holder.imageview.setVisibility(View.GONE);
        }


        // The first ten characters keep the yyyy-MM-dd part of releaseDate, which must be present
        // and at least that long.
        String dateStr = bean.get("releaseDate").toString().substring(0, 10);
        holder.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.tv_date.setText(dateStr);
        // The source prefers siteName whenever that key exists, even if its value is null, and
        // falls back to channelName only when the key is absent.
        if (bean.containsKey("siteName")) {
            holder.tv_soure.setText(bean.get("siteName") != null ? bean.get("siteName").toString() : "");
        } else {
            holder.tv_soure.setText(bean.get("channelName") != null ? bean.get("channelName").toString() : "");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // NEW_TASK allows starting from a context that is not an activity; CLEAR_TOP
                // removes activities above an existing WebViewActivity instance in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                // Gson stores untyped JSON numbers as doubles, so the id arrives as text like
                // "42.0"; parsing it as a double and truncating gives the int 42.
                intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.get("id").toString())).intValue());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imageview;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_soure;

        public ViewHolder(View itemView) {
            super(itemView);
            imageview = (SimpleDraweeView) itemView.findViewById(R.id.iv_preparations_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_preparation_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_preparation_date);
            tv_soure = (TextView) itemView.findViewById(R.id.tv_preparation_source);
        }
    }
}
