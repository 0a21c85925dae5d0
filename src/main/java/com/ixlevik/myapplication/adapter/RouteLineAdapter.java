/*
 * Lists alternative Baidu map routes in a ListView, one row per route, for one of four route kinds
 * chosen by routeLineType. getView recycles rows through a ViewHolder kept in the view's tag and
 * reads duration and distance from the route object. It also shows extras that depend on the kind:
 * traffic lights for driving, a fare for transit, and nothing more for walking and cycling.
 * setSelectedPosition marks one row and redraws the list, but only driving rows change colour for
 * it. Every list element must be the route class that matches routeLineType, because getView casts
 * without checking.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.dorridex.pkg.app.OFApplication;
import com.ixlevik.myapplication.R;

import java.util.List;

public class RouteLineAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> mDatas;
    /**
     * 0 is driving, 1 mass transit, 2 walking and 3 biking; any other value leaves duration and
     * distance at 0.
     */
    private int routeLineType;
    private LayoutInflater inflater;
    //当前选中的item
    private int selectedPosition = 0;

    public RouteLineAdapter(Context context, int routeLineType, List<T> mas) {
        this.context = context;
        mDatas = mas;
        this.routeLineType = routeLineType;
        // The context field is replaced by the application instance, while the inflater below is
        // built from the context argument.
        this.context = OFApplication.getmInstance();
        // With a null context no inflater is created, and getView needs the inflater whenever it
        // has to inflate a new row.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView requests no rows.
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

    /**
     * Redraws every row so the previous selection loses its highlight.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and gets its view lookups cached; a recycled row brings its
        // holder in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_route_content, null);
            holder = new ViewHolder();
            holder.tv_plan_name = view.findViewById(R.id.tv_plan_name);
            holder.tv_plan_time = view.findViewById(R.id.tv_plan_time);
            holder.tv_distance = view.findViewById(R.id.tv_distance);
            holder.tv_honglvdeng_num = view.findViewById(R.id.tv_honglvdeng_num);
            holder.iv_honglvdeng_num = view.findViewById(R.id.iv_honglvdeng_num);
            holder.tv_price = view.findViewById(R.id.tv_price);
            holder.view_route_divider = view.findViewById(R.id.view_route_divider);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        int duration = 0, distance = 0;
        // Plans are numbered from 1, e.g. position 0 is labelled plan 1.
        holder.tv_plan_name.setText(String.format("方案%d", position + 1));

        if (routeLineType == 0) {
            DrivingRouteLine line = (DrivingRouteLine) mDatas.get(position);
            duration = line.getDuration();
            distance = line.getDistance();
            int honglvdengNum = line.getLightNum();
            holder.tv_honglvdeng_num.setVisibility(View.VISIBLE);
            holder.iv_honglvdeng_num.setVisibility(View.VISIBLE);
            holder.tv_honglvdeng_num.setText(String.format("%d", honglvdengNum));
            holder.tv_price.setVisibility(View.GONE);
            // The selected driving row uses the highlight colour for its texts and the selected
            // traffic-light icon, and other rows use the default colour and icon.
            if (position == selectedPosition) {
                holder.tv_price.setTextColor(Color.parseColor("#08A8C8"));
                holder.iv_honglvdeng_num.setImageResource(R.drawable.ic_honglvdeng_select);
                holder.tv_plan_time.setTextColor(Color.parseColor("#08A8C8"));
                holder.tv_distance.setTextColor(Color.parseColor("#08A8C8"));
                holder.tv_plan_name.setTextColor(Color.parseColor("#08A8C8"));
                holder.tv_honglvdeng_num.setTextColor(Color.parseColor("#08A8C8"));
            } else {
                holder.tv_price.setTextColor(Color.parseColor("#333333"));
                holder.iv_honglvdeng_num.setImageResource(R.drawable.ic_honglvdeng_normal);
                holder.tv_plan_time.setTextColor(Color.parseColor("#333333"));
                holder.tv_distance.setTextColor(Color.parseColor("#333333"));
                holder.tv_plan_name.setTextColor(Color.parseColor("#333333"));
                holder.tv_honglvdeng_num.setTextColor(Color.parseColor("#333333"));
            }
        } else if (routeLineType == 1) {
            MassTransitRouteLine line = (MassTransitRouteLine) mDatas.get(position);
            duration = line.getDuration();
            distance = line.getDistance();
            double price = line.getPrice();
            holder.tv_honglvdeng_num.setVisibility(View.GONE);
            holder.iv_honglvdeng_num.setVisibility(View.GONE);
            holder.tv_price.setVisibility(View.VISIBLE);
            // The fare is formatted with %s, so a double such as 12.0 shows as "12.0元".
            holder.tv_price.setText(String.format("%s元", price));
        } else if (routeLineType == 2) {
            WalkingRouteLine line = (WalkingRouteLine) mDatas.get(position);
            duration = line.getDuration();
            distance = line.getDistance();
            holder.tv_honglvdeng_num.setVisibility(View.GONE);
            holder.iv_honglvdeng_num.setVisibility(View.GONE);
            holder.tv_price.setVisibility(View.GONE);
        } else if (routeLineType == 3) {
            BikingRouteLine line = (BikingRouteLine) mDatas.get(position);
            duration = line.getDuration();
            distance = line.getDistance();
            holder.tv_honglvdeng_num.setVisibility(View.GONE);
            holder.iv_honglvdeng_num.setVisibility(View.GONE);
            holder.tv_price.setVisibility(View.GONE);
        }
        // duration is treated as seconds: 3725 gives hours 1 and "1小时2分钟", while 125 gives hours 0
        // and "2分钟"; leftover seconds are dropped.
        int hours = duration / 3600;
        String time;
        String totalDistance;
        if (hours == 0) {
            time = (duration / 60) + "分钟";
        } else {
            time = hours + "小时" + duration % 3600 / 60 + "分钟";
        }
        // distance is in metres: below 1000 it shows whole metres, e.g. "850米", and otherwise
        // kilometres to one decimal, e.g. 2345 gives "2.3公里".
        if ((distance / 1000) == 0) {
            totalDistance = distance + "米";
        } else {
            totalDistance = String.format("%.1f", (float) distance / 1000) + "公里";
        }

        holder.tv_plan_time.setText(time);
        holder.tv_distance.setText(totalDistance);
        // The last row hides its divider; both cases are set because a recycled row carries its
        // earlier visibility.
        if (position == mDatas.size() - 1) {
            holder.view_route_divider.setVisibility(View.GONE);
        } else {
            holder.view_route_divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder {
        public TextView tv_plan_name;
        public TextView tv_plan_time;
        public TextView tv_distance;
        public TextView tv_honglvdeng_num;
        public ImageView iv_honglvdeng_num;
        public TextView tv_price;
        private View view_route_divider;
    }
}
