/*
 * Binds athlete models into recycler rows showing the name, the team name and a wrapping row of
 * tag labels. convert clears the tag layout before adding one inflated text view per
 * semicolon-separated tag, so a recycled row never keeps the previous athlete's tags.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dorridex.pkg.recyclerview.CommonAdapter;
import com.dorridex.pkg.recyclerview.base.ViewHolder;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.model.SportManModel;
import com.ixlevik.myapplication.views.WarpLinearLayout;

import java.util.Arrays;
import java.util.List;

public class SportManAdapter extends CommonAdapter<SportManModel> {

    private Context context;

    public SportManAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, SportManModel sportManModel, int position) {
        viewHolder.setText(R.id.tv_sportman_name, sportManModel.getName());
        viewHolder.setText(R.id.tv_team_name, sportManModel.getTeamName());
        WarpLinearLayout ly_sport_tags = viewHolder.getView(R.id.ly_sport_tags);
        if (ly_sport_tags != null) {
            // Both removal calls run so that views from the row's previous binding are gone before
            // new tags are added.
            ly_sport_tags.removeAllViews();
            ly_sport_tags.removeAllViewsInLayout();
        }

        String tags = sportManModel.getTags();
        if (!TextUtils.isEmpty(tags)) {
            // "a;b" gives two tags; String.split drops trailing empty strings, so "a;b;" also
            // gives two, while "a;;b" keeps an empty tag in the middle.
            List<String> list = Arrays.asList(tags.split(";"));
            if (list != null && list.size() > 0) {
                for (String str : list) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_poi_type, null);
                    tv.setText(str);
                    ly_sport_tags.addView(tv);
                }
            }
        }
    }
}
