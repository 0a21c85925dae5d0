package com.ixlevik.myapplication.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;
import com.dorridex.pkg.viewpager.ViewPagerHolder;

/**
 * Pager page that reads the same map keys as ViewCountDownHolder but inflates a different layout
 * and caches fewer views. It sets a fixed title for the first event whatever the countdown value,
 * and applies the same zero, positive and negative rules to the second event. Clicks on rl_qyh go
 * to a listener typed as ViewCountDownHolder.OnClickListener, not to this class's own nested
 * interface. createView must run before onBind, because onBind uses the cached fields.
 */
public class ViewCountDownHolder1 implements ViewPagerHolder<LinkedTreeMap<String,Object>> {
    private TextView tv_conference_name;
    private TextView tv_other_conference_name;
    private TextView v_other_conference_coutdown;
    private TextView tv_right_day;
    private TextView tv_first;
    private TextView tv_first1;
    private TextView tv_conference_coutdown;
    private TextView tv_day;
    private RelativeLayout right_click;
    private RelativeLayout rl_qyh;
    private RelativeLayout rl_paralympics;
    private ImageView iv_img;
    private ImageView iv_test;
    /**
     * Null until set. rl_qyh clicks call it without a check, so it must be set before that row can
     * be clicked.
     */
    private ViewCountDownHolder.OnClickListener mOnClickListener = null;
    public void setmOnClickListener(ViewCountDownHolder.OnClickListener listener){
        this.mOnClickListener = listener;
    }
    public interface OnClickListener{
        public void onClick(View v);
    }
    @Override
    public View createView(Context context) {
        // Uses the item_countdown layout. Unlike the other holder, it does not look up the
        // paralympics memory row or its container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_countdown, null);
        tv_conference_name = view.findViewById(R.id.tv_conference_name);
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
        return view;
    }

    @Override
    public void onBind(Context context, int position, LinkedTreeMap<String,Object> data) {
        LinkedTreeMap<String,Object> ltm = data;
        rl_qyh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(v);
            }
        });
        v_other_conference_coutdown.setText(ltm.get("other_conference_coutdown") != null ? ltm.get("other_conference_coutdown").toString() : "");
        // day_offset is still parsed here when present, so a non-integer offset throws even though
        // only the title changes.
        if(ltm.get("conference_coutdown") != null){
            String str = ltm.get("conference_coutdown").toString();
            // A missing day_offset defaults to 0 here, but the other_conference_coutdown block
            // below still requires it.
            int jine = ltm.get("day_offset") != null ? Integer.parseInt(ltm.get("day_offset").toString()) : 0;
            int qiantian = Math.abs(Integer.parseInt(str));
            int num = jine + qiantian;
            if(str.equals("0")){
                tv_conference_name.setText("全运记忆");
            }else{
                tv_conference_name.setText("全运记忆");
            }
        }
        if(ltm.get("other_conference_coutdown") != null){
            String str = ltm.get("other_conference_coutdown").toString();
            // Unlike the block above, this line throws if day_offset is absent. For example, "-2"
            // with offset "3" shows 5.
            int jine1 = Integer.parseInt(ltm.get("day_offset").toString());
            int qiantian = Integer.parseInt(str);
            int num = Math.abs(qiantian);
            int day = jine1 + num;
            // Positive counts are shown raw. Zero shows in progress and hides the day unit.
            // Negative counts show the absolute value plus the offset.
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
            // Only the image is hidden here. rl_qyh stays visible, so its click handler remains
            // reachable.
            if(qyh.equals("0") || num  < 0){
                iv_img.setVisibility(View.GONE);
            }
        }
        if(ltm.get("paralymipcs_end") != null){
            String paralymipcs = ltm.get("paralymipcs_end").toString();
            int num = Integer.parseInt(paralymipcs);
            // A negative value hides the whole paralympics row. Zero or a positive value leaves it
            // visible.
            if (num < 0){
                rl_paralympics.setVisibility(View.GONE);
            }
        }
    }
}
