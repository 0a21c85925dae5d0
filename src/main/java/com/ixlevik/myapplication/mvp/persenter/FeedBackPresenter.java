/*
 * Sends user feedback to the server and reports the outcome to the FeedBackView. An AppBaseModel
 * whose resp_code is exactly "0" triggers onFeedBackSuccess with its resp_msg, and anything else
 * shows an error.
 */
package com.ixlevik.myapplication.mvp.persenter;

import android.text.TextUtils;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.FeedBackView;

import okhttp3.RequestBody;

//意见反馈
public class FeedBackPresenter extends BasePresenter<FeedBackView> {
    protected AppNetworkService appApiServer;

    public FeedBackPresenter(FeedBackView baseView) {
        super(baseView);
        appApiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    /**
     * params is forwarded unchanged as the request body; nothing here inspects or rebuilds it.
     */
    public void userFeedBack(RequestBody params) {
        addDisposable(appApiServer.feedback(params), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // A null response produces no view callback at all, so the screen keeps whatever
                // state it had.
                if (o != null) {
                    AppBaseModel model = (AppBaseModel) o;
                    //0代表没有问题
                    if (!TextUtils.isEmpty(model.getResp_code()) && model.getResp_code().equals("0")) {
                        baseView.onFeedBackSuccess(model.getResp_msg());
                    } else {
                        // Reached for a null, empty or non-"0" code; showError receives whatever
                        // resp_msg the server put in the model.
                        baseView.showError(model.getResp_msg());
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
