/*
 * Shows Gson-parsed maps as RecyclerView rows with an optional image, title, date and source, and
 * opens WebViewActivity with the row's title and numeric id when a row is tapped. setList swaps in
 * a new list and redraws all rows. Until setList is first called the list field is null and
 * getItemCount reports 0, so no row is bound before data exists.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.ArrayList;
import java.util.Objects;

public class UniversitiesAdapter extends RecyclerView.Adapter<UniversitiesAdapter.ViewHolder> {

    /**
     * Null until setList runs; the null check in getItemCount is what keeps an unset adapter from
     * throwing.
     */
    private ArrayList<LinkedTreeMap<String,Object>> list; //数据源
    private Context context;


    public UniversitiesAdapter(Context context){
        this.context = context;
    }


    public void setList(ArrayList<LinkedTreeMap<String,Object>> list){
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_preparations_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LinkedTreeMap<String,Object> bean = list.get(position);
        String imgUrl = null;
        // Picks typeImg first, then titleImg, taking whichever is non-null with a non-empty
        // string; with neither, imgUrl stays null and the image is hidden.
        if(bean.get("typeImg") != null && !TextUtils.isEmpty(bean.get("typeImg").toString())){
            imgUrl = bean.get("typeImg").toString();
        }else if(bean.get("titleImg") != null && !TextUtils.isEmpty(bean.get("titleImg").toString())){
            imgUrl = bean.get("titleImg").toString();
        }
        if(!TextUtils.isEmpty(imgUrl)){
            holder.imageview.setVisibility(View.VISIBLE);
            holder.imageview.setImageURI("https://www.games-portal.example"+imgUrl);
        }else{
            holder.imageview.setVisibility(View.GONE);
        }
        String releaseDate =  bean.get("releaseDate").toString();
        // Keeps the first 10 characters; a missing releaseDate or a shorter string throws while
        // binding.
        releaseDate = releaseDate.substring(0,10);
        holder.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.tv_date.setText(releaseDate);
        // containsKey rather than a null test: a siteName key mapped to null yields an empty
        // source instead of channelName.
        if(bean.containsKey("siteName")){
            holder.tv_soure.setText(bean.get("siteName") != null ? bean.get("siteName").toString() : "");
        }else{
            holder.tv_soure.setText(bean.get("channelName") != null ? bean.get("channelName").toString() : "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // NEW_TASK allows starting from a non-Activity context; CLEAR_TOP finishes the
                // activities above an existing WebViewActivity in the task and brings it to the
                // front.
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title",bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                // The id arrives as a Double in Gson's map, e.g. 7.0; parsing its text and taking
                // intValue gives 7, dropping any fraction.
                intent.putExtra("id",Double.valueOf(Double.parseDouble(Objects.requireNonNull(bean.get("id")).toString())).intValue());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imageview;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_soure;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.iv_preparations_image);
            tv_title = itemView.findViewById(R.id.tv_preparation_title);
            tv_date = itemView.findViewById(R.id.tv_preparation_date);
            tv_soure = itemView.findViewById(R.id.tv_preparation_source);
        }
    }
}
