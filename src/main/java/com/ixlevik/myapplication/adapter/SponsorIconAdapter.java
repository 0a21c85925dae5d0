/*
 * Shows sponsor logos in a grid, one image per entry of a list of Gson maps. Each row's image
 * height is set once, from the given dp value, when the row is created. The scale type depends on
 * the column count, and Glide loads each image from a fixed host plus the entry's attr_image_url
 * path.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dorridex.pkg.utils.DensityUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.List;

public class SponsorIconAdapter extends BaseAdapter {
    //网格布局，列数
    private int numColumns;
    private LayoutInflater inflater;
    private List<LinkedTreeMap<String, Object>> mDatas;
    /**
     * Height in dp, converted to pixels through DensityUtil.dip2px when a row is built.
     */
    private int imageHeight;
    private Context context;

    public SponsorIconAdapter(Context context, List<LinkedTreeMap<String, Object>> mDatas, int mColumns, int imageHeight) {
        super();
        this.mDatas = mDatas;
        this.context = context;
        this.numColumns = mColumns;
        this.inflater = LayoutInflater.from(context);
        this.imageHeight = imageHeight;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sponsor, null);
            holder = new Holder();
            holder.iv = (ImageView) convertView.findViewById(R.id.imageView);

            // These params are set only on newly inflated rows; recycled rows keep the height they
            // got then.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(imageHeight));
            holder.iv.setLayoutParams(params);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // With two or three columns the whole image fits inside the cell and keeps its aspect
        // ratio; any other count stretches it to fill the cell exactly.
        if (numColumns == 2 || numColumns == 3) {
            holder.iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The stored value is a path relative to the site host; the default drawable shows until
        // Glide finishes loading.
        Glide.with(context).load("https://www.sportsgames.example" + mDatas.get(position).get("attr_image_url").toString()).placeholder(R.drawable.ic_default_img).into(holder.iv);
        return convertView;
    }

    class Holder {
        public ImageView iv;
    }

}
