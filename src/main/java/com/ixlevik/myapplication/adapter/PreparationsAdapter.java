/*
 * Shows an article list in a RecyclerView whose first row is a headline header and whose other
 * rows are article cards, both filled from Gson-parsed maps. Two lists feed it: setMlist supplies
 * the header data, setList supplies the cards, and each setter refreshes every row.
 * getItemViewType picks the header for position 0, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder branches on the holder class. The item count comes from the card
 * list alone, so that list's entry at index 0 is never shown as a card because the header takes
 * its position.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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

public class PreparationsAdapter extends RecyclerView.Adapter {

    /**
     * Header data; only the entry at index 0 is read, because the header is bound only at position
     * 0.
     */
    private ArrayList<LinkedTreeMap<String, Object>> mlist;
    private Context context;
    /**
     * Card data; its size sets the item count, so it must be set before the adapter is attached.
     */
    private ArrayList<LinkedTreeMap<String, Object>> list;

    public PreparationsAdapter(Context context) {
        this.context = context;
    }

    public void setMlist(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    // 第一项为头部（类型 1），其余为普通项（类型 2）
    @Override
    public int getItemViewType(int position) {
        // With an empty card list the count is zero and no position is requested, so the default
        // type 0, which onCreateViewHolder rejects, is never created.
        if (list.size() > 0) {
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }

        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                View view = View.inflate(context, R.layout.item_news_headlines_recyclerview, null);
                TopViewHolder viewHolder = new TopViewHolder(view);
                return viewHolder;
            }
            case 2: {
                View view = View.inflate(context, R.layout.item_preparations_recyclerview, null);
                ViewHolder viewHolder = new ViewHolder(view);
                return viewHolder;
            }
            default: {
                // Any view type other than 1 or 2 is rejected here.
                throw new IllegalStateException(" 异常" + viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TopViewHolder) {
            // Until setMlist has been called, the header row keeps whatever the layout shows and
            // has no click handler.
            if (mlist != null) {
                TopViewHolder holderTop = (TopViewHolder) holder;
                // position is always 0 in this branch, so this reads the first header entry.
                LinkedTreeMap<String, Object> bean = mlist.get(position);
                holderTop.tv_news_content.setText((bean.get("description") != null) ? bean.get("description").toString() : "");
                holderTop.tv_news_title.setText((bean.get("title") != null) ? bean.get("title").toString() : "");
                holderTop.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                        // Same id handling as the cards: Gson's Double is parsed from text and
                        // truncated to an int.
                        intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.get("id").toString())).intValue());
                        view.getContext().startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            LinkedTreeMap<String, Object> bean = list.get(position);
            String path = null;
            // typeImg takes priority over titleImg; a key that is missing, null or empty falls
            // through to the next, and with neither the image is hidden.
            if (bean.get("typeImg") != null && !TextUtils.isEmpty(bean.get("typeImg").toString())) {
                path = bean.get("typeImg").toString();
            } else if (bean.get("titleImg") != null && !TextUtils.isEmpty(bean.get("titleImg").toString())) {
                path = bean.get("titleImg").toString();
            }

            if (!TextUtils.isEmpty(path)) {
                viewHolder.imagview.setVisibility(View.VISIBLE);
                // The stored value is a path, which is appended to a fixed host prefix before
                // Fresco loads it.
                viewHolder.imagview.setImageURI("https://www.games.example" + path);
            } else {
                viewHolder.imagview.setVisibility(View.GONE);
            }

            // Keeps the first ten characters, e.g. the "yyyy-MM-dd" part of a "yyyy-MM-dd
            // HH:mm:ss" value; a shorter or missing releaseDate throws.
            String date = bean.get("releaseDate").toString().substring(0, 10);
            viewHolder.tv_date.setText(date);


            // containsKey decides the source, so an stitle key that is present but null shows
            // empty text rather than falling back to title.
            if (bean.containsKey("stitle")) {
                viewHolder.tv_title.setText((bean.get("stitle") != null) ? bean.get("stitle").toString() : "");
            } else {
                // title may carry HTML markup, so it is converted to styled text, while stitle is
                // shown as plain text.
                viewHolder.tv_title.setText((bean.get("title") != null) ? Html.fromHtml(bean.get("title").toString()) : "");
            }
            // The source line follows the same rule: origin if that key exists, otherwise
            // channelName.
            if (bean.containsKey("origin")) {
                viewHolder.tv_soure.setText((bean.get("origin") != null) ? bean.get("origin").toString() : "");
            } else {
                viewHolder.tv_soure.setText((bean.get("channelName") != null) ? bean.get("channelName").toString() : "");
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The extra title comes only from stitle, so a card whose text came from title
                    // opens with an empty title.
                    intent.putExtra("title", bean.get("stitle") != null ? bean.get("stitle").toString() : "");
                    intent.putExtra("id", Double.valueOf(Double.parseDouble(bean.get("id").toString())).intValue());
                    view.getContext().startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_date;
        private TextView tv_title;
        private TextView tv_soure;
        private SimpleDraweeView imagview;
        private ImageView imageview1;

        public ViewHolder(View itemView) {
            super(itemView);
            imagview = itemView.findViewById(R.id.iv_preparations_image);
            tv_title = itemView.findViewById(R.id.tv_preparation_title);
            tv_date = itemView.findViewById(R.id.tv_preparation_date);
            tv_soure = itemView.findViewById(R.id.tv_preparation_source);
        }
    }


    public class TopViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_news_title;
        private TextView tv_news_content;

        public TopViewHolder(View itemView) {
            super(itemView);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_content = itemView.findViewById(R.id.tv_news_content);
        }
    }
}
