/*
 * Lists a day's competition stages in a RecyclerView, one row per DataModel.ProtocolStageListBean,
 * showing discipline, begin date and venue. Callers hand over the list with setList and must
 * trigger the refresh themselves, because setList does not call notifyDataSetChanged.
 * onBindViewHolder fills only three of the views the holder looks up; the entry views are found
 * but keep what the layout defines.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.mvp.model.DataModel;
import com.ixlevik.myapplication.R;

import java.util.ArrayList;

public class ParalympicTodayAdapter extends RecyclerView.Adapter<ParalympicTodayAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be set before the adapter is attached, because getItemCount and onBindViewHolder read
     * it without a null check.
     */
    private ArrayList<DataModel.ProtocolStageListBean> list;

    public ParalympicTodayAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<DataModel.ProtocolStageListBean> list) {
        this.list = list;
    }

    @Override
    public ParalympicTodayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_todayevent1, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ParalympicTodayAdapter.ViewHolder viewholder, int position) {
        DataModel.ProtocolStageListBean stageListBean = list.get(position);
        viewholder.tv_sportName.setText(stageListBean.getDisciplineName() );
        // The begin date goes into the status view as is, with no formatting.
        viewholder.tv_status.setText(stageListBean.getBeginDate());
        viewholder.tv_entryName.setText(stageListBean.getVenueName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each view once per inflated row, so binding avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_status;
        private TextView tv_sportName;
        private TextView tv_entryName1;
        private TextView tv_entryName2;
        private RelativeLayout rl_entry;
        private RelativeLayout ll_entry;
        private TextView tv_entryName;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_sportName = itemView.findViewById(R.id.tv_sportName);
            tv_entryName1 = itemView.findViewById(R.id.tv_entryName1);
            tv_entryName2 = itemView.findViewById(R.id.tv_entryName2);
            rl_entry = itemView.findViewById(R.id.rl_entry);
            ll_entry = itemView.findViewById(R.id.ll_entry);
            tv_entryName = itemView.findViewById(R.id.tv_entryName);
        }
    }
}
