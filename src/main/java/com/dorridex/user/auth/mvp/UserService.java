/*
 * Declares the Retrofit endpoints that LoginPresenter calls. They cover login, token refresh and
 * validation, registration, reading and updating the profile, password and verification-code
 * requests, and a multipart file upload. Every HTTP method returns an RxJava Observable, so a
 * request is sent only once that Observable is subscribed. Each endpoint carries a url_name header
 * that names a host: the upload names a second host and port, and the rest name one account host.
 */
package com.dorridex.user.auth.mvp;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.MineBea;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Tokens are passed on each call as the raw Authorization header value, so callers add any scheme
 * themselves. Paths without a leading slash resolve under the path of the base URL, while paths
 * that start with a slash, as in findPassWord and getSendMessage, resolve from the host root.
 * getRandomCode returns the raw ResponseBody instead of an AppBaseModel envelope. Methods declared
 * with a raw AppBaseModel give Gson no type for datas, so it arrives as a generic map.
 */
public interface UserService {

    //登录
    @Headers({"url_name:https://account.service.example/"})
    @POST("api-uaa/oauth/user/token")
    Observable<AppBaseModel<LoginInfo>> login(@Header("Authorization") String authorization, @QueryMap LinkedTreeMap<String, Object> queryParams);

    //账号注册
    @Headers({"url_name:https://account.service.example/"})
    @POST("api-user/userinfo/register")
    Observable<AppBaseModel> register(@Body RequestBody body);

    //刷新token
    @Headers({"url_name:https://account.service.example/"})
    @POST("api-uaa/oauth/token")
    Observable<AppBaseModel<LoginInfo>> refreshToken(@Header("Authorization") String authorization, @QueryMap LinkedTreeMap<String, Object> queryParams);

    //查询用户信息
    @Headers({"url_name:https://account.service.example/"})
    @GET("api-user/userinfo/user/{accountName}")
    Observable<AppBaseModel<UserInfo>> getUserInfo(@Path("accountName") String accountName, @Header("Authorization") String authorization);

    //修改用户信息
    @Headers({"url_name:https://account.service.example/"})
    @PUT("api-user/userinfo/updateUserInfo")
    Observable<AppBaseModel> updateUserInfo(@Header("Authorization") String authorization, @Body RequestBody body);

    //修改密码
    @Headers({"url_name:https://account.service.example/"})
    @PUT("api-user/userinfo/passwordReset")
    Observable<AppBaseModel> modifyPassWord(@Header("Authorization") String authorization, @Body RequestBody body);

    //找回密码
    @Headers({"url_name:https://account.service.example/"})
    @POST("/api-user/userinfo/users-anon/backPassword")
    Observable<AppBaseModel> findPassWord(@Body RequestBody body);

    //生成随机数
    @GET("api-uaa/validata/code/{randomCode}")
    @Headers({"url_name:https://account.service.example/"})
    Observable<ResponseBody> getRandomCode(@Path("randomCode") int randomCode);


    //上传头像
    @Headers({"url_name:https://files.service.example:9909/"})
    @POST("api-system-uaa/files-anon/upload?")
    Observable<MineBea> getCommitFiles(@Header("Authorization") String authorization, @Query("username") String username, @Body MultipartBody file);

    //注销账号
    @GET("api-system-uaa/files-anon/upload?")
    @Headers({"url_name:https://account.service.example/"})
    Observable<AppBaseModel> getLogOff(@Header("Authorization") String authorization, @Query("username") String username);

    //验证码登录
    @Headers({"url_name:https://account.service.example/"})
    @POST("api-uaa/oauth/user/yzt-mobile/login")
    Observable<AppBaseModel> getPhonelogin(@Header("Authorization") String authorization, @Query("mobile") String autoLabTokenDTO, @Query("code") String code);

    //判断token
    @Headers({"url_name:https://account.service.example/"})
    @GET("api-uaa/oauth/validate/token")
    Observable<AppBaseModel> checkTokenIsInvalid(@Header("Authorization") String authorization, @QueryMap LinkedTreeMap<String, Object> queryParams);


    //获取手机验证码
    @Headers({"url_name:https://account.service.example/"})
    @GET("api-uaa/validata/smsCode/{phone}")
    Observable<AppBaseModel> getPhoneVerifyCode(@Path("phone") String phone, @QueryMap LinkedTreeMap<String, Object> queryParams);




    //发送短信验证码
    @GET("/api-uaa/validata/phone/code/{mobile}")
    @Headers({"url_name:https://account.service.example"})
    Observable<AppBaseModel> getSendMessage(@Path("mobile") String mobile);


    /**
     * Unlike the members above, these two declare no HTTP annotation, no path and no return value.
     */
    void clearLoginInformation();

    void isHaveLoginInformation();



}
