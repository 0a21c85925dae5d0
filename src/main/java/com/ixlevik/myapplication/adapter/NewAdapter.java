/*
 * Lists preparation news entries from Gson maps in a RecyclerView. Each row shows an optional
 * image, the date, the title and the source. Titles and sources go through HtmlSpanner, so HTML
 * markup in them renders as styled text. A tap opens WebViewActivity with the title that is
 * displayed and the entry's numeric id. setList must be called before display, since getItemCount
 * reads the list without a null check.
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
import java.util.Objects;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class NewAdapter extends RecyclerView.Adapter<NewAdapter.ViewHolder> {
    private Context context;
    private ArrayList<LinkedTreeMap<String, Object>> list;

public NewAdapter(Context context){
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_preparations_recyclerview,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LinkedTreeMap bean = list.get(position);
        String array_url = null;
        // Images are tried in the order typeImg, titleImg, contentImg. Here a key holding an empty
        // string moves on to the next key instead of ending the search.
        if (bean.get("typeImg") != null && ! TextUtils.isEmpty(bean.get("typeImg").toString())){
            array_url = bean.get("typeImg").toString();
        }else if (bean.get("titleImg") != null &&! TextUtils.isEmpty(bean.get("titleImg").toString())){
            array_url = bean.get("titleImg").toString();
        }else if (bean.get("contentImg") != null &&! TextUtils.isEmpty(bean.get("contentImg").toString())){
            array_url = bean.get("contentImg").toString();
        }

        //如果没有图片资源的时候需要隐藏ImageView的引用
        if (TextUtils.isEmpty(array_url)){
            holder.imageview.setVisibility(View.GONE);
        }else{
            holder.imageview.setVisibility(View.VISIBLE);
            // The stored path is relative, so it is appended to a fixed host before Fresco loads
            // it.
            holder.imageview.setImageURI("https://www.sports-portal.example"+array_url);
        }
        // releaseDate must be present and at least ten characters long. Only its first ten
        // characters are shown.
        holder.tv_date.setText(bean.get("releaseDate").toString().substring(0,10));

        // title takes priority over stitle. A null title falls back to stitle or to empty text,
        // and the click below repeats the same choice for the extra.
        final String title = bean.get("title") != null ? bean.get("title").toString() : null;
        if (title == null){
            holder.tv_title.setText(new HtmlSpanner().fromHtml(bean.get("stitle") != null ? bean.get("stitle").toString() : ""));//这个类是可以渲染HTML的
        }else{
            holder.tv_title.setText(new HtmlSpanner().fromHtml(title));//这个类是可以渲染HTML的
        }

        // Because this tests containsKey, an origin key holding null yields an empty source
        // instead of falling back to channelName.
        if (bean.containsKey("origin")){
            holder.tv_soure.setText(new HtmlSpanner().fromHtml(bean.get("origin") != null ? bean.get("origin").toString() : ""));//这个类是可以渲染HTML的
        }else{
            holder.tv_soure.setText(new HtmlSpanner().fromHtml(bean.get("channelName") !=null? bean.get("channelName").toString():""));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // NEW_TASK lets the start work from a non-activity context. CLEAR_TOP closes
                // activities above a running WebViewActivity in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (title == null){
                    intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                }else{
                    intent.putExtra("title", title);
                }
                // Gson stores the id as a double, so 7 arrives as 7.0 and becomes 7. A missing id
                // throws NullPointerException.
                int id = (int) Double.parseDouble(Objects.requireNonNull(bean.get("id")).toString());
                intent.putExtra("id",id);
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private TextView tv_date;
        private SimpleDraweeView imageview;
        private TextView tv_soure;

        public ViewHolder(View itemView) {
            super(itemView);
            imageview = (SimpleDraweeView) itemView.findViewById(R.id.iv_preparations_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_preparation_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_preparation_date);
            tv_soure =  (TextView) itemView.findViewById(R.id.tv_preparation_source);
        }
    }
}
