/*
 * Loads messages, headline news, information lists, liked events and media-focus items for
 * MessageView, one request per method through the shared AppNetworkService. Each method hands its
 * request and an anonymous BaseObserver to addDisposable. A null response triggers no view call,
 * and any failure message goes to showError. getMessageList reads an AppBaseModel and checks its
 * data field, the headline and information methods read a BaseModel and check its body, and
 * getMyLikeEvents passes the raw response on without unwrapping.
 */
package com.ixlevik.myapplication.mvp.persenter;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.MessageView;

import okhttp3.RequestBody;

public class MessagePresenter extends BasePresenter<MessageView> {
    /**
     * Single Retrofit-backed service shared by every request method here.
     */
    protected AppNetworkService apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);

    public MessagePresenter(MessageView baseView) {
        super(baseView);
    }
    /**
     * Pages by integer index and size. The response type here is AppBaseModel, whose failure text
     * comes from getResp_msg rather than getMessage.
     */
    public void getMessageList( int pageIndex, int pageSize ) {
        addDisposable(apiServer.getMessageList(pageIndex,pageSize), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel baseModel = (AppBaseModel) data;
                    // Null data means the response carried no list; the resp_msg field is then
                    // shown as the error.
                    if (baseModel.getData() != null) {
                        baseView.onMessageSuccess(baseModel.getData());
                    } else {
                        baseView.showError(baseModel.getResp_msg());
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
     * Same request and handling as the method of the same name in InformationPresenter, but it
     * reports to MessageView.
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

    /**
     * getInformationList, getCountList and getMediaFocus all query the same getInformationList
     * endpoint with the same five arguments in the same order. The first two also report to the
     * same onPreparationSuccess callback, so the view cannot tell which of them produced a result.
     */
    public void getInformationList(String channelIds, String count, String orderBy, String format, String first) {
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.getBody() != null) {
                        baseView.onPreparationSuccess(baseModel.getBody());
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
    public void getCountList(String channelIds, String count, String orderBy, String format, String first) {
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.getBody() != null) {
                        baseView.onPreparationSuccess(baseModel.getBody());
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
     * The response is handed over as is, with no cast and no body or code check, so the view must
     * interpret its type and decide whether it represents success.
     */
    public void getMyLikeEvents(RequestBody body) {
        addDisposable(apiServer.getMyLikeEvents(body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    baseView.onMyLikeEventsSuccess(data);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Same endpoint and null-body handling as getInformationList, but the body is routed to
     * onMediaFocusSuccess.
     */
    public void getMediaFocus(String channelIds, String count, String orderBy, String format, String first) {
        addDisposable(apiServer.getInformationList(channelIds, count, orderBy, format, first), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.getBody() != null) {
                        baseView.onMediaFocusSuccess(baseModel.getBody());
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
