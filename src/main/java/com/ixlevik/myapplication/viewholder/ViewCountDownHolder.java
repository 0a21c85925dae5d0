package com.ixlevik.myapplication.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.dorridex.pkg.viewpager.ViewPagerHolder;

/**
 * Pager page that shows two event countdowns from a Gson-parsed map. createView inflates the
 * layout and caches its views in fields, so it must run before onBind. onBind turns the map's
 * numeric strings into labels: zero means in progress, and other values become an absolute day
 * count plus day_offset. It also hides or shows rows from the two end flags. Clicks on the
 * paralympics row go to the listener set through setmOnClickListener.
 */
public class ViewCountDownHolder implements ViewPagerHolder<LinkedTreeMap<String,Object>> {


    private TextView tv_conference_name;
    private TextView tv_conference_coutdown;
    private TextView tv_other_conference_name;
    private TextView v_other_conference_coutdown;
    private TextView tv_right_day;
    private TextView tv_first;
    private TextView tv_first1;
    private TextView tv_day;
    private RelativeLayout right_click;
    private RelativeLayout rl_qyh;
    private RelativeLayout rl_paralympics;
    private ImageView iv_img;
    private ImageView iv_test;
    private LinearLayout ly_paralympics;
    private RelativeLayout tv_paralympics_memory;
    /**
     * Stays null until setmOnClickListener is called. It must be set before the paralympics row
     * can be clicked, because the click handler calls it without a check.
     */
    private OnClickListener mOnClickListener = null;
    public void setmOnClickListener(OnClickListener listener){
        this.mOnClickListener = listener;
    }
    public interface OnClickListener{
        public void onClick(View v);
    }
    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the root's layout parameters are not taken from the pager.
        View view = LayoutInflater.from(context).inflate(R.layout.item_countdown_viewpager, null);
        tv_conference_name = view.findViewById(R.id.tv_conference_name);
        tv_conference_coutdown = view.findViewById(R.id.tv_conference_coutdown);
        tv_other_conference_name = view.findViewById(R.id.tv_other_conference_name);
        v_other_conference_coutdown = view.findViewById(R.id.v_other_conference_coutdown);
        right_click = view.findViewById(R.id.right_click);
        rl_qyh = view.findViewById(R.id.rl_qyh);
        rl_paralympics = view.findViewById(R.id.rl_paralympics);
        iv_img = view.findViewById(R.id.iv_img);
        tv_right_day = view.findViewById(R.id.tv_right_day);
        tv_first = view.findViewById(R.id.tv_first);
        tv_first1 = view.findViewById(R.id.tv_first1);
        iv_test = view.findViewById(R.id.iv_qyh);
        tv_day = view.findViewById(R.id.tv_day);
        tv_paralympics_memory = view.findViewById(R.id.tv_paraly_memory);
        ly_paralympics = view.findViewById(R.id.ly_paralympics);
        return view;
    }

    @Override
    public void onBind(Context context, int position, LinkedTreeMap<String,Object> data) {
        LinkedTreeMap<String,Object> ltm = data;
        // Pre-fills the text with the raw value. The later block for the same key overwrites it in
        // most cases.
        v_other_conference_coutdown.setText(ltm.get("other_conference_coutdown") != null ? ltm.get("other_conference_coutdown").toString() : "");
        ly_paralympics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(v);
            }
        });
        if(ltm.get("conference_coutdown") != null){
            String str = ltm.get("conference_coutdown").toString();
            // day_offset must be present and hold an integer whenever conference_coutdown is
            // present, or toString or parseInt throws. For example, countdown "-3" with offset "1"
            // gives qiantian 3 and num 4.
            int jine = Integer.parseInt(ltm.get("day_offset").toString());
            int qiantian = Math.abs(Integer.parseInt(str));
            // shown day count: |countdown| + day_offset
            int num = jine + qiantian;
            // This is a string comparison, so only the literal "0" counts as in progress. "00"
            // would parse to 0 but take the else branch and show the offset alone.
            if(str.equals("0")){
                tv_conference_name.setText("全运会赛事");
                tv_conference_coutdown.setText("进行中");
                // Visibility changes in this method are never reversed here. A view hidden or
                // shown for one bind keeps that state on later binds.
                tv_day.setVisibility(View.GONE);
            }else{
                tv_conference_name.setText("全运会赛事");
                tv_conference_coutdown.setText(""+num);
                tv_first.setVisibility(View.VISIBLE);
            }
        }
        if(ltm.get("other_conference_coutdown") != null){
            String str = ltm.get("other_conference_coutdown").toString();
            int jine1 = Integer.parseInt(ltm.get("day_offset").toString());
            int qiantian = Integer.parseInt(str);
            int num = Math.abs(qiantian);
            int day = jine1 + num;
            // A positive value is shown as is, without the offset. For example, "5" shows 5, while
            // "-5" with offset "2" shows 7.
            if(qiantian > 0){
                v_other_conference_coutdown.setText(str);
            }else{
                if(str.equals("0")){
                    tv_other_conference_name.setText("残特奥赛事");
                    v_other_conference_coutdown.setText("进行中");
                    tv_right_day.setVisibility(View.GONE);
                }else{
                    tv_other_conference_name.setText("残特奥赛事");
                    tv_first1.setVisibility(View.VISIBLE);
                    v_other_conference_coutdown.setText(""+day);
                }
            }
        }
        if(ltm.get("qyh_end") != null){
            String qyh = ltm.get("qyh_end").toString();
            int num = Integer.parseInt(qyh);
            // Zero or a negative value hides the first event's row and its image. A positive value
            // leaves both as they are.
            if(qyh.equals("0") || num  < 0){
                rl_qyh.setVisibility(View.GONE);
                iv_img.setVisibility(View.GONE);
            }
        }
        if(ltm.get("paralymipcs_end") != null){
            String paralymipcs = ltm.get("paralymipcs_end").toString();
            int num = Integer.parseInt(paralymipcs);
            // Only a negative value swaps the clickable right row for the memory row. Zero keeps
            // the right row.
            if (num < 0){
                right_click.setVisibility(View.GONE);
                tv_paralympics_memory.setVisibility(View.VISIBLE);
            }
        }
    }
}
