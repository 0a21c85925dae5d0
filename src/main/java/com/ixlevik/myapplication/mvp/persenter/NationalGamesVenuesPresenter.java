/*
 * Loads the national games venue list and hands it to NationalGamesVenesView. The single request
 * method passes the service call and an anonymous BaseObserver to addDisposable. Its onSuccess
 * casts the reply to NationalGamesVenuesBean rather than BaseModel and forwards the body, or shows
 * the message when the body is null.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.NationalGamesVenuesBean;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.NationalGamesVenesView;

public class NationalGamesVenuesPresenter extends BasePresenter<NationalGamesVenesView> {
    protected AppNetworkService apiServer;

    public NationalGamesVenuesPresenter(NationalGamesVenesView baseView) {
        super(baseView);
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    public void getNationalGamesVenuesList(String channelIds, String count, String format) {
        // The three string arguments are forwarded unchanged to getNationalGamesVenesList.
        addDisposable(apiServer.getNationalGamesVenesList(channelIds, count, format), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    // A null reply makes no view call; a reply of any type other than
                    // NationalGamesVenuesBean fails this cast.
                    NationalGamesVenuesBean baseModel  = (NationalGamesVenuesBean) o;
                    if (baseModel.getBody() != null) {
                        baseView.onNationalGamesVenesSuccess(baseModel.getBody());
                    } else {
                        baseView.showError(baseModel.getMessage());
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
