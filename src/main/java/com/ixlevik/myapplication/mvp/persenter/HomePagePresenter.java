/*
 * Drives the home screen: each public method issues one request through the shared
 * AppNetworkService and routes the result to one HomePageView callback. Most methods cast to
 * BaseModel, pass a non-null body to a success callback, otherwise show the model's message, and
 * forward onError text to showError. The weather and event methods read getData from their own
 * models, the configuration and version checks test resp_code, the countdown parses a raw text
 * body, and the token check forwards results without inspection. Several methods share an
 * endpoint, so the caller's ids and dates decide what each callback receives.
 */
package com.ixlevik.myapplication.mvp.persenter;

import android.util.Log;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.model.TodaysEventModel;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.ixlevik.myapplication.model.WeatherInfo;
import com.ixlevik.myapplication.mvp.AppNetworkService;
import com.ixlevik.myapplication.mvp.view.HomePageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

//首页相关
public class HomePagePresenter extends BasePresenter<HomePageView> {

    /**
     * Set once in the constructor and used by every request method.
     */
    protected AppNetworkService apiServer;

    public HomePagePresenter(HomePageView baseView) {
        super(baseView);
        apiServer = ApiRetrofit.getInstance(AppNetworkService.class).getService(AppNetworkService.class);
    }

    //广告接口
    public void getBannerList(String adspaceId) {
        // Banner and sponsor lists both call getBannerList; adspaceId alone decides which list
        // comes back.
        addDisposable(apiServer.getBannerList(adspaceId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                // A null response is ignored without any view callback; the same holds for every
                // BaseModel method in this class.
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onBannerSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //运动头条
    public void getHotNewList(String channelIds, String type, String first, String count) {
        // getContentList takes channelIds, type, first, count in that order. The headline, notice,
        // activity, video, great-video and field-news methods all use it, differing only by the
        // arguments given and the callback.
        addDisposable(apiServer.getContentList(channelIds, type, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onNewsSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //最新公告
    public void getNoticeList(String channelIds, String type, String first, String count) {
        addDisposable(apiServer.getContentList(channelIds, type, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onNoticeSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //热门活动
    public void getHotActivityList(String channelIds, String type, String first, String count) {
        addDisposable(apiServer.getContentList(channelIds, type, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onHotActivitySuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //精彩视频
    public void getVideoList(String channelIds, String type, String first, String count) {
        // getVideoList and getGreatVideoList send the same request and differ only in the
        // callback, onVideoSuccess versus onGreatViedeoSuccess.
        addDisposable(apiServer.getContentList(channelIds, type, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onVideoSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    //获取天气信息
    public void getWeatherInfo(String stn) {
        // The first argument is fixed at 1 for every call; only stn varies.
        addDisposable(apiServer.getWeatherInfo(1, stn), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    WeatherInfo weatherInfo = (WeatherInfo) o;
                    // A null data field ends the call silently, with no showError, unlike the
                    // BaseModel methods.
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

    //获取服务器时间，用于倒计时
    public void getConferenceCountDown() {
        // The server time arrives as a raw ResponseBody rather than a model, so the text is parsed
        // here.
        addDisposable(apiServer.findServerTime1(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {

                    ResponseBody responseBody = (ResponseBody) o;
                    try {
                        // ResponseBody.string() reads the whole body into memory and can be
                        // consumed only once; a read failure is caught below and only printed, so
                        // the view then gets no callback.
                        String resultBodyText = responseBody.string();
                        if (resultBodyText != null) {
                            // Only space characters are removed, then the text is split on CRLF:
                            // "a b\r\nc d" becomes ["ab", "cd"], while a body separated by bare
                            // "\n" stays one element and an empty body gives one empty string.
                            String str = resultBodyText.replaceAll(" ", "");
                            List<String> list = Arrays.asList(str.split("\r\n"));
                            Log.i("111111", list.get(0).toString());
                            // The view receives the fixed-size list from Arrays.asList, so it can
                            // replace elements but adding or removing throws
                            // UnsupportedOperationException.
                            baseView.onCountDownSuccess(list);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    //赞助伙伴
    public void getSponsorList(String adspaceId) {
        addDisposable(apiServer.getBannerList(adspaceId), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onGetSponsorSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //检测版本更新
    public void checkVersion(String versionType, String mobileVersions) {
        addDisposable(apiServer.checkVersion(versionType, mobileVersions), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    AppBaseModel model = (AppBaseModel) o;
                    String resp_code = model.getResp_code();
                    // Concatenating the model into the log string calls its toString on every
                    // response.
                    Log.i("tag", "code " + model);
                    // Three outcomes: a "0" code calls checkVersion, a null code shows resp_msg,
                    // and any other code, including an empty one, produces no callback.
                    if (null != resp_code) {
                        if (resp_code.equals("0")) {
                            // The whole model is passed, so the view reads the version fields from
                            // it itself.
                            baseView.checkVersion(model);
                        }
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
    //app 配置数据
    public void getAppConfigList() {
        // Same request as AppConfigPresenter.getAppConfigList but handled more loosely: a non-"0"
        // or empty code produces no callback here, and only a null code or onError reaches
        // onAppConfigFail; there is no try/catch around the cast.
        addDisposable(apiServer.getAppConfigList(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    AppBaseModel model = (AppBaseModel) o;
                    String resp_code = model.getResp_code();
                    Log.i("tag", "code " + model);
                    if (null != resp_code) {
                        if (resp_code.equals("0")) {
                            baseView.onAppConfigSuccess(model);
                        }
                    } else {
                        baseView.onAppConfigFail();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.onAppConfigFail();
            }
        });
    }

    //获取赛事安排 分组信息
    public void getContestsList(String channelIds, String count, String typeIds, String orderBy, String format) {
        // getContestsList and getNewsHeadlinesList take channelIds, count, typeIds, orderBy,
        // format in that order, unlike the four-argument getContentList calls.
        addDisposable(apiServer.getContestsList(channelIds, count, typeIds, orderBy, format), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onContestsSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //热点头条
    public void getNewsHeadlinesList(String channelIds, String count, String typeIds, String orderBy, String format) {
        addDisposable(apiServer.getNewsHeadlinesList(channelIds, count, typeIds, orderBy, format), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onNewsHeadlinesSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //精彩视频
    public void getGreatVideoList(String channelIds, String type, String first, String count) {
        addDisposable(apiServer.getContentList(channelIds, type, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onGreatViedeoSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //判断登录过期
    public void userByToken(String token) {
        // Both paths call onUserByTokenSuccess: success passes the response object, unchecked for
        // null, and failure passes the error message String, so the view must tell them apart by
        // type.
        addDisposable(apiServer.userByToken(token), new BaseObserver(baseView) {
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
    //获取今日赛事
    public void getTodaysEvent(String date) {
        // Today's and tomorrow's events use the same getTodaysEvent endpoint; the date string from
        // the caller is the only thing that selects the day.
        addDisposable(apiServer.getTodaysEvent(date), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    TodaysEventModel model = (TodaysEventModel) o;
                    // A null data field sends the TodaysEventModel's resp_msg to showError;
                    // non-null data, even if empty, is delivered as success.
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


    //获取明日赛事信息
    public void getTomrrowsGames(String date) {
        // Identical to getTodaysEvent except that the result goes to onTomorrowsGameSuccess;
        // passing today's date here would put today's events in the tomorrow slot.
        addDisposable(apiServer.getTodaysEvent(date), new BaseObserver(baseView) {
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

    //获取项目动态数据
    public void getFieldDynamic(String channelIds, String type, String first, String count) {
        // Single-list counterpart of FieldDynamicPresenter's per-category requests, but through
        // getContentList with its four-argument order.
        addDisposable(apiServer.getContentList(channelIds, type, first, count), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    BaseModel model = (BaseModel) o;
                    if (model.getBody() != null) {
                        baseView.onFieldDynamicSuccess(model.getBody());
                    } else {
                        baseView.showError(model.getMessage());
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
