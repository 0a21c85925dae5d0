/*
 * Declares the app's Retrofit HTTP calls to several hosts, each returning an RxJava Observable
 * that sends its request only when subscribed. Bodies arrive as prebuilt OkHttp RequestBody
 * objects and are sent unchanged, with the content type the caller gave them. Replies are decoded
 * into the wrapper types BaseModel and AppBaseModel, or into models such as WeatherInfo, a
 * VenuesEventModel list, TodaysEventModel and ParalympicTodayModel; findServerTime1 instead
 * returns the raw ResponseBody, which the caller must read and close. Every method carries a
 * static url_name header naming a host root, and Retrofit only sends it as an ordinary header, so
 * the destination depends on how the Retrofit client is built. Paths starting with "/" resolve
 * from the host root, while paths without the slash resolve under the base URL's own path.
 */
package com.ixlevik.myapplication.mvp;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.model.NationalGamesVenuesBean;
import com.dorridex.pkg.mvp.model.ParalympicTodayModel;
import com.dorridex.pkg.mvp.model.TodaysEventModel;
import com.dorridex.pkg.mvp.model.VersionModel;
import com.ixlevik.myapplication.model.AppConfigs;
import com.ixlevik.myapplication.model.VenuesEventModel;
import com.ixlevik.myapplication.model.WeatherInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @description: Retrofit Interfaces
 */
public interface AppNetworkService {
    /**
     * Shares its path with getSearchContentList and only adds athletes. Retrofit leaves a null
     * query value out of the URL, so with athletes null both methods build the same request; page
     * is an int and is written in decimal, as in page=2.
     */
    @GET("/search_proxy/page.do")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getReportsList(@Query("query") String query, @Query("page") int page,@Query("athletes") String athletes);

    /**
     * 获取搜索内容列表
     */
    @GET("/search_proxy/page.do")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getSearchContentList(@Query("query") String query,
                                               @Query("page") int page);

    /**
     * The path already carries t=m, and Retrofit appends uuid after it, so uuid abc gives
     * guestbook_proxy/gbsv.do?t=m&uuid=abc. There is no leading slash, so the path resolves under
     * the base URL's path, and the reply decodes into AppBaseModel rather than BaseModel.
     */
    @Headers("url_name:https://www.sports-games.example/")
    @POST("guestbook_proxy/gbsv.do?t=m")
    Observable<AppBaseModel> getCommit(@Query("uuid") String uuid,@Body RequestBody requestBody);

    /**
     * Sends adspaceId as the only query parameter. If it is null, Retrofit drops it and the
     * request goes to ad/list with no query string.
     */
    @GET("/web_api_proxy/api/front/ad/list")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getBannerList(@Query("adspaceId") String adspaceId);

    /**
     * Both values are strings and are added in declaration order, as in
     * content/get?id=12&format=1. A null for either one removes only that parameter.
     */
    @GET("/web_api_proxy/api/front/content/get")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getVenuesDetails(@Query("id") String id,@Query("format") String format);

    /**
     * Posts the caller's body unchanged to the guestbook list path. A later GET method has the
     * same name but takes pageNo and a page size and uses a different host header. Java tells the
     * two apart only by their parameter types, so calling with an int picks the GET version.
     */
    @Headers("url_name:https://www.sports-games.example/")
    @POST("guestbook_proxy/list.do")
    Observable<BaseModel> getMessageList(@Body RequestBody requestBody);

    /**
     * Retrofit URL-encodes mobileUserId and puts it into the path segment before ".do". Unlike a
     * query value, a null here makes Retrofit throw IllegalArgumentException instead of dropping
     * the value.
     */
    @GET("guestbook_proxy/mylist/{mobileUserId}.do")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getMineGuestbook(@Path("mobileUserId") String mobileUserId);

    /**
     * The first of several POST calls under mobile_api_proxy/api/user_event (save, query, status,
     * delete, queryLike). Each takes a RequestBody the caller has already built, so the field
     * names and format of the payload are set entirely at the call site.
     */
    @Headers("url_name:https://www.sports-games.example/")
    @POST("mobile_api_proxy/api/user_event/save")
    Observable<BaseModel> getCommitMine(@Body RequestBody requestBody);

    /**
     * Takes no arguments because the channel id list, count and format are all fixed in the
     * annotation's query string. Changing which channels are fetched or how many items come back
     * means editing this literal path.
     */
    @GET("web_api_proxy/api/front/content/list?channelIds=200,201,202,203,204,205,206,207,208,209,210,211,223&count=100&format=0")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getVenuesList();

