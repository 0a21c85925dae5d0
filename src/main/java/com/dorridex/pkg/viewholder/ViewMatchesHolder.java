/*
 * Builds and fills one page of a match view pager. createView inflates the item layout and keeps
 * its logo and text views in fields. onBind then writes one MatchesModel's logos, names, number
 * and status into those views. createView must run on the same instance before onBind, because
 * onBind uses the cached fields and they are null until then.
 */
package com.dorridex.pkg.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.pkg.R;
import com.ixlevik.myapplication.model.MatchesModel;
import com.dorridex.pkg.viewpager.ViewPagerHolder;

public class ViewMatchesHolder implements ViewPagerHolder<MatchesModel> {

    // 赛事编号
    private TextView mMatchesNum;
    // 赛事项目logo
    private ImageView mMatchesProjectLogo;
    // 客队logo
    private ImageView mMatchesAwayLogo;
    // 主队logo
    private ImageView mMatchesHomeLogo;
    // 赛事全名
    private TextView mMatchesName;
    // 客队名
    private TextView mMatchesAwayName;
    // 主队名
    private TextView mMatchesHomeName;
    // 比赛状态
    private TextView mMatchesStatus;

    @Override
    public View createView(Context context) {
        // With a null parent, the root's layout_* attributes are not applied, so the pager's own
        // layout rules decide the page size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.of_engine_layout_matches_viewpager_item, null);
        mMatchesProjectLogo = rootView.findViewById(R.id.matches_project_logo);
        mMatchesAwayLogo = rootView.findViewById(R.id.matches_away_logo);
        mMatchesHomeLogo = rootView.findViewById(R.id.matches_home_logo);
        mMatchesName = rootView.findViewById(R.id.matches_name);
        mMatchesNum = rootView.findViewById(R.id.matches_number);
        mMatchesAwayName = rootView.findViewById(R.id.matches_away_name);
        mMatchesHomeName = rootView.findViewById(R.id.matches_home_name);
        mMatchesStatus = rootView.findViewById(R.id.matches_status);
        return rootView;
    }

    @Override
    public void onBind(Context context, int position, MatchesModel data) {
        /** 赛事项目logo */
        mMatchesProjectLogo.setImageResource(data.getMatchesProjectLogo());
        /** 客队logo */
        mMatchesAwayLogo.setImageResource(data.getMatchesAwayLogo());
        /** 主队logo */
        mMatchesHomeLogo.setImageResource(data.getMatchesHomeLogo());
        mMatchesName.setText(data.getName());
        mMatchesNum.setText(data.getMatchesNum());
        mMatchesAwayName.setText(data.getMatchesAway());
        mMatchesHomeName.setText(data.getMatchesHome());
        // Status 0 shows "not started" and 1 shows "in progress". Any other value falls through to
        // "finished", so 2 or -1 both display the finished text.
        mMatchesStatus.setText((data.getStatus() == 0) ? "未开始" : (data.getStatus() == 1) ? "比赛中" : "已结束");
    }
}
