/*
 * Lists sports as rows with an icon and a title, dimming the ones not marked as chosen, and
 * reports taps by adapter position. The adapter is its own click listener. Each bind stores the
 * position in the row view's tag, and onClick reads it back for OnItemClickListener. The
 * isUseCanYun flag picks which of two fixed icon folders the attr.iconImg path is appended to.
 * setmList must be called before display, since getItemCount reads the list without a null check.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.ArrayList;

public class MyLikeSportAdapter extends RecyclerView.Adapter<MyLikeSportAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private ArrayList<LinkedTreeMap<String, Object>> mList;

    private boolean isUseCanYun;//为true时使用残运图标路径

    public MyLikeSportAdapter(Context context) {
        this.context = context;
    }
    /**
     * The one-argument constructor leaves isUseCanYun false, which selects the second icon folder.
     */
    public MyLikeSportAdapter(Context context,boolean isUseCanYun) {
        this.context = context;
        this.isUseCanYun = isUseCanYun;
    }

    public void setmList(ArrayList<LinkedTreeMap<String, Object>> mList) {
        this.mList = mList;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is the position stored as a boxed Integer in onBindViewHolder and unboxed
            // here.
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_mylike_events,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled view reports its new position. If
        // items move without a rebind, the tag still holds the old one.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        final LinkedTreeMap map = mList.get(position);
        // attr and attr.iconImg must both be present, or binding throws NullPointerException.
        String attr_url = ((LinkedTreeMap) map.get("attr")).get("iconImg").toString();
        //已选中的项目完全显示，其余半透明
        if (map.containsKey("my_likeIsSelectImage")){
            holder.imageview.setAlpha(1.0f);
        }else{
            holder.imageview.setAlpha(0.5f);
        }

        // An empty iconImg clears any image left from a previous bind.
        if (! TextUtils.isEmpty(attr_url)){
            if (isUseCanYun){
                holder.imageview.setImageURI("https://www.sports-portal.example/html/static/assets_v2/images/canyun/ico/" + attr_url);
            }else {
                holder.imageview.setImageURI("https://www.sports-portal.example/html/static/assets/images/g_icons/" + attr_url);
            }
        }else {
            holder.imageview.setImageURI((String) null);
        }
        // A missing stitle shows as empty text.
        holder.tvContests.setText(map.get("stitle") != null ? map.get("stitle").toString() : "");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvContests;
        private SimpleDraweeView imageview;

        public ViewHolder(View itemView) {
            super(itemView);
            imageview = (SimpleDraweeView) itemView.findViewById(R.id.iv_contests_recyclerview);
            tvContests = (TextView) itemView.findViewById(R.id.tv_contests_recyclerview);
        }
    }
}
