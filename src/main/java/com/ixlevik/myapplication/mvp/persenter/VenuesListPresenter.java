/*
 * Loads the venue list through the network service and reports the result to a VenuesListView. The
 * constructor gets the service from ApiRetrofit. getVenuesList hands the request and an observer
 * to addDisposable. The observer passes the whole BaseModel to the view only when its code is
 * "200". Every other outcome ends in onVenuesListFail: a null response, a null code, any other
 * code, or an error callback.
 */
package com.ixlevik.myapplication.mvp.persenter;

import android.util.Log;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.VenuesListView;

public class VenuesListPresenter extends BasePresenter<VenuesListView> {

    protected AppNetworkService apiServer;

    public VenuesListPresenter(VenuesListView baseView) {
        super(baseView);
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    public void getVenuesList() {
        addDisposable(apiServer.getVenuesList(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object model) {
                // Each branch of this nesting makes exactly one view call, so the view always
                // hears once per response, and a missing model or code counts as failure instead
                // of throwing.
                if (null != model) {
                    BaseModel baseModel = (BaseModel) model;
                    String code = baseModel.getCode();
                    Log.i("tag", "code " + baseModel);
                    if (code != null) {
                        if (code.equals("200")) {
                            baseView.onVenuesListSuccess((BaseModel) model);
                        } else {
                            baseView.onVenuesListFail();
                        }
                    } else {
                        baseView.onVenuesListFail();
                    }
                } else {
                    baseView.onVenuesListFail();
                }
            }

            @Override
            public void onError(String msg) {
                // The error message is dropped here; the view is only told that the list failed to
                // load.
                baseView.onVenuesListFail();
            }
        });
    }
}
