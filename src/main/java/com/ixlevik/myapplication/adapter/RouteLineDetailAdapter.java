/*
 * Feeds a list widget with one row per entry of a step list and draws a transit route plan.
 * getView inflates item_routeplan_detail only when no recycled view is given, caches its children
 * in a ViewHolder stored as the view's tag, and passes the row to updateTransitItem only when the
 * type given to the constructor is 1. That method reads the row's entry as a list of TransitStep
 * and sets icons, colours, station names and visibility for each vehicle kind. It puts a
 * destination label on the row at the last position, built from the final station and the end
 * address, and joins the steps' instructions into the row's description.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep.StepVehicleInfoType;
import com.ixlevik.myapplication.R;

import java.util.List;

/**
 * 内容摘要     驾车、步行、公交路线规划添加的适配类
 */

public class RouteLineDetailAdapter extends BaseAdapter {
    /**
     * Used here only by the constructors, which also build the inflater from it.
     */
    private Context context;
    /**
     * One element per row. The wildcard leaves the element type open, and only the cast in
     * updateTransitItem fixes it, to a List of TransitStep.
     */
    private List<?> mRouteSteps;
    /**
     * Set only by the first constructor; the second leaves it null.
     */
    private RouteLine mRouteLine;
    private LayoutInflater mLayoutInflater;
    /**
     * Chooses how getView fills a row; 1 is the only value acted on below.
     */
    private int mType;
    /**
     * Set only by the second constructor. It is placed inside every destination label built for
     * the row at the last position.
     */
    private String endAddress;

    /**
     * 构造器
     *
     * @param context     上下文
     * @param routeSteps  路线规划的step
     * @param type        路线规划的类型
     * @param mRouteLine  路线
     */
    public RouteLineDetailAdapter(Context context, List<?> routeSteps,  int type, RouteLine mRouteLine) {
        // Stores the step list by reference, so getCount and getView see later changes to that
        // list.
        this.context = context;
        mRouteSteps = routeSteps;
        mLayoutInflater = LayoutInflater.from(context);
        mType = type;
        this.mRouteLine = mRouteLine;
    }
    /**
     * 构造器
     * @param context     上下文
     * @param routeSteps  路线规划的step
     * @param type        路线规划的类型
     * @param endAddress  路线规划终点地址
     */
    public RouteLineDetailAdapter(Context context, List<?> routeSteps, int type, String endAddress) {
        // Same as the first constructor, except that it keeps the end address instead of a
        // RouteLine.
        this.context = context;
        mRouteSteps = routeSteps;
        mLayoutInflater = LayoutInflater.from(context);
        mType = type;
        this.endAddress = endAddress;
    }

    /**
     * Row count equals the number of step groups; this call reads the list without a null check.
     */
    @Override
    public int getCount() {
        return mRouteSteps.size();
    }

