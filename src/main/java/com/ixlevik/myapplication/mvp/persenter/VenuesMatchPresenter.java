/*
 * Fetches schedule information for one venue, and the schedule venue list, for a VenuesMatchView.
 * Both requests pass openId and appKey to the service. Success means an AppBaseModel whose
 * server_code is "0"; in that case only getData() reaches the view. Any other code hands the full
 * model to the matching fail callback. Transport errors go to showError with their message.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.VenuesMatchView;

public class VenuesMatchPresenter extends BasePresenter<VenuesMatchView> {
    protected AppNetworkService appApiServer;

    public VenuesMatchPresenter(VenuesMatchView baseView) {
        super(baseView);
        appApiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }


    public void getScheduleVenueInfo(String openId, String appKey, String venueName) {
        addDisposable(appApiServer.getScheduleVenueInfo(openId, appKey, venueName), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                // A null model makes no view call at all, so the view gets neither success nor
                // failure for that response.
                if (null != model) {
                    AppBaseModel m = (AppBaseModel) model;
                    // The null check comes first because equals on a missing server_code would
                    // throw. Note that success is "0" here, not the "200" that BaseModel responses
                    // use.
                    if (m.getServer_code() != null && m.getServer_code().equals("0")) {
                        baseView.onScheduleVenueInfoSuccess(m.getData());
                    } else {
                        // The whole model is passed rather than its data, so the view can read the
                        // server code and any message itself.
                        baseView.onScheduleVenueInfoFail(m);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    /**
     * Same rules as getScheduleVenueInfo, reported through the schedule venue list callbacks
     * instead.
     */
    public void getVenueList(String openId, String appKey) {
        addDisposable(appApiServer.getVenueList(openId, appKey), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                if (null != model) {
                    AppBaseModel m = (AppBaseModel) model;
                    if (m.getServer_code() != null && m.getServer_code().equals("0")) {
                        baseView.onScheduleVenueListSuccess(m.getData());
                    } else {
                        baseView.onScheduleVenueListFail(m);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


}
