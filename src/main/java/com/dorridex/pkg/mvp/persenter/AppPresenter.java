/*
 * Presenter for an AppView with two requests: a general data request built from query params, a
 * URL type and a body, and a version check. Each request is handed to addDisposable with a
 * BaseObserver subclass that routes success to a view callback and every error message to
 * showError.
 */
package com.dorridex.pkg.mvp.persenter;

import android.util.Log;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.view.AppView;

import java.util.Map;

public class AppPresenter extends BasePresenter<AppView> {


    public AppPresenter(AppView baseView) {
        super(baseView);
    }



    public void getDataFromHtml(Map<String, Object> paramsMap, String urlType, Map<String, Object>  httpBody){

        addDisposable(apiServer.getDataFromHtml(paramsMap,urlType,httpBody), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {

                if (o != null) {
                   // Only BaseModel results are checked. Code "200" goes to getHttpData, and any
                   // other or missing code sends the whole model to onRequestError. Any other
                   // non-null type reaches getHttpData unchanged.
                   if (o instanceof BaseModel) {
                       BaseModel baseModel = (BaseModel) o;
                       String code = baseModel.getCode();
                       Log.i("tag", "code "+baseModel);
                       if (code != null && code.equals("200")) {

                           baseView.getHttpData(baseModel);
                       }else {

                           baseView.onRequestError(baseModel);
                       }
                   } else {
                       baseView.getHttpData(o);
                   }

                }

            }

            @Override
            public void onError(String msg) {

                baseView.showError(msg);

            }
        });


    }


    public void checkVersion(String appid,String os,String curVersionName){
        addDisposable(apiServer.checkVersion(appid,os,curVersionName), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                // resp_code "0" calls checkVersion and anything else shows resp_msg. A
                // non-AppBaseModel result fails the cast and is reported through BaseObserver.
                if (o != null) {
                    AppBaseModel appBaseModel = (AppBaseModel) o;
                    String reqCode = appBaseModel.getResp_code();
                    Log.i("tag", "code "+appBaseModel);
                    if (reqCode != null && reqCode.equals("0")) {

                        baseView.checkVersion( appBaseModel);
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
