/*
 * Adapts a list of Model entries to a grid: each cell is inflated from item_gridview once and then
 * recycled, and is filled with the entry's drawable resource and name.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.model.Model;

import java.util.List;

/**
 * A grid of icon tiles: each Model's drawable (imageRes) above its name.
 */
public class TextImageAdapter extends BaseAdapter {

    private Context context;
    private List<Model> datas;

    public TextImageAdapter(Context context, List<Model> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of failing, so getItem and getView are never
        // asked for a position.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when no recycled view is passed, which keeps scrolling cheap; a
        // reused cell gets both its image and its text overwritten below, so none of its old
        // content stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
        }
        Model model = datas.get(position);
        ImageView imageView = convertView.findViewById(R.id.imageView);
        TextView textView = convertView.findViewById(R.id.textView);
        imageView.setImageResource(model.imageRes);
        textView.setText(model.name);
        return convertView;
    }
}