    /**
     * Returns the row index boxed as an Integer, not the step data.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取view对象
     *
     * @see android.widget.ListAdapter#getView(int, View, ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Guards a null step list, although getCount would already have dereferenced it.
        if (mRouteSteps == null) {
            return null;
        }
        final ViewHolder holder;
        // A fresh row is inflated and its children are looked up once. Recycled rows reuse the
        // holder from the tag, so each row avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mLayoutInflater
                    .inflate(R.layout.item_routeplan_detail, null);
            holder = new ViewHolder();
            holder.iv_route_type = convertView.findViewById(R.id.iv_route_type);
            holder.iv_route_detail_start = convertView.findViewById(R.id.iv_route_detail_start);
            holder.tv_route_detail_start = convertView.findViewById(R.id.tv_route_detail_start);
            holder.divide_line = convertView.findViewById(R.id.divide_line);
            holder.iv_route_detail_end = convertView.findViewById(R.id.iv_route_detail_end);
            holder.tv_route_detail_end = convertView.findViewById(R.id.tv_route_detail_end);
            holder.tv_route_detail_desc = convertView.findViewById(R.id.tv_route_detail_desc);
            holder.iv_route_detail_position_end =  convertView.findViewById(R.id.iv_route_detail_position_end);
            holder.tv_route_detail_position_end = convertView.findViewById(R.id.tv_route_detail_position_end);
            holder.iv_route_detail_position_divide = convertView.findViewById(R.id.iv_route_detail_position_divide);
            holder.iv_route_detail_walk_position_end = (ImageView) convertView.findViewById(R.id.iv_route_detail_walk_position_end);
            holder.tv_route_detail_walk_position_end = (TextView) convertView.findViewById(R.id.tv_route_detail_walk_position_end);
            holder.ly_end_position =  convertView.findViewById(R.id.ly_end_position);
            holder.ly_end_position1 = convertView.findViewById(R.id.ly_end_position1);
            // The tag is what later calls to getView read back in the else branch; without it the
            // cast there would fail.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For any other type, the row is returned as inflated or as last bound, with no data set
        // here.
        if (mType == 1) {
            updateTransitItem(position, holder);
        }
        return convertView;
    }

    /**
     * 给item填充更新数据
     *
     * @param position
     * @param holder
     */
    private void updateTransitItem(int position, ViewHolder holder) {
        // Collects the instructions of every step in this row into one description.
        String stepInstruction = "";
        // Checks the position against the list size, so a stale index leaves the holder untouched.
        if (mRouteSteps != null && position < mRouteSteps.size()) {
            // Unchecked cast: with type 1, each element of the step list must be a List of
            // TransitStep, or iteration throws ClassCastException.
            List<TransitStep> steps = (List<TransitStep>) mRouteSteps.get(position);
            // All steps write to the same holder, so the icons, colours and visibility left on
            // screen are those of the last step in the row; only the instruction text builds up
            // across steps.
            for (TransitStep transitStep : steps) {
                StepVehicleInfoType vehileType = transitStep.getVehileType();
                // Logs each step's instruction at info level under the tag "ddd".
                Log.i("ddd", transitStep.getInstructions());
                // Walking steps hide the start and end markers and station texts but keep the type
                // icon's space (INVISIBLE rather than GONE), so the row's alignment holds. Vehicle
                // steps show them again, which a recycled row needs.
                if (vehileType == StepVehicleInfoType.ESTEP_WALK) {//如果item是步行类型
                    holder.iv_route_type.setVisibility(View.INVISIBLE);
                    holder.iv_route_detail_start.setVisibility(View.GONE);
                    holder.tv_route_detail_start.setVisibility(View.GONE);
                    holder.iv_route_detail_end.setVisibility(View.GONE);
                    holder.tv_route_detail_end.setVisibility(View.GONE);
                    holder.ly_end_position.setVisibility(View.GONE);
                } else {
                    holder.iv_route_type.setVisibility(View.VISIBLE);
                    holder.iv_route_detail_start.setVisibility(View.VISIBLE);
                    holder.tv_route_detail_start.setVisibility(View.VISIBLE);
                    holder.iv_route_detail_end.setVisibility(View.VISIBLE);
                    holder.tv_route_detail_end.setVisibility(View.VISIBLE);
                    holder.ly_end_position.setVisibility(View.GONE);
                }
                // This block runs after the one above and overrides ly_end_position, so the
                // destination area shows only on the last row. For example, with 3 rows, only
                // position 2 reaches the inner branch.
                if (position == mRouteSteps.size() - 1) {//判断是否到达终点
                    // On the last row, a walking step shows the separate walk-end layout; a
                    // vehicle step shows ly_end_position with its divider instead.
                    if (vehileType == StepVehicleInfoType.ESTEP_WALK) {//判断最后一步是不是步行类型，如果是就不展示到达文字图样
                        holder.iv_route_detail_walk_position_end.setVisibility(View.VISIBLE);
                        holder.tv_route_detail_walk_position_end.setVisibility(View.VISIBLE);
                        holder.ly_end_position1.setVisibility(View.VISIBLE);
                        holder.ly_end_position.setVisibility(View.GONE);
                        holder.iv_route_detail_position_divide.setVisibility(View.GONE);
                    } else {
                        holder.ly_end_position1.setVisibility(View.GONE);
                        holder.ly_end_position.setVisibility(View.VISIBLE);
                        holder.iv_route_detail_position_divide.setVisibility(View.VISIBLE);
                    }
                }else {
                    holder.ly_end_position1.setVisibility(View.GONE);
                    holder.ly_end_position.setVisibility(View.GONE);
                    holder.iv_route_detail_position_divide.setVisibility(View.GONE);
                }
                // Picks the icon, line colour and station names for the step's vehicle kind.
                switch (vehileType) {
                    case ESTEP_BUS://公交
                        // A bus-info type of 0 takes the blue bus styling; any other value takes
                        // the purple subway styling.
                        if (transitStep.getBusInfo().getType() == 0) {//公交
                            holder.iv_route_type.setImageResource(R.drawable.ic_line_show_bus);
                            holder.divide_line.setImageResource(R.drawable.bg_line_blue);
                            holder.iv_route_detail_start.setImageResource(R.drawable.bg_circle_blue);
                            holder.tv_route_detail_start.setText(transitStep.getBusInfo().getDepartureStation());
                            // On the last row, the end label reads "终点（" + arrival station + "-" +
                            // endAddress + "）". For example, arrival A with end address B gives
                            // 终点（A-B）.
                            if (position == mRouteSteps.size() - 1) {
                                holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_blue);
                                holder.tv_route_detail_end.setText(transitStep.getBusInfo().getArriveStation());
                                holder.iv_route_detail_position_divide.setImageResource(R.drawable.ic_walk_divider);
                                holder.iv_route_detail_position_end.setImageResource(R.drawable.ic_location_end);
                                holder.tv_route_detail_position_end.setText("终点（" +transitStep.getBusInfo().getArriveStation()+"-"+endAddress+"）");
                            } else {
                                holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_blue);
                                holder.tv_route_detail_end.setText(transitStep.getBusInfo().getArriveStation());
                            }
                        } else {//地铁
                            holder.iv_route_type.setImageResource(R.drawable.ic_line_show_subway);
                            holder.divide_line.setImageResource(R.drawable.bg_line_purple);
                            holder.iv_route_detail_start.setImageResource(R.drawable.bg_circle_purple);
                            holder.tv_route_detail_start.setText(transitStep.getBusInfo().getDepartureStation());
                            if (position == mRouteSteps.size() - 1) {
                                holder.iv_route_detail_position_divide.setImageResource(R.drawable.ic_walk_divider);
                                holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_purple);
                                holder.tv_route_detail_end.setText(transitStep.getBusInfo().getArriveStation());
                                holder.iv_route_detail_position_end.setImageResource(R.drawable.ic_location_end);
                                holder.tv_route_detail_position_end.setText("终点（" +transitStep.getBusInfo().getArriveStation()+"-"+endAddress+"）");
                            } else {
                                holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_purple);
                                holder.tv_route_detail_end.setText(transitStep.getBusInfo().getArriveStation());
                            }
                        }
                        break;
                    // Coach steps reuse the blue bus styling but read their stations from the
                    // coach info.
                    case ESTEP_COACH://长途车
                        holder.iv_route_type.setImageResource(R.drawable.ic_line_show_bus);
                        holder.divide_line.setImageResource(R.drawable.bg_line_blue);
                        holder.iv_route_detail_start.setImageResource(R.drawable.bg_circle_blue);
                        holder.tv_route_detail_start.setText(transitStep.getCoachInfo().getDepartureStation());
                        if (position == mRouteSteps.size() - 1) {
                            holder.iv_route_detail_position_divide.setImageResource(R.drawable.ic_walk_divider);
                            holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_blue);
                            holder.tv_route_detail_end.setText(transitStep.getCoachInfo().getArriveStation());
                            holder.iv_route_detail_position_end.setImageResource(R.drawable.ic_location_end);
                            holder.tv_route_detail_position_end.setText("终点（" +transitStep.getCoachInfo().getArriveStation()+"-"+endAddress+"）");
                        } else {
                            holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_blue);
                            holder.tv_route_detail_end.setText(transitStep.getCoachInfo().getArriveStation());
                        }
                        break;
                    // Plane steps use plane-specific icon and colours and read stations from the
                    // plane info.
                    case ESTEP_PLANE://飞机
                        holder.iv_route_type.setImageResource(R.drawable.icon_plane);
                        holder.divide_line.setImageResource(R.drawable.bg_line_plane_blue);
                        holder.iv_route_detail_start.setImageResource(R.drawable.bg_circle_plane_blue);
                        holder.tv_route_detail_start.setText(transitStep.getPlaneInfo().getDepartureStation());
                        if (position == mRouteSteps.size() - 1) {
                            holder.iv_route_detail_position_divide.setImageResource(R.drawable.ic_walk_divider);
                            holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_plane_blue);
                            holder.tv_route_detail_end.setText(transitStep.getPlaneInfo().getArriveStation());
                            holder.iv_route_detail_position_end.setImageResource(R.drawable.ic_location_end);
                            holder.tv_route_detail_position_end.setText("终点（" +transitStep.getPlaneInfo().getArriveStation()+"-"+endAddress+"）");
                        } else {
                            holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_plane_blue);
                            holder.tv_route_detail_end.setText(transitStep.getPlaneInfo().getArriveStation());
                        }
                        break;
                    // Train steps reuse the purple subway styling and read stations from the train
                    // info.
                    case ESTEP_TRAIN://火车
                        holder.iv_route_type.setImageResource(R.drawable.ic_line_show_subway);
                        holder.divide_line.setImageResource(R.drawable.bg_line_purple);
                        holder.iv_route_detail_start.setImageResource(R.drawable.bg_circle_purple);
                        holder.tv_route_detail_start.setText(transitStep.getTrainInfo().getDepartureStation());
                        if (position == mRouteSteps.size() - 1) {
                            holder.iv_route_detail_position_divide.setImageResource(R.drawable.ic_walk_divider);
                            holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_purple);
                            holder.tv_route_detail_end.setText(transitStep.getTrainInfo().getArriveStation());
                            holder.iv_route_detail_position_end.setImageResource(R.drawable.ic_location_end);
                            holder.tv_route_detail_position_end.setText("终点（" +transitStep.getTrainInfo().getArriveStation()+"-"+endAddress+"）");
                        } else {
                            holder.iv_route_detail_end.setImageResource(R.drawable.bg_circle_purple);
                            holder.tv_route_detail_end.setText(transitStep.getTrainInfo().getArriveStation());
                        }
                        break;
                    // A walking step only sets the divider. On the last row it also fills the
                    // walk-end label with just the end address, since a walking step has no
                    // arrival station.
                    case ESTEP_WALK://步行
                        holder.divide_line.setImageResource(R.drawable.ic_walk_divider);
                        if(position==mRouteSteps.size()-1){
                            holder.iv_route_detail_walk_position_end.setImageResource(R.drawable.ic_location_end);
                            holder.tv_route_detail_walk_position_end.setText("终点（" +endAddress+"）");
                        }
                    // The walking case has no break and falls into default, which only breaks, so
                    // nothing more happens.
                    default:
                        break;
                }
                // Appended after each step is drawn; with steps "X" and "Y" the description
                // becomes "XY", with no separator.
                stepInstruction += transitStep.getInstructions();//获取路线详情中的说明
            }
            // Set once, after the loop, so the row shows every step's instruction even though the
            // styling reflects only the last step.
            holder.tv_route_detail_desc.setText(stepInstruction);
        }
    }

    /**
     * 设置item的ViewHolder
     *
     *
     */
    private static class ViewHolder {
        private ImageView iv_route_type; //路线类型
        private ImageView iv_route_detail_start;//路线详情开始点
        private TextView tv_route_detail_start; //路线详情开始分方式
        private ImageView divide_line;//分割线样式
        private ImageView iv_route_detail_end; //路线详情结束点
        private TextView tv_route_detail_end;//路线详情结束分方式
        private TextView tv_route_detail_desc;//路线描述
        private ImageView iv_route_detail_position_end;//路线详情终点事件图样
        private TextView tv_route_detail_position_end;//路线详情结束事件
        private ImageView iv_route_detail_position_divide;//路线详情结束事件的分割线
        private ImageView iv_route_detail_walk_position_end;//路线详情步行结束事件图样
        private TextView tv_route_detail_walk_position_end;//路线详情步行结束事件
        private LinearLayout ly_end_position;//路线结束事件容器
        private LinearLayout ly_end_position1;//步行路线详情结束事件
    }

}
