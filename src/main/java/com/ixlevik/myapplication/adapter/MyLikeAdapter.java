/*
 * Lists liked events as rows with an icon and a title, each built from a Gson map. The icon path,
 * nested under attr.iconImg, is appended to a fixed image folder and shown through a Fresco
 * SimpleDraweeView.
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

public class MyLikeAdapter extends RecyclerView.Adapter<MyLikeAdapter.ViewHolder> {
    private Context context;
    private ArrayList<LinkedTreeMap<String, Object>> mList;

    public MyLikeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the list is shown, because getItemCount reads mList without a null
     * check.
     */
    public void setmList(ArrayList<LinkedTreeMap<String, Object>> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context,R.layout.item_mylike_events,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LinkedTreeMap map = mList.get(position);
        // Every entry needs an attr map that holds iconImg. If either is missing, binding throws
        // NullPointerException.
        String attr_url = ((LinkedTreeMap) map.get("attr")).get("iconImg").toString();
        if (! TextUtils.isEmpty(attr_url)){
            holder.imageview.setImageURI("https://www.sports-portal.example/html/static/assets/images/canyun/"+attr_url);
        } else {
            // A null URI clears any picture left in the recycled holder from its previous entry.
            holder.imageview.setImageURI((String) null);
        }
        // A missing stitle shows as empty text rather than failing.
        holder.tvContests.setText(map.get("stitle") != null ? map.get("stitle").toString() : "");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class  ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvContests;
        private SimpleDraweeView imageview;

        public ViewHolder(View itemView) {
            super(itemView);
            imageview = (SimpleDraweeView) itemView.findViewById(R.id.iv_contests_recyclerview);
            tvContests = (TextView) itemView.findViewById(R.id.tv_contests_recyclerview);
        }
    }
}
