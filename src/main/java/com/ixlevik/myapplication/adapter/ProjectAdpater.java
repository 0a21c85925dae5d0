/*
 * Lists competition events in a RecyclerView, one text row per Gson-parsed map. setList stores the
 * list without refreshing, so the caller must notify the adapter afterwards. The list must also be
 * set before getItemCount is called.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.ArrayList;

public class ProjectAdpater extends RecyclerView.Adapter<ProjectAdpater.ViewHolder> {

    private ArrayList<LinkedTreeMap<String, Object>> list;
    private Context context;

    public ProjectAdpater(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
        this.list = list;
    }

    @Override
    public ProjectAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_project, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProjectAdpater.ViewHolder viewHodler, int position) {
        LinkedTreeMap<String, Object> temp = list.get(position);
        String disciplineName = temp.get("disciplineName").toString();
        String eventName = temp.get("eventName").toString();
        // Joins the discipline and event names with no separator; if either key is missing,
        // toString throws.
        viewHodler.tv_event.setText(disciplineName + eventName);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_event;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_event = (TextView) itemView.findViewById(R.id.tv_event);
        }
    }

}
