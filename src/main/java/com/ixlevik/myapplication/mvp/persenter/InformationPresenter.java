/*
 * Fetches news, dynamic and video lists for an information screen and hands each result to the
 * matching InformationView callback. Every public method passes a request from the shared
 * AppNetworkService to addDisposable, together with an anonymous BaseObserver bound to baseView.
 * On success the response is cast to BaseModel. A non-null body goes to the method's own success
 * callback, a null body sends the model's message to showError, and a null response produces no
 * callback. Failures reported through onError always reach showError.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.InformationView;

public class InformationPresenter extends BasePresenter<InformationView> {
    /**
     * Service proxy built once per presenter from ApiRetrofit; every request method in this class
     * goes through it.
     */
    protected AppNetworkService apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);

    public InformationPresenter(InformationView baseView) {
        super(baseView);
    }

    /**
     * The first four methods all call the same getParalympic endpoint with the same arguments in
     * the same order. They differ only in which view callback receives the body, so the channelIds
     * and typeId the caller passes decide what content comes back.
     */
    public void getParalympicNewsList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                // A null response is dropped without any view call, so in that case the view gets
                // neither data nor an error.
                if (data != null) {
                    BaseModel baseModel = (BaseModel) data;
                    // A response can arrive without a body; its message is then shown as an error
                    // instead of passing null to the success callback.
                    if (baseModel.getBody() != null) {
                        baseView.onParalympicNewsSuccess(baseModel.getBody());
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

    public void getCanyunDynamicList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.getBody() != null) {
                        baseView.onCanyunDynamicSuccess(baseModel.getBody());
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

    public void getTheoDynamicList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.getBody() != null) {
                        baseView.onTheoDynamicSuccess(baseModel.getBody());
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

    public void getParalympicVideoList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.getBody() != null) {
                        baseView.onParalympicVideoSuccess(baseModel.getBody());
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

    /**
     * Unlike the list methods above, this one takes orderBy and format and uses the
     * getNewsHeadlinesList endpoint; the same body-or-message split applies.
     */
    public void getNewsHeadlinesList(String channelIds, String count, String typeIds, String orderBy, String format) {
        addDisposable(apiServer.getNewsHeadlinesList(channelIds, count, typeIds, orderBy, format), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.getBody() != null) {
                        baseView.onNewsHeadlinesSuccess(baseModel.getBody());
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
