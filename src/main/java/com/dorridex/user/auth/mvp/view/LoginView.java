/*
 * Declares the callbacks a screen receives for login, phone login, registration, verification
 * codes, token refresh, user info, password changes and profile changes. Ten methods are abstract
 * and must be implemented; the other nine have empty default bodies, so a screen overrides only
 * the results it handles.
 */
package com.dorridex.user.auth.mvp.view;

import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.MineBea;
import com.dorridex.pkg.mvp.view.BaseView;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;

import okhttp3.ResponseBody;

public interface LoginView extends BaseView{

    // 用户登录
    void onLoginSuccess(AppBaseModel<LoginInfo> data);
    /**
     * Login failure carries only a message string, unlike the other failure callbacks here, which
     * all receive the response model.
     */
    void onLoginFail(String data);

    // 手机登录
    default void onPhoneLoginSuccess(LoginInfo data) {}

    // 注册
    void onRegisterSuccess(AppBaseModel data);
    void onPhoneVerifyCodeSuccess(AppBaseModel data);
    default void onPhoneVerifyCodeFail(AppBaseModel data) {}
    default void onSendMessageSuccess(AppBaseModel data) {}
    /**
     * These two receive the raw OkHttp body unparsed, leaving it to the implementer to read it.
     */
    default void onVerifySuccess(ResponseBody data) {}
    void onVerifyCodeSuccess(ResponseBody data);

    // 刷新token
    void onRefreshTokenSuccess(LoginInfo data);

    // 获取用户信息
    void onUserInfoSuccess(UserInfo userInfo);
    void onUserInfoFail(AppBaseModel data, String message);

    // 获取密码
    default void onFindPasswordSuccess(AppBaseModel data) {}
    default void onFindPasswordFail(AppBaseModel data) {}

    // 修改密码
    default void onModifyPasswordSuccess(AppBaseModel data) {}
    default void onModifyPasswordFail(AppBaseModel data) {}

    // 修改用户信息
    void onModifyUserInfoSuccess(AppBaseModel data);
    void onModifyUserInfoFail(AppBaseModel data);

    // 修改头像
    default void onHeadportraitSuccess(MineBea data) {}
}
