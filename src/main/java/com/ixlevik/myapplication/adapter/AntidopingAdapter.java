/*
 * Binds Gson-parsed article maps to rows with an optional image, a title, a date and a source
 * name. Tapping a row opens WebViewActivity with the item's stitle and integer id. setList
 * replaces the list and refreshes every row, and both getItemCount and binding need the list set
 * first.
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
import java.util.Objects;

public class AntidopingAdapter  extends RecyclerView.Adapter<AntidopingAdapter.ViewHodler> {




    private Context context;
    private ArrayList<LinkedTreeMap<String, Object>> list;

    public AntidopingAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list){
        this.list = list;
        // Rebinds all rows, because the whole list is replaced.
        notifyDataSetChanged();//更新
    }


    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_preparations_recyclerview, null);
        ViewHodler holder = new ViewHodler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        LinkedTreeMap<String, Object> bean = list.get(position);

        String imageUrl = null;
        // Both null and empty values are skipped, so an empty typeImg falls back to titleImg. If
        // both are null or empty, the image is hidden.
        if (bean.get("typeImg") != null && !TextUtils.isEmpty(bean.get("typeImg").toString())) {
            imageUrl = bean.get("typeImg").toString();
        } else if(bean.get("titleImg") != null && !TextUtils.isEmpty(bean.get("titleImg").toString())) {
            imageUrl = bean.get("titleImg").toString();
        }

        if(!TextUtils.isEmpty(imageUrl)){
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setImageURI("https://www.sportsapp.example" + imageUrl);
        }else{
            holder.imageview.setVisibility(View.GONE);
        }

        // Keeps the first ten characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
        // releaseDate must be present and at least ten characters long, or this throws.
        String date = bean.get("releaseDate").toString().substring(0,10);
        holder.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.tv_date.setText(date);
        String url="";
        //不同类型的来源字段不同
        if(bean.containsKey("siteName")){
            // The presence of the siteName key, not its value, picks the field. An entry whose
            // siteName maps to null shows an empty source instead of falling back to channelName.
            holder.tv_soure.setText(bean.get("siteName") != null ? bean.get("siteName").toString() : url);
        }else{
            holder.tv_soure.setText(bean.get("channelName") != null ? bean.get("channelName").toString() : url);
        }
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

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views, which are looked up once per inflated row.
     */
    public class ViewHodler  extends RecyclerView.ViewHolder {

        private android.widget.ImageView imageView1;
        private com.facebook.drawee.view.SimpleDraweeView imageview;
        private android.widget.TextView tv_title;
        private android.widget.TextView tv_date;
        private android.widget.TextView tv_soure;

        public ViewHodler(View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.iv_preparations_image);
            tv_title = itemView.findViewById(R.id.tv_preparation_title);
            tv_date = itemView.findViewById(R.id.tv_preparation_date);
            tv_soure = itemView.findViewById(R.id.tv_preparation_source);
        }
    }
}
