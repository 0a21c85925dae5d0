/*
 * Fills a ListView with Baidu mass-transit route plans. For each MassTransitRouteLine it shows one
 * chip per ride leg, a summary of stops, fare and first departure, the total duration and the
 * walking distance. getView reuses a row's cached ViewHolder, clears the old chips, then walks the
 * line's nested step lists once. That pass adds up walking metres and stop counts, records the
 * first departure station and builds the chips. The adapter is generic, but getView casts every
 * item to MassTransitRouteLine.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.CoachInfo;
import com.baidu.mapapi.search.core.PlaneInfo;
import com.baidu.mapapi.search.core.TrainInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.WarpLinearLayout;

import java.util.List;

public class MassTransRouteLineAdapter<T> extends BaseAdapter {
    private List<T> mDatas;
    private LayoutInflater inflater;    // 布局装载器对象
    private Context context;

    public MassTransRouteLineAdapter(Context context, List<T> datas) {
        this.context = context;
        this.mDatas = datas;
        // inflater stays null without a context, and getView inflates rows with it, so a non-null
        // context is needed before any row is drawn.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mDatas != null ? mDatas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        // A new row caches its views in a ViewHolder stored as the view's tag; a recycled row gets
        // them back from the tag instead of calling findViewById again.
        if (convertView == null) {
            view = inflater.inflate(
                    R.layout.item_transit_route_plan, null);
            holder = new ViewHolder();

            holder.tv_transit_plan_time = (TextView) view
                    .findViewById(R.id.tv_transit_plan_time);
            holder.tv_plan_walk_distance = (TextView) view
                    .findViewById(R.id.tv_plan_walk_distance);

            holder.ly_plan_best = (LinearLayout) view
                    .findViewById(R.id.ly_plan_best);
            holder.tv_plan_best = (TextView) view.findViewById(R.id.tv_plan_best);
            holder.ly_steps = (WarpLinearLayout) view
                    .findViewById(R.id.ly_steps);
            holder.tv_buses = view.findViewById(R.id.tv_buses);
            holder.tv_total_station_price_up_station = view.findViewById(R.id.tv_total_station_price_up_station);
            holder.tv_lastest_bus = view.findViewById(R.id.tv_lastest_bus);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // A recycled row still holds the previous line's chips, so they are removed before this
        // line adds its own.
        if (holder.ly_steps != null) {
            holder.ly_steps.removeAllViews();
            holder.ly_steps.removeAllViewsInLayout();
        }
        int walk = 0;
        MassTransitRouteLine line = (MassTransitRouteLine) mDatas.get(position);

        // Each outer entry becomes at most one chip; the names of the ride steps inside it are
        // joined with "/", e.g. names A then B give "A/B".
        List<List<MassTransitRouteLine.TransitStep>> newSteps = line.getNewSteps();
        double price = line.getPrice();
        if (newSteps != null) {
            // lastStation ends up as the departure station of the first bus, coach, plane or train
            // step on the whole line, since later steps only fill it while it is still empty.
            String lastStation = null;
            int stationTotal = 0;

            for (int j = 0; j < newSteps.size(); j++) {
                List<MassTransitRouteLine.TransitStep> ss = newSteps.get(j);

                String busName = null;
                View ib = null;
                TextView tv = null;
                for (int i2 = 0; i2 < ss.size(); i2++) {
                    MassTransitRouteLine.TransitStep s = ss.get(i2);
                    MassTransitRouteLine.TransitStep.StepVehicleInfoType vehileType = s.getVehileType();
                    // Only bus steps set busType; every other step leaves it at 0, which later
                    // selects the outlined chip style.
                    int busType = 0;
                    if (vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                        // Walking distance is summed over every leg, in metres, for the distance
                        // label below.
                        walk += s.getDistance();
                    } else if (vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS) {
                        //公交
                        BusInfo info = s.getBusInfo();
                        busType = info.getType();
                        // Only bus stops count toward the station total shown in the summary.
                        stationTotal += info.getStopNum();
                        if (TextUtils.isEmpty(lastStation)) {
                            lastStation = info.getDepartureStation();
                        }
                        if (busName != null) {
                            busName += "/" + info.getName();
                        } else {
                            busName = info.getName();
                        }
                    } else if (vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_COACH) {
                        //长途汽车
                        CoachInfo info = s.getCoachInfo();
                        if (busName != null) {
                            busName += "/" + info.getName();
                        } else {
                            busName = info.getName();
                        }
                        if (TextUtils.isEmpty(lastStation)) {
                            lastStation = info.getDepartureStation();
                        }
                    } else if (vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_DRIVING) {
                        //打车
                        if (busName != null) {
                            busName += "/" + s.getName();
                        } else {
                            busName = s.getName();
                        }
                    } else if (vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_PLANE) {
                        //飞机
                        PlaneInfo info = s.getPlaneInfo();
                        if (busName != null) {
                            busName += "/" + info.getName();
                        } else {
                            busName = info.getName();
                        }
                        if (TextUtils.isEmpty(lastStation)) {
                            lastStation = info.getDepartureStation();
                        }

                    } else if (vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_TRAIN) {
                        //火车
                        TrainInfo info = s.getTrainInfo();
                        if (busName != null) {
                            busName += "/" + info.getName();
                        } else {
                            busName = info.getName();
                        }
                        if (TextUtils.isEmpty(lastStation)) {
                            lastStation = info.getDepartureStation();
                        }
                    }
                    // Walking and driving steps never create a chip; a leg whose only ride is
                    // driving still gets a name but no chip, so nothing is shown for it.
                    if (vehileType != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK
                            && vehileType != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_DRIVING) {
                        // The chip is inflated once per leg by the first qualifying step, so its
                        // style follows that step's busType: 1 gives the gradient background with
                        // white text, and anything else gives the light-blue outline with #08B6C8
                        // text.
                        if (ib == null) {
                            ib = LayoutInflater.from(this.context).inflate(R.layout.item_route_step, null);
                            tv = ib.findViewById(R.id.tv_route_step);
                            tv.setTextColor(Color.WHITE);
                            tv.setBackgroundResource(R.drawable.bg_stroke_light_blue);
                            if (busType == 1) {
                                //普通站
                                tv.setBackgroundResource(R.drawable.bg_gradient_btn);
                                tv.setTextColor(Color.WHITE);
                            } else {
                                tv.setBackgroundResource(R.drawable.bg_stroke_light_blue);
                                tv.setTextColor(Color.parseColor("#08B6C8"));
                            }
                        }
                    }
                }

                // A leg with only walking steps has no name and is skipped.
                if (TextUtils.isEmpty(busName)) {
                    continue;
                }
                if (ib != null) {
                    tv.setText(busName);
                    holder.ly_steps.addView(ib);
                }
            }

            // hide the arrow after the last step, if any step was added
            if (holder.ly_steps.getChildCount() > 0) {
                holder.ly_steps
                        .getChildAt(holder.ly_steps.getChildCount() - 1)
                        .findViewById(R.id.iv_route_step_next)
                        .setVisibility(View.GONE);
            }
            // Example: 12 stops, a price of 4.0 and a first station S give "12站 · 4.0元 · S"; the
            // price is a double printed through %s.
            holder.tv_total_station_price_up_station.setText(String.format("%d站 · %s元 · %s", stationTotal, price, lastStation));
        }

        // Duration is in seconds: 1500 gives 25分钟 (minutes), 3900 gives 1小时5分钟, and any leftover
        // seconds under a minute are dropped.
        int time = line.getDuration();
        String text = "";
        if (time / 3600 == 0) {
            text = time / 60 + "分钟";
        } else {
            text = time / 3600 + "小时" + (time % 3600) / 60 + "分钟";
        }
        holder.tv_transit_plan_time.setText(text);
        // Under 1000 m the distance is shown in 米 (metres), e.g. 850米; from 1000 m it is shown in
        // 公里 (kilometres) with one decimal, e.g. 2400 gives 2.4公里.
        if (walk < 1000) {
            holder.tv_plan_walk_distance.setText(walk + "米");
        } else {
            float length = (float) walk / 1000;
            holder.tv_plan_walk_distance.setText(String.format("%.1f", length) + "公里");
        }

        return view;
    }

    /**
     * Holds the row's views so a recycled row skips the lookups; ly_steps receives the per-leg
     * chips.
     */
    class ViewHolder {

        // 公交名称
        public TextView tv_plan_best;
        // 用时
        public TextView tv_transit_plan_time;
        // 步行距离
        public TextView tv_plan_walk_distance;

        public LinearLayout ly_plan_best;

        public WarpLinearLayout ly_steps;

        public TextView tv_buses, tv_total_station_price_up_station, tv_lastest_bus;
    }
}
