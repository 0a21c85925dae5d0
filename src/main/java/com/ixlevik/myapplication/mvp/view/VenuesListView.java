/*
 * Fed by VenuesListPresenter: the whole BaseModel when its code is "200", else onVenuesListFail.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.view.BaseView;

public interface VenuesListView extends BaseView {
    void onVenuesListSuccess(BaseModel model);

    void onVenuesListFail();

}
