/*
 * Searches athletes, loads the user's favorite and praised athletes, athlete details and related
 * reports, and delivers each result to MyFavoriteAthleteView. Every method hands an
 * AppNetworkService request and an anonymous BaseObserver to addDisposable. A null response
 * produces no view call, and failures reported to the observer go to showError. Responses come in
 * two shapes: AppBaseModel, whose payload is read with getDatas, and BaseModel, whose payload is
 * read with getData. The failure text comes from getMessage or getResp_msg depending on the
 * method.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.MyFavoriteAthleteView;

import okhttp3.RequestBody;

public class MyFavoriteAthletePresenter extends BasePresenter<MyFavoriteAthleteView> {
    protected AppNetworkService apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);

    public MyFavoriteAthletePresenter(MyFavoriteAthleteView baseView) {
        super(baseView);
    }
    /**
     * Posts the request body to getQueryMylikeAthlete and reports to onSearAthleteSuccess.
     * getQuerySearchAthlete uses the same callback, so the view receives favorites and search hits
     * through one path.
     */
    public void getQueryMylikeAthlete(RequestBody body) {
        addDisposable(apiServer.getQueryMylikeAthlete(body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel listdata = (AppBaseModel) data;
                    if (listdata.getDatas() != null) {
                        baseView.onSearAthleteSuccess(listdata.getDatas());
                    } else {
                        baseView.showError(listdata.getMessage());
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
     * page and limit are strings passed straight to getSearchAthlete. The response is a BaseModel,
     * so the payload comes from getData rather than getDatas.
     */
    public void getQuerySearchAthlete(String searchKey, String page, String limit) {
        addDisposable(apiServer.getSearchAthlete(searchKey,page,limit), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel listdata = (BaseModel) data;
                    if (listdata.getData() != null) {
                        baseView.onSearAthleteSuccess(listdata.getData());
                    } else {
                        // If the response has no message, a fixed fallback text is shown, so
                        // showError never receives null from this branch.
                        baseView.showError(listdata.getMessage()!=null? listdata.getMessage():"位置错误");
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
     * Unlike the two search methods, this one needs a header. It delivers the list to
     * onPariseArhleteListSuccess, and a missing list shows getMessage.
     */
    public void getMyFavoriteAthletes(String header, RequestBody body) {
        addDisposable(apiServer.getPariseAthletelist(header,body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel listdata = (AppBaseModel) data;
                    if (listdata.getDatas() != null) {
                        baseView.onPariseArhleteListSuccess(listdata.getDatas());
                    } else {
                        baseView.showError(listdata.getMessage());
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
     * Has the same header-plus-body call shape as getMyFavoriteAthletes but calls
     * getPariseAthlete. On a null payload it shows getResp_msg instead of getMessage.
     */
    public void getPariseArhlete(String header, RequestBody body) {
        addDisposable(apiServer.getPariseAthlete(header,body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel listdata = (AppBaseModel) data;
                    if (listdata.getDatas() != null) {
                        baseView.onPariseArhleteSuccess(listdata.getDatas());
                    } else {
                        baseView.showError(listdata.getResp_msg());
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
     * Takes only a body, with no header. The details payload goes to onAthletedetailsSuccess, and
     * a missing payload shows getResp_msg.
     */
    public void getAthletedetails(RequestBody body) {
        addDisposable(apiServer.getAhtletedetails(body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel listdata = (AppBaseModel) data;
                    if (listdata.getDatas() != null) {
                        baseView.onAthletedetailsSuccess(listdata.getDatas());
                    } else {
                        baseView.showError(listdata.getResp_msg());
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
     * query, page and athletes are forwarded unchanged to getReportsList. As in the search method,
     * the response is a BaseModel read through getData, and a missing payload shows getMessage.
     */
    public void getReportsList(String query, int page, String athletes) {
        addDisposable(apiServer.getReportsList(query,page,athletes), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel listdata = (BaseModel) data;
                    if (listdata.getData() != null) {
                        baseView.onReportsListSuccess(listdata.getData());
                    } else {
                        baseView.showError(listdata.getMessage());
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
