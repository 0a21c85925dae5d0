/*
 * Adapts a list of venue areas to a list view: each row shows the area name and a wrapping layout
 * with one text chip per venue of that area. Each chip starts VenuesDetailsActivity for its own
 * venue and passes the title, coordinate and id as intent extras.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.VenuesDetailsActivity;
import com.ixlevik.myapplication.model.VenuesAreaModel;
import com.ixlevik.myapplication.model.VenuesModel;
import com.ixlevik.myapplication.views.WarpLinearLayout;

import java.util.List;

/**
 * The venue areas under the venues map: each area's name above its venues. Tapping a venue opens
 * its details with the extras the title search sends (title, coordinate, id).
 */
public class VenuesAdapter extends BaseAdapter {

    private Context context;
    private List<VenuesAreaModel> areas;

    public VenuesAdapter(Context context, List<VenuesAreaModel> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        // Null areas give an empty list rather than an exception.
        return areas == null ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_venues_area, parent, false);
        }
        VenuesAreaModel area = areas.get(position);
        TextView tv_venues_area = convertView.findViewById(R.id.tv_venues_area);
        WarpLinearLayout ly_venues_area_list = convertView.findViewById(R.id.ly_venues_area_list);
        tv_venues_area.setText(area.getAscription());
        // A recycled row still holds the chips of the area it showed before; clearing them first
        // stops chips piling up or mixing areas.
        ly_venues_area_list.removeAllViews();
        // An area without a venue list shows only its name.
        if (area.getList() != null) {
            for (final VenuesModel venue : area.getList()) {
                // Each chip is inflated against the wrapping layout but not attached, so it gets
                // that layout's params; addView below attaches it.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_poi_type, ly_venues_area_list, false);
                tv.setText(venue.getTitle());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the final venue, so each chip opens its own venue
                        // even though rows are rebuilt on reuse.
                        Intent intent = new Intent(context, VenuesDetailsActivity.class);
                        intent.putExtra("title", venue.getTitle());
                        intent.putExtra("coordinate", venue.getCoordinate());
                        intent.putExtra("id", venue.getId());
                        context.startActivity(intent);
                    }
                });
                ly_venues_area_list.addView(tv);
            }
        }
        return convertView;
    }
}