    /**
     * 我的关注站内列表
     */
    @Headers("url_name:https://www.sports-games.example/")
    @POST("mobile_api_proxy/api/user_event/query")
    Observable<BaseModel> getMyList(@Body RequestBody lastId);

    /**
     *我的关注站内取消关注
     */
    @Headers("url_name:https://www.sports-games.example/")
    @POST("mobile_api_proxy/api/user_event/status")
    Observable<BaseModel> getMineStatus(@Body RequestBody id);

    /**
     *我的关注站内删除关注
     */
    @Headers("url_name:https://www.sports-games.example/")
    @POST("mobile_api_proxy/api/user_event/delete")
    Observable<BaseModel> getDeleteMine(@Body RequestBody id);

    /**
     *我喜欢的赛事列表
     */
    @Headers("url_name:https://www.sports-games.example/")
    @POST("mobile_api_proxy/api/user_event/queryLike")
    Observable<ArrayList> getMyLikeEvents(@Body RequestBody lastId);

    /**
     * 检查版本信息
     */
    @GET("/back/api-mobileapplication/version/checkVersion")
    @Headers("url_name:https://mobile.sports-games.example/")
    Observable<AppBaseModel<VersionModel>> checkVersion(@Query("versionType") String VersionType,@Query("mobileVersion") String mobileVersion);

    /**
     * 全部消息列表
     */
    @GET("/back/api-mobileapplication/message/list")
    @Headers("url_name:https://mobile.sports-games.example/")
    Observable<AppBaseModel> getMessageList(@Query("pageNo") int pageNo,@Header("pageSize") int pageSize);

    /**
     * 获取配置项
     */
    @GET("config/android/appConfigs.json")
    @Headers("url_name:https://mobile.sports-games.example/")
    Observable<AppBaseModel<AppConfigs>> getAppConfigList();

    /**
     *点赞运动员
     */
    @Headers("url_name:https://mobile.sports-games.example/")
    @POST("back/api-mobileapplication/mAthletesThumbupInfo/giveThumbup")
    Observable<AppBaseModel> getPariseAthlete(@Header("mobileAuth") String mobileAuth,@Body RequestBody requestBody);

    /**
     *运动员详情
     */
    @Headers("url_name:https://mobile.sports-games.example/")
    @POST("back/api-mobileapplication/athlete/findAthleteDetailsByEncode")
    Observable<AppBaseModel> getAhtletedetails(@Body RequestBody requestBody);

    /**
     *最爱运动员
     */
    @Headers("url_name:https://mobile.sports-games.example/")
    @POST("back/api-mobileapplication/mAthletesUserThumbup/selectAthletes")
    Observable<AppBaseModel> getQueryMylikeAthlete(@Body RequestBody requestBody);

    /**
     *我的点赞运动员
     */
    @Headers("url_name:https://mobile.sports-games.example/")
    @POST("back/api-mobileapplication/mAthletesUserThumbup/selectMyLoveAthletes")
    Observable<AppBaseModel> getPariseAthletelist(@Header("mobileAuth")  String mobileAuth,@Body RequestBody requestBody);

    /**
     * 反馈
     */
    @Headers("url_name:https://mobile.sports-games.example/")
    @POST("/back/api-mobileapplication/feedback/save")
    Observable<AppBaseModel> feedback(@Body RequestBody requestBody);

    /**
     * 运动员搜索
     */
    @GET("back/api-mobileapplication/athlete/list")
    @Headers("url_name:https://mobile.sports-games.example/")
    Observable<BaseModel> getSearchAthlete(@Query("searchKey") String searchKey,@Query("page") String page,@Query("limit") String limit);

    /**
     * 检查当前服务器时间
     */
    @GET("/weather_proxy/findServerTime1.do")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<ResponseBody> findServerTime1();

    /**
     * 获取天气信息
     */
    @GET("/weather_proxy/findWeather.do")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<WeatherInfo> getWeatherInfo(@Query("type") int type,
                                           @Query("stn") String stn);

    /**
     * 获取全部子系统列表
     */
    @GET("/api-user/bindAllClientList")
    @Headers("url_name:http://172.16.2.89:9900/")
    Observable<AppBaseModel> getSubSystemList(@Query("attribute") int attribute,@Header("Authorization") String token);

