/*
 * Requests two configuration payloads and reports each to the AppConfigView. Both methods share
 * one pattern: the response is cast to AppBaseModel and only an exact resp_code of "0" counts as
 * success. Every other outcome calls onAppConfigFail: a null response, an empty or different code,
 * a thrown exception, or the observer's onError.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.AppConfigView;

//app 配置数据
public class AppConfigPresenter extends BasePresenter<AppConfigView> {

    protected AppNetworkService apiServer;

    public AppConfigPresenter(AppConfigView baseView) {
        super(baseView);
        // The service is resolved once here and shared by both request methods, so neither needs a
        // setup call before it runs.
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    public void getAppConfigList() {
        addDisposable(apiServer.getAppConfigList(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o != null) {
                        AppBaseModel baseModel = (AppBaseModel) o;
                        String resp_code = baseModel.getResp_code();
                        // Only the exact string "0" passes: "00" or " 0" fall to the failure
                        // branch, as does any code that StringUtils.isEmptyString reports empty.
                        if(!StringUtils.isEmptyString(resp_code)){
                            if(resp_code.equals("0")){
                                baseView.onAppConfigSuccess(baseModel);
                            }else{
                                baseView.onAppConfigFail();
                            }
                        }else{
                            baseView.onAppConfigFail();
                        }

                    }else{
                        baseView.onAppConfigFail();
                    }

                }catch (Exception  e){
                    // The catch covers a response that is not an AppBaseModel and also any
                    // exception thrown from onAppConfigSuccess itself, since that call sits inside
                    // the try; both end here in onAppConfigFail.
                    baseView.onAppConfigFail();
                }

            }

            @Override
            public void onError(String msg) {
                baseView.onAppConfigFail();
            }
        });
    }
    /**
     * Same checks as getAppConfigList, but success goes to onParalympicsConfigSuccess while every
     * failure still calls onAppConfigFail, so that callback alone does not tell the view which of
     * the two requests failed.
     */
    public void getParlympicsConfigList() {
        addDisposable(apiServer.getParlympicsConfigList(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o != null) {
                        AppBaseModel baseModel = (AppBaseModel) o;
                        String resp_code = baseModel.getResp_code();
                        if(!StringUtils.isEmptyString(resp_code)){
                            if(resp_code.equals("0")){
                                baseView.onParalympicsConfigSuccess(baseModel);
                            }else{
                                baseView.onAppConfigFail();
                            }
                        }else{
                            baseView.onAppConfigFail();
                        }

                    }else{
                        baseView.onAppConfigFail();
                    }

                }catch (Exception  e){
                    baseView.onAppConfigFail();
                }

            }

            @Override
            public void onError(String msg) {
                baseView.onAppConfigFail();
            }
        });
    }



}
