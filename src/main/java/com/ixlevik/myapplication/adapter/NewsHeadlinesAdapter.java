/*
 * Shows news headline rows in a RecyclerView from Gson-parsed maps. Each row gives a title and a
 * description, and a tap opens WebViewActivity. setList replaces the backing list and refreshes
 * every row; onCreateViewHolder inflates the row layout, and onBindViewHolder reads the map's keys
 * into the holder's text views. The list has to be set before the RecyclerView asks for a count,
 * because getItemCount reads it directly.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsHeadlinesAdapter extends RecyclerView.Adapter<NewsHeadlinesAdapter.ViewHolder> {
    private Context context;
    private List<LinkedTreeMap<String, Object>> list;

    public NewsHeadlinesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show only after another
     * notify call.
     */
    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public NewsHeadlinesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_news_headlines_recyclerview, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NewsHeadlinesAdapter.ViewHolder holder, int position) {
        LinkedTreeMap<String, Object> bean = list.get(position);
        // A missing key or null value becomes empty text, so a recycled row never keeps an earlier
        // row's text.
        holder.tv_news_content.setText((bean.get("description") != null) ? bean.get("description").toString() : "");
        holder.tv_news_title.setText((bean.get("title") != null) ? bean.get("title").toString() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // NEW_TASK lets the start succeed from a non-activity context, and CLEAR_TOP
                // clears anything stacked above an existing WebViewActivity in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                // Gson stores JSON numbers in a LinkedTreeMap as Double, so the id is parsed from
                // its string form and truncated, e.g. 12.0 becomes 12; a missing id throws on
                // toString.
                intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.get("id").toString())).intValue());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_news_title;
        private TextView tv_news_content;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            tv_news_content = (TextView) itemView.findViewById(R.id.tv_news_content);

        }
    }

}
