package com.dorridex.pkg.api;

import com.dorridex.pkg.mvp.model.AdModel;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.BaseModel;
import com.dorridex.pkg.mvp.model.FileModel;
import com.dorridex.pkg.mvp.model.VersionModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NetworkService {

    //------------------------------------0.general相关接口
    //1.查询是否存在新版本

    /**
     * 查询是否存在新版本
     *
     * @param appId         appId
     * @param versionType   versionType
     * @param mobileVersion mobileVersion
     * @return AppBaseModel<VersionModel>
     */
    @GET("api-mobileapplication/version/checkVersion")
    @Headers({"url_name:http://172.16.2.58:9900/"})
    Observable<AppBaseModel<VersionModel>> checkVersion(@Query("appId") String appId, @Query("versionType") String versionType, @Query("mobileVersion") String mobileVersion);

    //2.启动广告

    /**
     * 查询启动页图片
     *
     * @param appId appId
     * @return AppBaseModel<AdModel>
     */
    @GET("api-mobileapplication/appAdvert/findAdverView")
    @Headers({"url_name:http://172.16.2.58:9900/"})
    Observable<AppBaseModel<AdModel>> findAdverView(@Query("appId") String appId);

    //3.crash异常上传

    /**
     * 上传crash异常信息
     *
     * @param user_agent  user_agent
     * @param requestBody requestBody
     * @return AppBaseModel
     */
    @POST("api-mobileapplication/appcrashcollect/save")
    @Headers({"url_name:http://172.16.2.58:9900/"})
    Observable<AppBaseModel> submitCrashInfo(@Header("user-agent") String user_agent, @Body RequestBody requestBody);

    //4.文件上传

    /**
     * upload file
     *
     * @param file file流
     * @return FileModel
     */
    @Multipart
    @POST("api-file/files-anon")
    @Headers({"url_name:http://172.16.2.58:9900/"})
    Observable<FileModel> uploadFile(@Part MultipartBody.Part file);

    //5.数据统计
    @GET("web-log/weblog/mobileViewLog.gif")
    @Headers({"url_name:http://172.16.2.58:9900/"})
    Observable<AppBaseModel> dataStatistics(@QueryMap HashMap<String, Object> params);

    /**
     * @param usda_agent 传入设备型号信息等内容
     * @param params     QueryMap
     * @return AppBaseModel
     */
    @GET("web-log/weblog/mobileViewLog.gif")
    @Headers({"url_name:http://172.16.2.58:9900/"})
    Observable<AppBaseModel> dataStatistics(@Header("user-agent") String usda_agent, @QueryMap HashMap<String, Object> params);

    /**
     * 从网页上面获取html数据
     *
     * @param header 请求头
     * @param url    动态地址
     * @param params 传参
     * @return BaseModel
     */
    @GET
    Observable<BaseModel> getDataFromHtml(@HeaderMap Map<String, Object> header, @Url String url, @QueryMap Map<String, Object> params);


}
