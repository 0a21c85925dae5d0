/*
 * Lists map search suggestions as rows, each showing the suggestion's key, an address line and,
 * when a position is known, the distance to the suggestion. getView reuses recycled rows through
 * the ViewHolder kept in the row's tag and fills the text views from the SuggestionInfo at that
 * position. It calls getDistance with the LatLng given at construction as the origin.
 */
package com.ixlevik.myapplication.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.ixlevik.myapplication.R;

import java.util.List;

public class SearchAddressApdater extends BaseAdapter {

    private List<SuggestionResult.SuggestionInfo> mList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Origin for every distance; when it is null, no row shows a distance.
     */
    private LatLng locationData;

    public SearchAddressApdater(Context context, List<SuggestionResult.SuggestionInfo> mList, LatLng locationData) {
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.locationData = locationData;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up only for new rows; a recycled row already carries its
        // ViewHolder as its tag, so those lookups are skipped.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_search_address, null);
            viewHolder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SuggestionResult.SuggestionInfo suggestionInfo = mList.get(position);
        // The key goes on the top line; the address line below falls back to city, district and
        // key joined together when the suggestion has no address.
        viewHolder.tv_location.setText(suggestionInfo.getKey());
        //设置地址
        viewHolder.tv_address.setText(TextUtils.isEmpty(suggestionInfo.getAddress()) ? suggestionInfo.getCity() + suggestionInfo.getDistrict() + suggestionInfo.getKey() : suggestionInfo.getAddress());
        //设置距离
        if (locationData != null && suggestionInfo.getPt() != null) {
            // The rounded km value gets a "km" suffix, so 3.47 becomes "3.47km"; longitude is
            // passed before latitude to match getDistance's parameter order.
            viewHolder.tv_distance.setText(getDistance(locationData.longitude, locationData.latitude, suggestionInfo.getPt().longitude, suggestionInfo.getPt().latitude) + "km");
            viewHolder.tv_distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Clearing is needed because a recycled row may still show the previous item's
            // distance.
            viewHolder.tv_distance.setText("");
        }

        return convertView;
    }

    // Great-circle distance in km (spherical law of cosines), rounded to two decimals
    public double getDistance(double longitude1, double latitude1, double longitude2,
                              double latitude2) {
        // Multiplying by pi/180 converts degrees to radians.
        double Lat1 = latitude1 * 0.017453292519943295;
        double Lat2 = latitude2 * 0.017453292519943295;
        double s = Math.acos(Math.sin(Lat1) * Math.sin(Lat2)
                + Math.cos(Lat1) * Math.cos(Lat2)
                * Math.cos(longitude2 * 0.017453292519943295 - longitude1 * 0.017453292519943295));
        // The central angle in radians times 6371 km, the Earth's mean radius, gives the arc
        // length.
        s = s * 6371.0;
        // Rounds to two decimals: 12.3456 km becomes 1234.56, rounds to 1235 and returns 12.35.
        s = Math.round(s * 100.0) / 100.0;
        return s;
    }

    class ViewHolder {
        public TextView tv_location;
        public TextView tv_address;
        public TextView tv_distance;
    }
}
