/*
 * Binds a list of news entries to the rows of a list view. Each row's child views are looked up
 * once and kept in a holder stored as the row's tag, so recycled rows skip the lookups. getView
 * takes the entry at the given position. It hides the image when the thumbnail id is 0; otherwise
 * it loads that id through Glide with a rounded-corner transform. It then fills the title,
 * category, author and date texts.
 */
package com.dorridex.pkg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorridex.pkg.R;
import com.dorridex.pkg.model.NewsModel;
import com.dorridex.pkg.recyclerview.GlideRoundTransform;

import java.util.List;

public class NewsApdater extends BaseAdapter {

    /**
     * Held by reference from the constructor, not copied. getCount and getView read it on each
     * call, so it must not be null.
     */
    private List<NewsModel.ResultData.DataEntity> mList;
    private LayoutInflater mInflater;
    private Context context;

    public NewsApdater(Context context, List<NewsModel.ResultData.DataEntity> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its
        // children are cached in a new holder. A recycled row returns its holder through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.of_engine_fragment_item_news, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.comments = (TextView) convertView.findViewById(R.id.tv_comments);
            holder.original = (TextView) convertView.findViewById(R.id.tv_original);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsModel.ResultData.DataEntity NewsObj = mList.get(position);
        // A thumbnail id of 0 marks an entry with no image, and GONE collapses the space. The else
        // branch sets VISIBLE again because a recycled row may have been hidden for an earlier
        // entry.
        if (NewsObj.getThumbnail_pic_s_id() == 0) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, 10);
            RequestOptions requestOptions = new RequestOptions().optionalTransform(glideRoundTransform);
            // The id is passed as an Integer, so Glide treats it as an Android resource id.
            Glide.with(context).load(Integer.valueOf(NewsObj.getThumbnail_pic_s_id())).apply(requestOptions).into(holder.imageView);
        }

        // Each getter must return a non-null string, since isEmpty is called on it directly.
        holder.title.setText(NewsObj.getTitle().isEmpty() ? "" : NewsObj.getTitle());
        // The "评" suffix is added only to a non-empty category; for example, "12" is shown as
        // "12评".
        holder.comments.setText(NewsObj.getCategory().isEmpty() ? "" : NewsObj.getCategory() + "评");
        holder.original.setText(NewsObj.getAuthor_name().isEmpty() ? "" : NewsObj.getAuthor_name());
        holder.date.setText(!NewsObj.getDate().isEmpty() ? NewsObj.getDate() : "");
        return convertView;
    }

    class ViewHolder {
        public ImageView imageView;
        public TextView title, comments, original, date;
    }

}
