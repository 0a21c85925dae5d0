/*
 * Fills event rows from VenuesEventModel objects: a title, either two entry names with a versus
 * marker or a phase and unit name, a labelled start time, and a discipline icon chosen from the
 * discipline name. updateAdapter appends a page of events, optionally clearing first, and redraws
 * all rows. Rows are recycled, so convert sets each view's text, visibility and image on every
 * bind rather than only when values are present.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dorridex.pkg.recyclerview.CommonAdapter;
import com.dorridex.pkg.recyclerview.base.ViewHolder;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.model.VenuesEventModel;

import java.util.List;

public class VenuesEventAdapter extends CommonAdapter<VenuesEventModel> {

    /**
     * The same list object handed to the base constructor; updateAdapter changes it in place, so
     * it must be a mutable list such as an ArrayList, as clear or addAll on a fixed-size list
     * throws.
     */
    private List<VenuesEventModel> datas;
    private Context context;
    public VenuesEventAdapter(Context context, int layoutId, List<VenuesEventModel> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    /**
     * With isClear true the list ends up holding only data, as for a refresh; with false, data is
     * appended after the existing items, as for loading another page. Passing this same list as
     * data while clearing leaves it empty, because it is cleared before being copied.
     */
    public void updateAdapter(List<VenuesEventModel> data,boolean isClear){
        if(isClear){
            datas.clear();
        }
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, VenuesEventModel item, int position) {
        viewHolder.setText(R.id.tv_event_title,item.getEventName());
        // Only entryName1 decides the layout: when it is null the row shows phase and unit names
        // with iv_duizhan hidden, otherwise it shows both entry names with iv_duizhan visible, and
        // entryName2 is used as it stands.
        if(item.getEntryName1() == null){
            viewHolder.setVisible(R.id.iv_duizhan,false);
            viewHolder.setText(R.id.tv_event_one,item.getPhaseName());
            viewHolder.setText(R.id.tv_event_other,item.getUnitName());
        }else{
            viewHolder.setVisible(R.id.iv_duizhan,true);
            viewHolder.setText(R.id.tv_event_one,item.getEntryName1());
            viewHolder.setText(R.id.tv_event_other,item.getEntryName2());
        }
        String eventTime = item.getStartDateShow();
        System.out.println(eventTime);
        // A null or empty start time leaves just the label, never the text null.
        viewHolder.setText(R.id.tv_date,"时间："+(TextUtils.isEmpty(eventTime) ? "" : eventTime));
        if(item.getDisciplineName() != null){
            // Names must match exactly. A non-null name not listed here keeps the default icon.
            int resId = R.drawable.ic_match_default;
            String name = item.getDisciplineName();
            // Branches are tested top to bottom and the first match wins, so adding a name means
            // adding one more equals branch anywhere before the closing brace.
            if(name.equals("游泳")){
                resId = R.drawable.ic_match_yy;
            }else if(name.equals("射箭")){
                resId = R.drawable.ic_match_sj;
            }else if(name.equals("田径")){
                resId = R.drawable.ic_match_tj;
            }else if(name.equals("羽毛球")){
                resId = R.drawable.ic_match_ymq;
            }else if(name.equals("拳击")){
                resId = R.drawable.ic_match_qj;
            }else if(name.equals("击剑")){
                resId = R.drawable.ic_match_jj;
            }else if(name.equals("足球")){
                resId = R.drawable.ic_match_zq;
            }else if(name.equals("高尔夫球")){
                resId = R.drawable.ic_match_gef;
            }else if(name.equals("体操")){
                resId = R.drawable.ic_match_tc;
            }else if(name.equals("手球")){
                resId = R.drawable.ic_match_shouqiu;
            }else if(name.equals("曲棍球")){
                resId = R.drawable.ic_match_qgq;
            }else if(name.equals("柔道")){
                resId = R.drawable.ic_match_rd;
            }else if(name.equals("现代五项")){
                resId = R.drawable.ic_match_xdwx;
            }else if(name.equals("赛艇")){
                resId = R.drawable.ic_match_st;
            }else if(name.equals("橄榄球") || name.contains("橄榄球")){
                resId = R.drawable.ic_match_glq;
            }else if(name.equals("帆船")){
                resId = R.drawable.ic_match_fcfb;
            }else if(name.equals("射击")){
                resId = R.drawable.ic_match_sji;
            }else if(name.equals("乒乓球")){
                resId = R.drawable.ic_match_ppq;
            }else if(name.equals("跆拳道")){
                resId = R.drawable.ic_match_tqd;
            }else if(name.equals("网球")){
                resId = R.drawable.ic_match_wq;
            }else if(name.equals("铁人三项")){
                resId = R.drawable.ic_match_trsx;
            }else if(name.equals("排球")){
                resId = R.drawable.ic_match_pq;
            }else if(name.equals("举重")){
                resId = R.drawable.ic_match_jz;
            }else if(name.equals("摔跤")){
                resId = R.drawable.ic_match_gjssj;
            }else if(name.equals("空手道")){
                resId = R.drawable.ic_match_ksd;
            }else if(name.equals("滑板")){
                resId = R.drawable.ic_match_hb;
            }else if(name.equals("攀岩")){
                resId = R.drawable.ic_match_py;
            }else if(name.equals("冲浪")){
                resId = R.drawable.ic_match_cl;
            }else if(name.equals("马拉松游泳")){
                resId = R.drawable.ic_match_mlsyy;
            }else if(name.equals("跳水")){
                resId = R.drawable.ic_match_ts;
            }else if(name.equals("花样游泳")){
                resId = R.drawable.ic_match_hyyy;
            }else if(name.equals("水球")){
                resId = R.drawable.ic_match_sq;
            }else if(name.equals("五人制篮球")){
                resId = R.drawable.ic_match_wrzlq;
            }else if(name.equals("三人制篮球")){
                resId = R.drawable.ic_match_srzlq;
            }else if(name.equals("皮划艇静水")){
                resId = R.drawable.ic_match_phtjs;
            }else if(name.equals("皮划艇激流回旋")){
                resId = R.drawable.ic_match_phtjlhf;
            }else if(name.equals("公路自行车")){
                resId = R.drawable.ic_match_glzxc;
            }else if(name.equals("场地自行车")){
                resId = R.drawable.ic_match_cdzxc;
            }else if(name.equals("山地自行车")){
                resId = R.drawable.ic_match_sdzxc;
            }else if(name.equals("小轮车")){
                resId = R.drawable.ic_match_xlc;
            }else if(name.equals("马术三项赛")){
                resId = R.drawable.ic_match_mssx;
            }else if(name.equals("马术") || name.equals("马术盛装舞步")){
                resId = R.drawable.ic_match_msszwb;
            }else if(name.equals("马术场地障碍")){
                resId = R.drawable.ic_match_mscdza;
            }else if(name.equals("蹦床")){
                resId = R.drawable.ic_match_pc;
            }else if(name.equals("艺术体操")){
                resId = R.drawable.ic_match_ystc;
            }else if(name.equals("沙滩排球")){
                resId = R.drawable.ic_match_stpq;
            }else if(name.equals("棒球")){
                resId = R.drawable.ic_match_bq;
            }else if(name.equals("垒球")){
                resId = R.drawable.ic_match_lq;
            }else if(name.equals("武术套路")){
                resId = R.drawable.ic_match_wstl;
            }else if(name.equals("武术散打")){
                resId = R.drawable.ic_match_wssd;
            }
            // Every non-null name reaches here with either a matched icon or the default, so a
            // recycled row never keeps a previous row's icon.
            viewHolder.setImageResource(R.id.iv_image,resId);
        }else{
            // A null discipline name gets the default icon, the same as an unmatched one.
            viewHolder.setImageResource(R.id.iv_image,R.drawable.ic_match_default);
        }
    }
}
