/*
 * Backs a tile grid from a list of maps: each tile is an inflated layout whose image is set from
 * the map's "icon" resource id and whose text from its "title", with tiles reused while scrolling.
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

import java.util.List;
import java.util.Map;

/**
 * The place-type tiles of the going-out screen: each map's "icon" (a drawable id) above its "title".
 */
public class LbsSearchPoiAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> data;

    public LbsSearchPoiAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
        }
        Map<String, Object> item = data.get(position);
        ImageView imageView = convertView.findViewById(R.id.imageView);
        TextView textView = convertView.findViewById(R.id.textView);
        // The "icon" entry must be an Integer resource id: a missing entry throws
        // NullPointerException on unboxing and any other type a ClassCastException.
        imageView.setImageResource((Integer) item.get("icon"));
        // String.valueOf shows a missing title as the text null instead of failing.
        textView.setText(String.valueOf(item.get("title")));
        return convertView;
    }
}
