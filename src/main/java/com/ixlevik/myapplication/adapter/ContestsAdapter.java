/*
 * Binds Gson-parsed maps to icon-and-title rows and starts WebViewActivity with the tapped entry's
 * title and numeric id. setmList swaps in new data and redraws all rows. Binding reads "iconImg"
 * from the nested "attr" map, "stitle" for the label and, on tap, "id". It follows the same row
 * layout and rules as CanyunAdapter but takes icons from a different base path.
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

import java.util.List;

public class ContestsAdapter extends RecyclerView.Adapter<ContestsAdapter.ViewHolder> {
    /**
     * Elements are Gson LinkedTreeMap objects, so numeric fields such as "id" are Double values.
     */
    private List<LinkedTreeMap<String,Object>> mList;
    private Context context;

    public ContestsAdapter(Context context) {
        this.context = context;
    }

    public void setmList(List<LinkedTreeMap<String,Object>> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_contests_recyclerview,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinkedTreeMap<String,Object> bean = mList.get(position);
        Object obj = bean.get("attr");
        // A missing "attr" or "iconImg" throws NullPointerException; a non-object "attr" throws
        // ClassCastException.
        String imgUrl = ((LinkedTreeMap<?, ?>) obj).get("iconImg").toString();
        if (!TextUtils.isEmpty(imgUrl)) {
            // Only a non-empty icon name is loaded; it is appended to a fixed base path.
            holder.imageview.setImageURI("https://www.2021shaanxi.com/html/static/assets/images/g_icons/" + imgUrl);
        }
        // A missing "stitle" shows empty text here. The click handler below passes an empty title
        // for it.
        holder.tvContests.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title",bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                assert bean.get("id") != null;
                // The Double id prints as text like "8.0", which parseDouble and intValue reduce
                // to 8; a fractional id is truncated, so 8.9 also gives 8.
                intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.get("id").toString())).intValue());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the icon and label views once per inflated row so rebinding needs no further
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imageview;
        private TextView tvContests;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageview = (SimpleDraweeView) itemView.findViewById(R.id.iv_contests_recyclerview);
            tvContests = (TextView) itemView.findViewById(R.id.tv_contests_recyclerview);
        }
    }
}
