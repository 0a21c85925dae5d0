/*
 * Shows Gson-parsed item maps as rows with an optional image and a title, and opens
 * WebViewActivity for the tapped item. setList only swaps the list reference. The caller must
 * therefore set the list before the RecyclerView asks for items and must notify the adapter
 * itself, since getItemCount reads the list directly.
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

import java.util.List;
import java.util.Objects;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {

    private List<LinkedTreeMap<String, Object>> list;
    private Context context;

    public AnnouncementAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<LinkedTreeMap<String, Object>> list){
        this.list = list;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout parameters in the XML are not applied.
        View view = View.inflate(context, R.layout.item_news_first_layout, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       LinkedTreeMap<String, Object> bean = list.get(position);
        String imageUrl = null;
        // typeImg wins over titleImg whenever it is not null, even when it is an empty string, in
        // which case the image is hidden. The chosen path is appended to a fixed host.
        if(bean.get("typeImg") != null){
            imageUrl = bean.get("typeImg").toString();
        }else if(bean.get("titleImg") != null){
            imageUrl = bean.get("titleImg").toString();
        }
        if(!TextUtils.isEmpty(imageUrl)){
            holder.iv_img.setVisibility(View.VISIBLE);
            holder.iv_img.setImageURI("https://www.sportsapp.example" + imageUrl);
        }else{
            holder.iv_img.setVisibility(View.GONE);
        }
        // The row displays title, while the click passes stitle.
        holder.tv_title.setText(bean.get("title") != null ? bean.get("title").toString() : "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                Object id = bean.get("id");
                Objects.requireNonNull(id);
                // id 由 Gson 解析为 Double
                intent.putExtra("id", Double.valueOf(Double.parseDouble(id.toString())).intValue());
                view.getContext().startActivity(intent);
            }
        });
    }

    // This method returns the number of items present in the list
    @Override
    public int getItemCount() {
        return list.size();
    }

    // The ViewHolder class holds the view
    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iv_img;
        private TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_new_img);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
