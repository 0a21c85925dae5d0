/*
 * Shows Gson-parsed article maps as RecyclerView rows with an optional picture, a title, a date
 * and a source, and opens WebViewActivity for the tapped item. Data arrives through setList, which
 * swaps in the new list and rebinds every row. Each bind reads fixed keys from one map and writes
 * them into views that the ViewHolder finds once at creation.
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

public class MedicalAdapter extends RecyclerView.Adapter<MedicalAdapter.ViewHolder> {
    private Context context;
    /**
     * Stays null until setList runs, and getItemCount calls size on it, so setList must come
     * before the list is shown.
     */
    private ArrayList<LinkedTreeMap<String, Object>> list;

    public MedicalAdapter(Context context) {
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
        LinkedTreeMap<String,Object> bean = list.get(position);
        String url = null;
        // typeImg wins over titleImg; a path from either is appended to a fixed host prefix, and
        // when both are absent or empty the image view is set to GONE so its row collapses.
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
        // Only the leading ten characters are kept, turning yyyy-MM-dd HH:mm:ss into yyyy-MM-dd; a
        // missing or shorter releaseDate throws here.
        String strDate = bean.get("releaseDate").toString().substring(0, 10);
        holder.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.tv_date.setText(strDate);
        // The source falls back to channelName only when the siteName key is absent, not when it
        // maps to null.
        if (bean.containsKey("siteName")){
            holder.tv_soure.setText(bean.get("siteName") != null ? bean.get("siteName").toString() : "");
        }else{
            holder.tv_soure.setText(bean.get("channelName") != null ? bean.get("channelName").toString() : "");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                // The id comes back from Gson as a Double, so it is parsed and cut to an int, e.g.
                // 42.0 to 42, before being passed as the id extra.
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
