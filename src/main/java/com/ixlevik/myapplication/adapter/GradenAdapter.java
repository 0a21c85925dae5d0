/*
 * Turns Gson-parsed maps into rows showing an optional image, a title, a date and a source name,
 * and opens WebViewActivity for the tapped row. The owner calls setList with the list, which is
 * rendered as given. onBindViewHolder reads each map by fixed keys and attaches a listener that
 * forwards the row's title and integer id.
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

public class GradenAdapter extends RecyclerView.Adapter<GradenAdapter.ViewHolder> {
    private Context context;
    /**
     * Remains null until setList runs; getItemCount reads it directly, so setList must come first.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mList;

    public GradenAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        // The caller's list is held by reference, and notifyDataSetChanged rebinds every shown
        // row.
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever viewType is.
        View view = View.inflate(context, R.layout.item_preparations_recyclerview, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinkedTreeMap<String, Object> bean = mList.get(position);
        String ImgUrl = null;
        // typeImg is used unless null or empty; otherwise titleImg: typeImg "" with titleImg
        // "/c.png" selects "/c.png".
        if (bean.get("typeImg") != null && !TextUtils.isEmpty(bean.get("typeImg").toString())) {
            ImgUrl = bean.get("typeImg").toString();
        } else if (bean.get("titleImg") != null && !TextUtils.isEmpty(bean.get("titleImg").toString())) {
            ImgUrl = bean.get("titleImg").toString();
        }
        if (!TextUtils.isEmpty(ImgUrl)) {
            // Visibility is reset on each bind since a recycled holder may have been hidden
            // earlier; the relative path is joined to the fixed site prefix.
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setImageURI("https://www.sports-portal.example" + ImgUrl);
        } else {
            holder.imageview.setVisibility(View.GONE);
        }
        // releaseDate has to be present and at least ten characters long; its first ten characters
        // are shown.
        String date = bean.get("releaseDate").toString().substring(0, 10);
        holder.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.tv_date.setText(date);
        // The branch depends on containsKey, so a siteName key whose value is null shows an empty
        // source without falling back to channelName.
        if (bean.containsKey("siteName")) {
            holder.tv_soure.setText(bean.get("siteName") != null ? bean.get("siteName").toString() : "");
        } else {
            holder.tv_soure.setText(bean.get("channelName") != null ? bean.get("channelName").toString() : "");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // NEW_TASK makes the start valid from a non-Activity context; CLEAR_TOP reuses a
                // WebViewActivity already in the task, closing the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A missing title becomes empty text; the id is required, and its Double text is
                // cut to an int, so 12.0 becomes 12.
                intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                // Gson stores numbers as Double
                intent.putExtra("id", (int) Double.parseDouble(bean.get("id").toString()));
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView imageview;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_soure;
        private ImageView imageView1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.iv_preparations_image);
            tv_title = itemView.findViewById(R.id.tv_preparation_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_preparation_date);
            tv_soure = (TextView) itemView.findViewById(R.id.tv_preparation_source);

        }
    }
}
