package com.ixlevik.myapplication.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.model.MatchesModel;
import com.dorridex.pkg.viewpager.ViewPagerHolder;

/**
 * Pager page for one match card. createView inflates the layout and caches eight views, and onBind
 * copies a MatchesModel's logos, names, number and status into them. createView must run first,
 * because onBind writes into the cached fields.
 */
public class ViewMatchesHolder implements ViewPagerHolder<MatchesModel> {
    private ImageView mMatchesProjectLogo;
    private ImageView mMatchesAwayLogo;
    private ImageView mMatchesHomeLogo;
    private TextView mMatchesName;
    private TextView mMatchesNum;
    private TextView mMatchesAwayName;
    private TextView mMatchesHomeName;
    private TextView mMatchesStatus;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_matches_viewpager, null);
        mMatchesProjectLogo = view.findViewById(R.id.matches_project_logo);
        mMatchesAwayLogo = view.findViewById(R.id.matches_away_logo);
        mMatchesHomeLogo = view.findViewById(R.id.matches_home_logo);
        mMatchesName = view.findViewById(R.id.matches_name);
        mMatchesNum = view.findViewById(R.id.matches_number);
        mMatchesAwayName = view.findViewById(R.id.matches_away_name);
        mMatchesHomeName = view.findViewById(R.id.matches_home_name);
        mMatchesStatus = view.findViewById(R.id.matches_status);
        return view;
    }

    @Override
    public void onBind(Context context, int position, MatchesModel data) {
        // The logo getters supply drawable resource ids, not URLs.
        mMatchesProjectLogo.setImageResource(data.getMatchesProjectLogo());
        mMatchesAwayLogo.setImageResource(data.getMatchesAwayLogo());
        mMatchesHomeLogo.setImageResource(data.getMatchesHomeLogo());
        mMatchesName.setText(data.getName());
        mMatchesNum.setText(data.getMatchesNum());
        mMatchesAwayName.setText(data.getMatchesAway());
        mMatchesHomeName.setText(data.getMatchesHome());
        // Maps status 0 to not started and 1 to in progress. Any other value, such as 2 or -1,
        // shows as finished.
        mMatchesStatus.setText(data.getStatus() == 0 ? "未开始" : data.getStatus() == 1 ? "比赛中" : "已结束");
    }
}
