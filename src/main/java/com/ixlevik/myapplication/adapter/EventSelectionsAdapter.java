/*
 * Backs a grid of sport names: each cell is one inflated text view showing the string at its
 * position, with cells reused as the grid scrolls.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlevik.myapplication.R;

import java.util.List;

/**
 * The grid of sports to filter the venues by: one cell per sport name.
 */
public class EventSelectionsAdapter extends BaseAdapter {

    private Context context;
    private List<String> selections;

    public EventSelectionsAdapter(Context context, List<String> selections) {
        this.context = context;
        this.selections = selections;
    }

    @Override
    public int getCount() {
        // A null list reports no cells, so the grid then never asks getView or getItem for a
        // position.
        return selections == null ? 0 : selections.size();
    }

    @Override
    public Object getItem(int position) {
        return selections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell is used as is and only its text is set again; the parent is passed
            // so the layout's own size attributes apply, while false leaves attaching to the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_event_selections, parent, false);
        }
        TextView tv_event_selection = convertView.findViewById(R.id.tv_event_selection);
        tv_event_selection.setText(selections.get(position));
        return convertView;
    }
}
