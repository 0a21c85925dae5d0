/*
 * Feeds ParalymicView with para-sport news, videos, history pages, notices, sponsors, headlines,
 * schedules, weather, a server time list and a user lookup. Every method passes an
 * AppNetworkService call and an anonymous BaseObserver to addDisposable, unwraps the reply in
 * onSuccess and calls one view callback or showError. Eight list methods share getParalympic and
 * differ only in arguments and target callback. Most replies are BaseModel read through getBody;
 * weather, schedules and time use their own model or a raw ResponseBody. Apart from userByToken, a
 * null reply never reaches the view.
 */
package com.ixlevik.myapplication.mvp.persenter;

import android.util.Log;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.model.ParalympicTodayModel;
import com.dorridex.pkg.mvp.model.TodaysEventModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.model.WeatherInfo;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.ParalymicView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

public class ParalympicPresenter extends BasePresenter<ParalymicView> {
    /**
     * Service shared by every request method; assigned once in the constructor.
     */
    protected AppNetworkService apiServer;

    public ParalympicPresenter(ParalymicView baseView) {
        super(baseView);
        // Set after super(baseView), so the view captured by each observer already exists when any
        // request starts.
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    /**
     * Reads the list from getBody and sends it to onNewsSuccess; shows getMessage when the body is
     * null.
     */
    public void getNewsList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver<Object>(baseView) {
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

    /**
     * Same getParalympic request and handling as getNewsList; only the arguments and the
     * onParalymicDynamicSuccess target differ.
     */
    public void getDynamicList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onParalymicDynamicSuccess(baseModel.getBody());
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
     * Same as MyPresenter.getParaGamesList; both presenters route the body to a view callback of
     * the same name.
     */
    public void getParaGamesList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onParaGamesSuccess(baseModel.getBody());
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
     * Same as MyPresenter.getSpecialOlympicsList, down to the getBody and getMessage handling.
     */
    public void getSpecialOlympicsList(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onSpecialOlympicsSuccess(baseModel.getBody());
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
     * This and getGridVideo have identical handling and differ only in routing to
     * onGreatVideoSuccess or onGrideVideoSuccess.
     */
    public void getGreatVideo(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onGreatVideoSuccess(baseModel.getBody());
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

    public void getGridVideo(String channelIds, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onGrideVideoSuccess(baseModel.getBody());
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
     * This and getTheoHistory use the same getParalympic flow; the last argument is forwarded as
     * the service's count argument.
     */
    public void getCanYunHistory(String channelIds, String typeId, String first, String conunt) {
        addDisposable(apiServer.getParalympic(channelIds, typeId, first, conunt), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onCanYunSuccess(baseModel.getBody());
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

    public void getTheoHistory(String channelIdS, String typeId, String first, String count) {
        addDisposable(apiServer.getParalympic(channelIdS, typeId, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onTheoSuccess(baseModel.getBody());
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
     * Calls getWeatherInfo with a fixed first argument of 1 and the caller's id; the reply is cast
     * to WeatherInfo, not BaseModel.
     */
    public void getWeatherInfo(String id) {
        addDisposable(apiServer.getWeatherInfo(1,id), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    WeatherInfo weatherInfo = (WeatherInfo) o;
                    // Unlike the list methods, a null data field is dropped silently: no showError
                    // is called, so the view gets no callback at all.
                    if (weatherInfo.getData() != null) {
                        baseView.onGetWeatherInfoSuccess(weatherInfo.getData());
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
     * Fetches a plain-text reply through findServerTime1 and turns it into a list of lines for
     * onCountDownSuccess.
     */
    public void getConferenceCountDown() {
        addDisposable(apiServer.findServerTime1(), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    // The reply is a raw ResponseBody rather than a BaseModel, so there is no code
                    // or message to inspect.
                    ResponseBody baseModel = (ResponseBody) o;
                    try {
                        // string() reads the whole body and can throw IOException, caught below;
                        // an OkHttp body can be consumed only once.
                        String aa = baseModel.string();
                        if (aa != null) {
                            // Removes every space, then splits on CRLF; for example "a b\r\nc d"
                            // becomes ["ab", "cd"]. Arrays.asList returns a fixed-size list, so
                            // the view cannot add or remove entries.
                            List<String> listtime = Arrays.asList(aa.replaceAll(" ", "").split("\r\n"));
                            // split always returns at least one element, so get(0) does not throw
                            // even when the body has no CRLF.
                            Log.i("111111", listtime.get(0).toString());
                            baseView.onCountDownSuccess(listtime);
                        }

                    } catch (IOException e) {
                        // A read failure is printed and reported to the view as an error.
                        e.printStackTrace();
                        baseView.showError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Network failures of the time request reach showError the same way as read
                // failures in the catch block.
                baseView.showError(msg);
            }
        });
    }

    /**
     * Uses getParalympicTodayEvent and casts to ParalympicTodayModel, whose error text comes from
     * getResp_msg rather than getMessage.
     */
    public void getTodaysEvent(String date) {
        addDisposable(apiServer.getParalympicTodayEvent(date), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    ParalympicTodayModel model = (ParalympicTodayModel) o;
                    if (model.getData() != null) {
                        baseView.onTodayEventSuccess(model.getData());
                    } else {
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

    /**
     * Notices come from getContentList, the same endpoint NewsPresenter uses, and are read from
     * getBody.
     */
    public void getNoticeList(String channelIds, String type, String first, String count) {
        addDisposable(apiServer.getContentList(channelIds, type, first, count), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> baseModel = (BaseModel<List<?>>) o;
                    if (baseModel.getBody() != null) {
                        baseView.onNoticeSuccess(baseModel.getBody());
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
     * Calls the service's getTodaysEvent endpoint with the given date and casts to
     * TodaysEventModel; results go to onTomorrowsGameSuccess, so the caller picks the day through
     * date.
     */
    public void getTomrrowsGames(String date) {
        addDisposable(apiServer.getTodaysEvent(date), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    TodaysEventModel model = (TodaysEventModel) o;
                    if (model.getData() != null) {
                        baseView.onTomorrowsGameSuccess(model.getData());
                    } else {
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

    /**
     * Sponsors come from getBannerList keyed by adspaceId, with the usual getBody or getMessage
     * handling.
     */
    public void getSponsorList(String adspaceId) {
        addDisposable(apiServer.getBannerList(adspaceId), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> entity = (BaseModel<List<?>>) o;
                    if (entity.getBody() != null) {
                        baseView.onGetSponsorSuccess(entity.getBody());
                    } else {
                        baseView.showError(entity.getMessage());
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
     * Both outcomes go to onUserByTokenSuccess. A success passes the reply object unchecked, so it
     * may be null, and a failure passes the error message string, so the view must tell them apart
     * by type.
     */
    public void userByToken(String token) {
        addDisposable(apiServer.userByToken(token), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                baseView.onUserByTokenSuccess(o);
            }

            @Override
            public void onError(String msg) {
                baseView.onUserByTokenSuccess(msg);
            }
        });
    }

    /**
     * Takes the same five string arguments as MyPresenter.getContestsList but sends them to
     * getNewsHeadlinesList; the list is read from getBody.
     */
    public void getNewsHeadlinesList(String channelIds, String count, String typeIds, String orderBy, String format) {
        addDisposable(apiServer.getNewsHeadlinesList(channelIds, count, typeIds, orderBy, format), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel<List<?>> tBaseModel = (BaseModel<List<?>>) o;
                    if (tBaseModel.getBody() != null) {
                        baseView.onNewsHeadlinesSuccess(tBaseModel.getBody());
                    } else {
                        baseView.showError(tBaseModel.getMessage());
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
