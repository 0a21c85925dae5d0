/*
 * Renders news search results, each a Gson LinkedTreeMap of fields, as rows with an optional
 * image, an HTML-formatted title and author, and a date. getView reuses recycled rows through the
 * ViewHolder tag. It picks an image path from the typeImg or titleImg field, loads it with Glide
 * after a fixed host prefix, and cuts the release date down to its first ten characters.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.RoundRectImageView;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class SearchContentAdapter extends BaseAdapter {

    /**
     * Each map holds one result's fields by name; getView reads titleImg, typeImg, releaseDate,
     * title and author.
     */
    private List<LinkedTreeMap<String, Object>> mList;
    private LayoutInflater mInflater;
    private Context context;

    public SearchContentAdapter(Context context, List<LinkedTreeMap<String, Object>> mList){
        this.mList = mList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_news,null);
            viewHolder.imageView = (RoundRectImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.comments = (TextView) convertView.findViewById(R.id.tv_comments);
            viewHolder.original = (TextView) convertView.findViewById(R.id.tv_original);
            viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new HtmlSpanner for each bound row turns the title and author HTML into styled text.
        HtmlSpanner htmlSpanner = new HtmlSpanner();
        LinkedTreeMap<String, Object> linkedTreeMap = mList.get(position);
        String pic = "";

        // The image view is shown when either image field has text and hidden otherwise, so rows
        // without an image lose that space.
        if (!TextUtils.isEmpty(linkedTreeMap.get("titleImg").toString())||!TextUtils.isEmpty(linkedTreeMap.get("typeImg").toString())){
            viewHolder.imageView.setVisibility(View.VISIBLE);
            // typeImg wins over titleImg whenever its value is non-empty.
            if (linkedTreeMap.get("typeImg")!=null&&!TextUtils.isEmpty(linkedTreeMap.get("typeImg").toString())){
                pic = linkedTreeMap.get("typeImg").toString();
            }else if (linkedTreeMap.get("titleImg")!=null){
                pic = linkedTreeMap.get("titleImg").toString();
            }
            // Image paths are relative and are appended to the site host. The default drawable is
            // the placeholder while loading and the image itself when no path was chosen.
            if (!TextUtils.isEmpty(pic)){
                Glide.with(context).load("https://www.sportsgames.example"+pic).placeholder(R.drawable.ic_default_img).into(viewHolder.imageView);
            }else{
                viewHolder.imageView.setImageResource(R.drawable.ic_default_img);
            }
        }
        else{
            // GONE rather than INVISIBLE frees the image's space in the row layout.
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // The first ten characters keep the yyyy-MM-dd part of a longer timestamp; the value must
        // be present and at least ten characters long.
        String dateStr = linkedTreeMap.get("releaseDate").toString().substring(0,10);
        // A missing title or author becomes an empty string before the HTML conversion.
        viewHolder.title.setText(htmlSpanner.fromHtml(linkedTreeMap.get("title")!=null?linkedTreeMap.get("title").toString():""));
        viewHolder.original.setText(htmlSpanner.fromHtml(linkedTreeMap.get("author")!=null?linkedTreeMap.get("author").toString():""));
        viewHolder.date.setText(dateStr);
        return convertView;
    }

    class ViewHolder{
        public RoundRectImageView imageView;
        public TextView title;
        public TextView comments;
        public TextView original;
        public TextView date;
    }
}
