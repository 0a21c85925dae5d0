/*
 * Item-view delegate for PoiDetailInfo items that reports layout id 0, returns false from
 * isForViewType for every item and binds nothing in convert.
 */
package com.ixlevik.myapplication.adapter;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.dorridex.pkg.recyclerview.base.ItemViewDelegate;
import com.dorridex.pkg.recyclerview.base.ViewHolder;

public class VenuesNearByPoiItemViewDelegate implements ItemViewDelegate<PoiDetailInfo> {
    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public boolean isForViewType(PoiDetailInfo item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, PoiDetailInfo poiDetailInfo, int position) {

    }
}