    /**
     * 获取已绑定的全部子系统列表
     */
    @GET("/api-user/privateClientList")
    @Headers("url_name:http://172.16.2.89:9900/")
    Observable<AppBaseModel> getBindSubSystemList(@Header("Authorization") String token);

    /**
     * 用户信息
     */
    @Headers("url_name:https://account.sports-games.example")
    @POST("/api-uaa/yzt/get-user/userByToken")
    Observable<BaseModel> userByToken(@Header("Authorization") String token);
    /**
     *  场馆赛事信息
     */
    @GET("api-apiapplication/sharedService/get/public/schedule_venue")
    @Headers("url_name:https://data.sports-games.example/")
    Observable<AppBaseModel<List<VenuesEventModel>>> getScheduleVenueInfo(@Query("openId") String openId, @Query("appKey") String appKey, @Query("venue") String venue);


    /**
     *  精彩专题
    */
    @GET("/web_api_proxy/api/front/content/list")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getContentList(@Query("channelIds") String channelIds,//栏目
                                          @Query("typeIds") String typeIds,//类型[单图集1，多图集2，视频3，文字4，外链5]，多个可用逗号分隔
                                          @Query("first") String first,//起始
                                          @Query("count") String count);//数量

    /**
     *  运动员风采（帕运会）
     */
    @GET("web_api_proxy/api/front/content/list")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getParalympic(@Query("channelIds") String channelIds,//栏目
                                         @Query("typeId") String typeIds,//类型
                                         @Query("first") String first,//开始
                                         @Query("count") String count);//截取数量

    /**
     *  信息（2） 帕运会 比赛资讯
     */
    @GET("web_api_proxy/api/front/content/list")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getInformationList(@Query("channelIds") String channelIds,//栏目
                                              @Query("count") String count,//截取数量
                                              @Query("orderBy") String typeIds,//排序
                                              @Query("format") String format,//格式
                                              @Query("first") String first);//开始

    /**
     *  新闻头条
     */
    @GET("/web_api_proxy/api/front/content/list")
    @Headers("url_name: https://www.sports-games.example/")
    Observable<BaseModel>getNewsHeadlinesList(@Query("channelIds") String channelIds,
                                              @Query("count") String count,
                                              @Query("typeIds") String typeIds,
                                              @Query("orderBy") String orderBy,
                                              @Query("format") String format);

    /**
     *  赛事风采（赛事安排 分组信息）
     */
    @GET("/web_api_proxy/api/front/content/list")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<BaseModel> getContestsList(@Query("channelIds") String channelIds,
                                          @Query("count") String count,
                                          @Query("typeIds") String typeIds,
                                          @Query("orderBy") String orderBy,
                                          @Query("format") String format);

    /**
     * 赛事日程
     */
    @GET("/api-apiapplication/sharedService/get/public/venue_list")
    @Headers("url_name:https://data.sports-games.example/")
    Observable<AppBaseModel> getVenueList(@Query("openId") String openId, @Query("appKey") String appKey);

    /**
     * 赛事日程 具体某一天
     */
    @GET("api-apiapplication/sharedService/get/public/schedule_date?openId=YOUR_OPEN_ID&appKey=YOUR_SCHEDULE_DATE_APP_KEY")
    @Headers("url_name:https://data.sports-games.example/")
    Observable<TodaysEventModel> getTodaysEvent(@Query("date") String date);

    /**
     * 帕运会赛事日程
     */
    @GET("api-apiapplication/sharedService/get/public/schedule_daily?openId=YOUR_OPEN_ID&appKey=YOUR_SCHEDULE_DAILY_APP_KEY")
    @Headers("url_name:https://data.sports-games.example/")
    Observable<ParalympicTodayModel> getParalympicTodayEvent(@Query("date") String date);

    /**
     * 帕运会配置
     */
    @GET("config/android/appConfigs1.json")
    @Headers("url_name:https://mobile.sports-games.example/")
    Observable<AppBaseModel<AppConfigs>> getParlympicsConfigList();

    /**
     * 全运会场馆资讯
     */
    @GET("web_api_proxy/api/front/content/list")
    @Headers("url_name:https://www.sports-games.example/")
    Observable<NationalGamesVenuesBean> getNationalGamesVenesList(@Query("channelIds") String channelIds,
                                                                  @Query("count") String count, @Query("format") String format);
}
