/*
 * Binds a list of Gson-parsed article maps to RecyclerView rows. Each row shows an optional image,
 * a title, a date and a source, and tapping it opens WebViewActivity with the item's title and
 * numeric id. Callers build the adapter with a context and then hand it data through setList,
 * which replaces the list and redraws all rows. onBindViewHolder reads each map by fixed keys into
 * views that the ViewHolder looked up once.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.ArrayList;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setList is called; getItemCount reads its size, so the list must be set before
     * the RecyclerView asks for a count.
     */
    private ArrayList<LinkedTreeMap<String, Object>> list;

    public MarketAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_preparations_recyclerview, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinkedTreeMap<String, Object> bean = list.get(position);
        String url = null;
        // The image path prefers typeImg and falls back to titleImg; with neither present, or both
        // empty, the image view is hidden instead of keeping a recycled row's picture.
        if (bean.get("typeImg") != null && !TextUtils.isEmpty(bean.get("typeImg").toString())) {
            url = bean.get("typeImg").toString();
        } else if (bean.get("titleImg") != null && !TextUtils.isEmpty(bean.get("titleImg").toString())) {
            url = bean.get("titleImg").toString();
        }
        if (!TextUtils.isEmpty(url)) {
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setImageURI("https://www.games-portal.example" + url);
        } else {
            holder.imageview.setVisibility(View.GONE);
        }
        // Keeps the first ten characters, so a value shaped like yyyy-MM-dd HH:mm:ss is cut to its
        // yyyy-MM-dd part; releaseDate must be present and at least that long.
        String strDate = bean.get("releaseDate").toString().substring(0, 10);
        holder.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.tv_date.setText(strDate);
        // containsKey, not a null check, picks the source: a siteName key holding null shows an
        // empty source rather than the channel name.
        if (bean.containsKey("siteName")) {
            holder.tv_soure.setText(bean.get("siteName") != null ? bean.get("siteName").toString() : "");
        } else {
            holder.tv_soure.setText(bean.get("channelName") != null ? bean.get("channelName").toString() : "");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                // Gson stores JSON numbers as Double, so the id is parsed as a double and
                // truncated, e.g. 105.0 becomes 105.
                intent.putExtra("id", ((Double) Double.parseDouble(bean.get("id").toString())).intValue());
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
        private ImageView imageView1;
        private TextView tv_title, tv_date, tv_soure;

        public ViewHolder(View itemView) {
            super(itemView);
            imageview = (SimpleDraweeView) itemView.findViewById(R.id.iv_preparations_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_preparation_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_preparation_date);
            tv_soure = (TextView) itemView.findViewById(R.id.tv_preparation_source);
        }
    }
}
