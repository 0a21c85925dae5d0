/*
 * Binds venue models into list rows by writing each model's title into the tv_location text view.
 * The layout id and data list go straight to the CommonAdapter superclass, and convert fills one
 * row.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dorridex.pkg.adapter.abslistview.CommonAdapter;
import com.dorridex.pkg.adapter.abslistview.ViewHolder;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.model.VenuesModel;

import java.util.List;

public class SearchVenuesApdater extends CommonAdapter<VenuesModel> {

    private List<SuggestionResult.SuggestionInfo> mList;

    public SearchVenuesApdater(Context context, int layoutId, List<VenuesModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final VenuesModel item, int position) {
        viewHolder.setText(R.id.tv_location, item.getTitle());
    }
}
