/*
 * Loads news lists for NewsView. Both request methods call the same getContentList endpoint and
 * deliver through the same onNewsSuccess callback, so the view cannot tell which method produced a
 * result. Each casts the reply to BaseModel, forwards getBody when present and shows getMessage
 * otherwise; a null reply makes no view call.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.NewsView;

import java.util.List;

public class NewsPresenter extends BasePresenter<NewsView> {
    protected AppNetworkService apiServer;

    public NewsPresenter(NewsView baseView) {
        super(baseView);
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    /**
     * Passes the caller's type straight through; first and count are forwarded as strings with no
     * checks.
     */
    public void getHotNewList(String channelIds, String type, String first, String count) {
        addDisposable(apiServer.getContentList(channelIds, type, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onNewsSuccess(baseModel.getBody());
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

    public void getNewList(String channelIds, String first, String count) {
        // Same request and handling as getHotNewList, except that an empty string is fixed in the
        // type position.
        addDisposable(apiServer.getContentList(channelIds, "", first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onNewsSuccess(baseModel.getBody());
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
