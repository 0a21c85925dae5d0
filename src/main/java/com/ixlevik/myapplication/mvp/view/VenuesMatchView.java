/*
 * Filled by VenuesMatchPresenter. Success callbacks receive only the data of a response whose
 * server_code is "0"; failure callbacks receive the full AppBaseModel.
 */
package com.ixlevik.myapplication.mvp.view;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.view.BaseView;

public interface VenuesMatchView extends BaseView {
    void onScheduleVenueInfoSuccess(Object model);

    void onScheduleVenueInfoFail(AppBaseModel model);

    void onScheduleVenueListSuccess(Object body);

    void onScheduleVenueListFail(AppBaseModel model);
}
