/*
 * Fetches the advert view for an app id and passes the server result to an AdView, with
 * BaseObserver handling loading and error messages.
 */
package com.dorridex.pkg.mvp.persenter;

import android.util.Log;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.view.AdView;

public class AdPresenter extends BasePresenter<AdView> {


    public AdPresenter(AdView baseView) {
        super(baseView);
    }



    public void findAdverView(final String appId){

        addDisposable(apiServer.findAdverView(appId), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                // A resp_code of "0" delivers the model to findAdverView; any other or missing
                // code shows resp_msg. A null result does nothing, and a non-AppBaseModel result
                // fails the cast and is reported by BaseObserver.onNext.
                if (o != null) {
                    AppBaseModel appBaseModel = (AppBaseModel) o;
                    String reqCode = appBaseModel.getResp_code();
                    Log.i("tag", "code "+appBaseModel);
                    if (reqCode != null && reqCode.equals("0")) {

                        baseView.findAdverView(appBaseModel);
                    }else {

                        baseView.showError(appBaseModel.getResp_msg());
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
