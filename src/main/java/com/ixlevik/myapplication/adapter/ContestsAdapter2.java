/*
 * Binds Gson-parsed maps to rows that show an icon, a title and a description, and opens
 * WebViewActivity for the tapped entry. setList replaces the data and redraws every row.
 * onBindViewHolder reads the icon name from the nested "attr" map and the text from "stitle" and
 * "description". The tap handler sends the title and the "id" value converted to an int.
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

public class ContestsAdapter2 extends RecyclerView.Adapter<ContestsAdapter2.ViewHolder>{
    /**
     * Declared as ArrayList, so setList only accepts that concrete type and not other List
     * implementations.
     */
    private ArrayList<LinkedTreeMap<String,Object>> list;
    private Context context;

    public ContestsAdapter2(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String,Object>> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the second contest row layout, whose view ids differ from the one shared by
        // CanyunAdapter and ContestsAdapter.
        View view = View.inflate(context, R.layout.item_contests_recyclerview2,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinkedTreeMap<String,Object> bean = list.get(position);
        Object obj = bean.get("attr");
        // A missing "attr" or "iconImg" throws NullPointerException, and an "attr" that is not a
        // map throws ClassCastException.
        String imgUrl = ((LinkedTreeMap<?, ?>) obj).get("iconImg").toString();
        if (!TextUtils.isEmpty(imgUrl)){
            // A non-empty icon file name is appended to a fixed base path and loaded by the
            // SimpleDraweeView.
            holder.imageview.setImageURI("https://www.2021shaanxi.com/html/static/assets/images/g_icons/"+imgUrl);
        }
        // A missing "stitle" or "description" shows empty text. The click handler below also
        // passes an empty title when "stitle" is missing.
        holder.tv_title.setText(bean.get("stitle") != null ? bean.get("stitle").toString() : "");
        holder.tv_content.setText(bean.get("description") != null ? bean.get("description").toString() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title",bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                assert bean.get("id") != null;
                // Gson stores JSON numbers as Double, so an id prints as "21.0"; parseDouble and
                // intValue give 21, and a missing id throws NullPointerException on tap.
                intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.get("id").toString())).intValue());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imageview;
        private TextView tv_title;
        private TextView tv_content;

        /**
         * The three views are found once when the row is inflated and kept for every later bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageview = (SimpleDraweeView) itemView.findViewById(R.id.iv_contests_img);
            tv_title = itemView.findViewById(R.id.tv_contests_title);
            tv_content = itemView.findViewById(R.id.tv_contests);
        }
    }
}
