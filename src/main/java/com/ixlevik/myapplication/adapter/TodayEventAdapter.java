/*
 * Lists today's events in a RecyclerView, each row showing a status, the discipline name and
 * either two entry names or one schedule name. setList must run before layout, because
 * getItemCount and onBindViewHolder read the list directly. onBindViewHolder maps the status code
 * to display text and color. A row click builds a results URL from the discipline and rsc values,
 * hands it to the fragment stored under a fixed key in the host activity's container, and switches
 * that container to page 1.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.mvp.model.TodaysEventModel;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.fragment.NewMatchesFragment;

import java.util.ArrayList;

public class TodayEventAdapter extends RecyclerView.Adapter<TodayEventAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TodaysEventModel.DataBean> list;

    public TodayEventAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the data without notifying the adapter, so callers must refresh the view themselves
     * after a change once it is attached.
     */
    public void setList(ArrayList<TodaysEventModel.DataBean> list) {
        this.list = list;
    }

    @Override
    public TodayEventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_todayevent1, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TodayEventAdapter.ViewHolder holder, int position) {
        String status = list.get(position).getStatus();
        // Color and text are reset first because rows are recycled; each branch below only
        // overrides them for its own status.
        holder.tv_status.setTextColor(Color.BLACK);
        String statusName = list.get(position).getStatusName();
        holder.tv_status.setText(statusName);
        // RUNNING replaces the server's status name with a fixed label in a highlight color.
        // GETTING_READY shows startText when it has text. Any other status keeps statusName in
        // black.
        if (status.equals("RUNNING")) {
            holder.tv_status.setText("比赛中");
            holder.tv_status.setTextColor(Color.parseColor("#20BDCD"));
        } else if (status.equals("GETTING_READY")) {
            if (!StringUtils.isEmptyString(list.get(position).getStartText())) {
                holder.tv_status.setText(list.get(position).getStartText());
            }
        } else if ("SCHEDULED".equals(status)) {
            String _startDate = list.get(position).getStartDate();
            // Characters 5 to 15 of a timestamp shaped "yyyy-MM-ddTHH:mm:ss" give "MM-ddTHH:mm",
            // and replacing T leaves "MM-dd HH:mm".
            String startTime = _startDate.substring(5, 16).replace("T", " ");
            holder.tv_status.setText(startTime);
        }
        holder.tv_sportName.setText(list.get(position).getDisciplineName());
        String pName1 = list.get(position).getEntryName1();
        String pName2 = list.get(position).getEntryName2();
        // Two named entries are shown side by side only when both names have text and neither
        // starts with "TEAM"; otherwise the single schedule name is shown instead.
        if (!TextUtils.isEmpty(pName1) && !pName1.startsWith("TEAM") && !TextUtils.isEmpty(pName2) && !pName2.startsWith("TEAM")) {
            holder.rl_entry.setVisibility(View.VISIBLE);
            holder.ll_entry.setVisibility(View.GONE);
            holder.tv_entryName1.setText(pName1);
            holder.tv_entryName2.setText(pName2);
        } else {
            holder.rl_entry.setVisibility(View.GONE);
            holder.ll_entry.setVisibility(View.VISIBLE);
            holder.tv_entryName.setText(list.get(position).getScheduleName());
        }

        // A new listener is set on every bind so that it refers to this row's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each lookup step is guarded, so a click does nothing outside
                // OriginCustomActivity, without a container, or when no fragment is stored under
                // that key.
                if (context != null && context instanceof OriginCustomActivity) {
                    OriginCustomActivity a = (OriginCustomActivity) context;
                    if (a.container != null) {
                        NewMatchesFragment newMatchesFragment = (NewMatchesFragment) a.container.getFragmentMap().get("赛事");
                        if (newMatchesFragment != null) {
                            String discipline = list.get(position).getDiscipline();
                            String rsc = list.get(position).getRsc();
                            // Both discipline and rsc must have text. The URL carries them as the
                            // discipline and unit query parameters, and eventUnitName is appended
                            // only when a schedule name exists.
                            if (!StringUtils.isEmptyString(discipline) && !StringUtils.isEmptyString(rsc)) {
                                String str = "https://info.sportsgames.example/mindex.htm#/discipline/result?discipline=" + discipline + "&unit=" + rsc;
                                String scheduleName = list.get(position).getScheduleName();

                                if (!StringUtils.isEmptyString(scheduleName)) {
                                    str = str + "&eventUnitName=" + scheduleName;
                                }
                                newMatchesFragment.outherGoToThisFrament(str);
                                a.container.selectPage(1);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_sportName = (TextView) itemView.findViewById(R.id.tv_sportName);
            tv_entryName1 = (TextView) itemView.findViewById(R.id.tv_entryName1);
            tv_entryName2 = (TextView) itemView.findViewById(R.id.tv_entryName2);
            rl_entry = (RelativeLayout) itemView.findViewById(R.id.rl_entry);
            ll_entry = (RelativeLayout) itemView.findViewById(R.id.ll_entry);
            tv_entryName = (TextView) itemView.findViewById(R.id.tv_entryName);
        }
    }
}
