/*
 * Each page of a paged icon grid gets its own adapter over the shared full list, with curIndex as
 * the page number. getItem, getItemId and getView all turn a position into a list index by adding
 * curIndex*pageSize. Rows reuse recycled views through a ViewHolder kept in the view's tag.
 */
package com.dorridex.pkg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.pkg.R;
import com.dorridex.pkg.model.Model;

import java.util.List;

/**
 * One page of the home icon grid: the items page*pageSize .. page*pageSize+pageSize-1 of the whole
 * list (fewer on the last page), each an icon over its name.
 */
public class GridViewAdapter extends BaseAdapter {

    private final List<Model> mDatas;
    private final LayoutInflater inflater;
    private final int curIndex;
    private final int pageSize;

    public GridViewAdapter(Context context, List<Model> mDatas, int curIndex, int pageSize) {
        this.inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Example: with 20 items and pageSize 8, pages 0 to 2 hold 8, 8 and 20-16 = 4 items. Page
        // 3, past the end, gives 20-24 = -4, which is clamped to 0.
        return Math.max(0, Math.min(pageSize, mDatas.size() - curIndex * pageSize));
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the whole list, so it is unique across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.of_engine_item_gridview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_grid_icon);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_grid_name);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already holds the child views it found, so only the text and icon are
            // set again below.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Model model = mDatas.get(position + curIndex * pageSize);
        viewHolder.tv.setText(model.getName());
        viewHolder.iv.setImageResource(model.getImageId());
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv;
        TextView tv;
    }
}
