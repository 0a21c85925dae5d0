/*
 * Binds a list of Gson-parsed event maps to RecyclerView rows, each showing a name, an event line,
 * a start date and a sport icon. setList stores the list that getItemCount and onBindViewHolder
 * both read, so it must be called before the adapter is queried. setList itself sends no change
 * notification. onBindViewHolder picks the icon by matching the disciplineName value against fixed
 * names, and dims the whole row when status is FINISHED.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.ixlevik.myapplication.R;

import java.util.ArrayList;

/**
 * 内容摘要     赛事日程表适配器
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    private Context context;
    /**
     * Each map is one event as parsed by Gson, read by the keys disciplineName, eventName,
     * unitName, startDate and status.
     */
    private ArrayList<LinkedTreeMap<String,Object>> list;

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for rows to refresh.
     */
    public void setList(ArrayList<LinkedTreeMap<String,Object>> list){
        this.list=list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_schedule using the stored context rather than the parent's.
        View view = View.inflate(context, R.layout.item_schedule, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each key read below is followed by toString(), so a map that lacks disciplineName,
        // eventName, unitName or startDate throws a NullPointerException while binding.
        LinkedTreeMap<String, Object> map = list.get(position);
        // Name line concatenates discipline, event and unit with no separator; the event line
        // drops the discipline.
        holder.tv_name.setText(map.get("disciplineName").toString()+map.get("eventName").toString()+map.get("unitName").toString());
        holder.tv_event.setText(map.get("eventName").toString()+map.get("unitName").toString());
        holder.tv_date.setText(map.get("startDate").toString());
        if(map.get("disciplineName").toString()!=null){
            // Stays 0 when no name below matches, and that value is then passed to
            // setImageResource.
            int src=0;
            String disciplineName=map.get("disciplineName").toString();
            // Exact matches in order; since equals is used, 马拉松游泳 and 花样游泳 do not fall into the 游泳
            // branch.
            if(disciplineName.equals("游泳")){
                src=R.drawable.ic_match_yy;
            }else if(disciplineName.equals("射箭")){
                src=R.drawable.ic_match_sj;
            }else if(disciplineName.equals("田径")){
                src=R.drawable.ic_match_tj;
            }else if(disciplineName.equals("羽毛球")){
                src=R.drawable.ic_match_ymq;
            }else if(disciplineName.equals("拳击")){
                src=R.drawable.ic_match_qj;
            }else if(disciplineName.equals("击剑")){
                src=R.drawable.ic_match_jj;
            }else if(disciplineName.equals("足球")){
                src=R.drawable.ic_match_zq;
            }else if(disciplineName.equals("高尔夫球")){
                src=R.drawable.ic_match_gef;
            }else if(disciplineName.equals("体操")){
                src=R.drawable.ic_match_tc;
            }else if(disciplineName.equals("手球")){
                src=R.drawable.ic_match_shouqiu;
            }else if(disciplineName.equals("曲棍球")){
                src=R.drawable.ic_match_qgq;
            }else if(disciplineName.equals("柔道")){
                src=R.drawable.ic_match_rd;
            }else if(disciplineName.equals("现代五项")){
                src=R.drawable.ic_match_xdwx;
            }else if(disciplineName.equals("赛艇")){
                src=R.drawable.ic_match_st;
            }else if(disciplineName.equals("橄榄球")||disciplineName.contains("橄榄球")){
                src=R.drawable.ic_match_glq;
            }else if(disciplineName.equals("帆船")){
                src=R.drawable.ic_match_fcfb;
            }else if(disciplineName.equals("射击")){
                src=R.drawable.ic_match_sji;
            }else if(disciplineName.equals("乒乓球")){
                src=R.drawable.ic_match_ppq;
            }else if(disciplineName.equals("跆拳道")){
                src=R.drawable.ic_match_tqd;
            }else if(disciplineName.equals("网球")){
                src=R.drawable.ic_match_wq;
            }else if(disciplineName.equals("铁人三项")){
                src=R.drawable.ic_match_trsx;
            }else if(disciplineName.equals("排球")){
                src=R.drawable.ic_match_pq;
            }else if(disciplineName.equals("举重")){
                src=R.drawable.ic_match_jz;
            }else if(disciplineName.equals("摔跤")){
                src=R.drawable.ic_match_gjssj;
            }else if(disciplineName.equals("空手道")){
                src=R.drawable.ic_match_ksd;
            }else if(disciplineName.equals("滑板")){
                src=R.drawable.ic_match_hb;
            }else if(disciplineName.equals("攀岩")){
                src=R.drawable.ic_match_py;
            }else if(disciplineName.equals("冲浪")){
                src=R.drawable.ic_match_cl;
            }else if(disciplineName.equals("马拉松游泳")){
                src=R.drawable.ic_match_mlsyy;
            }else if(disciplineName.equals("跳水")){
                src=R.drawable.ic_match_ts;
            }else if(disciplineName.equals("花样游泳")){
                src=R.drawable.ic_match_hyyy;
            }else if(disciplineName.equals("水球")){
                src=R.drawable.ic_match_sq;
            }else if(disciplineName.equals("五人制篮球")){
                src=R.drawable.ic_match_wrzlq;
            }else if(disciplineName.equals("三人制篮球")){
                src=R.drawable.ic_match_srzlq;
            }else if(disciplineName.equals("皮划艇静水")){
                src=R.drawable.ic_match_phtjs;
            }else if(disciplineName.equals("皮划艇激流回旋")){
                src=R.drawable.ic_match_phtjlhf;
            }else if(disciplineName.equals("公路自行车")){
                src=R.drawable.ic_match_glzxc;
            }else if(disciplineName.equals("场地自行车")){
                src=R.drawable.ic_match_cdzxc;
            }else if(disciplineName.equals("山地自行车")){
                src=R.drawable.ic_match_sdzxc;
            }else if(disciplineName.equals("小轮车")){
                src=R.drawable.ic_match_xlc;
            }else if(disciplineName.equals("马术三项赛")){
                src=R.drawable.ic_match_mssx;
            }else if(disciplineName.equals("马术")||disciplineName.equals("马术盛装舞步")){
                src=R.drawable.ic_match_msszwb;
            }else if(disciplineName.equals("马术场地障碍")){
                src=R.drawable.ic_match_mscdza;
            }else if(disciplineName.equals("蹦床")){
                src=R.drawable.ic_match_pc;
            }else if(disciplineName.equals("艺术体操")){
                src=R.drawable.ic_match_ystc;
            }else if(disciplineName.equals("沙滩排球")){
                src=R.drawable.ic_match_stpq;
            }else if(disciplineName.equals("棒球")){
                src=R.drawable.ic_match_bq;
            }else if(disciplineName.equals("垒球")){
                src=R.drawable.ic_match_lq;
            }else if(disciplineName.equals("武术套路")){
                src=R.drawable.ic_match_wstl;
            }else if(disciplineName.equals("武术散打")){
                src=R.drawable.ic_match_wssd;
            }
            holder.iv_img.setImageResource(src);
            // Both branches set every alpha, because recycled holders keep the values from their
            // previous binding.
            if(map.get("status").equals("FINISHED")){
                // The int overload of ImageView.setAlpha uses a 0–255 scale, so 30 is about 12%
                // opacity, while the text views use 0.3f on a 0–1 scale.
                holder.iv_img.setAlpha(30);
                holder.tv_name.setAlpha(0.3f);
                holder.tv_event.setAlpha(0.3f);
                holder.tv_date.setAlpha(0.3f);
            }else {
                holder.iv_img.setAlpha(255);
                holder.tv_name.setAlpha(1f);
                holder.tv_event.setAlpha(1f);
                holder.tv_date.setAlpha(1f);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so it needs setList to have been called with a non-null list.
        return list.size();
    }



    /**
     * Looks up the four row views once when the holder is created; onBindViewHolder only sets
     * their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_name;
        private TextView tv_event;
        private TextView tv_date;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_image);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_event=itemView.findViewById(R.id.tv_event);
            tv_date=itemView.findViewById(R.id.tv_date);
        }
    }

}
