/*
 * Shows news entries, kept as raw JSON strings, in a RecyclerView. Each string is parsed into a
 * Gson map when its row is bound, and the map fills the title, date, source and an optional image.
 * A tap opens WebViewActivity with the entry's title and numeric id. A long press hands the
 * position and id to the listener set from outside. setList must be called before the RecyclerView
 * asks for the item count, because the list starts out null.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;
import com.ixlevik.myapplication.views.RoundRectImageView;

import java.util.ArrayList;
import java.util.Objects;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder>{
    /**
     * Optional. While it is null, a long press is still consumed but nothing is reported.
     */
    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;
    private Context context;
    /**
     * Raw list whose elements are cast to String when bound, so each element must be the text of a
     * JSON object.
     */
    private ArrayList list;

    public void setmOnLongItemClickListener(OnRecyclerViewLongItemClickListener mOnLongItemClickListener) {
        this.mOnLongItemClickListener = mOnLongItemClickListener;
    }

    public MineAdapter(Context context){
        this.context = context;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_news, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String tmp = (String) list.get(position);
        Gson gson = new Gson();
        // In an untyped map, Gson turns every JSON number into a Double, which is why the id is
        // later parsed as a double and truncated.
        LinkedTreeMap bean = gson.fromJson(tmp, new TypeToken<LinkedTreeMap>() {}.getType());

        String imgUrl = null;
        // typeImg wins whenever it is non-null, even when it is an empty string. In that case
        // titleImg is never tried and the image is hidden.
        if (bean.get("typeImg") != null){
            imgUrl = bean.get("typeImg").toString();
        }else if (bean.get("titleImg") != null){
            imgUrl = bean.get("titleImg").toString();
        }
        if (! TextUtils.isEmpty(imgUrl)){
            holder.iv_img.setVisibility(View.VISIBLE);
            //图片资源是来自服务器获取的，所以要换一个地址，要不图片加载不出来，还有就是图片需要一个占位符，因为网络请求需要一段时间，先用占位图来填充
            Glide.with(context).load("https://www.sports-portal.example"+imgUrl).placeholder(R.drawable.ic_default_img).into(holder.iv_img);
        }else{
            holder.iv_img.setVisibility(View.GONE);
        }

        // releaseDate must be present and at least ten characters long. A value shaped like
        // yyyy-MM-dd HH:mm:ss keeps only its yyyy-MM-dd part.
        String date = bean.get("releaseDate").toString().substring(0, 10);
        holder.tv_title.setText(bean.get("stitle") != null? bean.get("stitle").toString() :"");
        holder.tv_date.setText(date);

        // This tests containsKey rather than null, so an entry whose siteName is null shows an
        // empty source instead of falling back to channelName.
        if (bean.containsKey("siteName")){
            holder.tv_source.setText(bean.get("siteName") != null? bean.get("siteName").toString() :"");
        }else{
            holder.tv_source.setText(bean.get("channelName") != null ? bean.get("channelName").toString() :"");
        }

        //单项点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // NEW_TASK lets the start work from a non-activity context. CLEAR_TOP closes
                // activities above a WebViewActivity already running in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", bean.get("stitle") != null? bean.get("stitle").toString() :"");
                // An id stored as 42 arrives as 42.0 and becomes 42. A missing id throws
                // NullPointerException through requireNonNull.
                int id = (int) Double.parseDouble(Objects.requireNonNull(bean.get("id")).toString());
                intent.putExtra("id",id);
                view.getContext().startActivity(intent);
            }
        });

        //单项长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mOnLongItemClickListener != null) {
                    mOnLongItemClickListener.onLongItemClick(view,holder.getAdapterPosition(),
                            (int) Double.parseDouble(Objects.requireNonNull(bean.get("id")).toString()));
                }
                // Returning true consumes the press, so the click listener does not also fire.
                return true;

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //导出到外界使用的。
    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, int position,int id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private TextView tv_date;
        private com.ixlevik.myapplication.views.RoundRectImageView iv_img;
        private TextView tv_source;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_source =  (TextView) itemView.findViewById(R.id.tv_original);
            iv_img = (RoundRectImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
