/*
 * Makes sure the caller has a usable access token. checkAccessToken reads the stored access token
 * and asks the server whether it is still valid; on a non-zero reply it falls through to
 * refreshToken. refreshToken exchanges the stored refresh token for new tokens, saves them through
 * LoginPresenter and hands back the new access token. Both steps report through the same
 * NetWorkLinsteren callback on the Android main thread, with 0 for success, -2 when no access
 * token is stored, -1 for request errors or unexpected bodies, and otherwise the server's own
 * code.
 */
package com.dorridex.user.auth.utils;

import android.content.Context;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.user.auth.mvp.UserService;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccessTokenUtils {

    private UserService apiServer;
    private LoginPresenter loginPresenter;
    private Context context;


    public interface NetWorkLinsteren {
        /**
         * The token argument is non-null only when code is 0; every other path passes null.
         */
        void completionHandler(int code, String msg, String accessToken);
    }

    public interface NetWorkUserInfor {
        void completionHandler(int code, String msg, UserInfo info);
    }


    public AccessTokenUtils(Context context) {
        this.apiServer = ApiRetrofit.getInstance(UserService.class).getService(UserService.class);
        // Used only to read and save stored tokens: selector 1 is read as the access token below
        // and selector 2 is sent as the refresh token.
        this.loginPresenter = new LoginPresenter();
        this.context = context;
    }

    public void checkAccessToken(NetWorkLinsteren linsteren) {
        String accessToken = loginPresenter.public_GetAccessTokenOrRefreshToken(context, 1);
        // With no stored token the callback fires synchronously with -2 and no request is made;
        // every other path reports later, asynchronously.
        if (StringUtils.isEmptyString(accessToken)) {
            linsteren.completionHandler(-2, "access_token null", null);
        } else {
            LinkedTreeMap<String, Object> params = new LinkedTreeMap<>();
            params.put("token", accessToken);
            // The request runs on an IO thread and results are observed on the main thread, so the
            // callback may touch views directly.
            apiServer.checkTokenIsInvalid("Basic YOUR_CLIENT_CREDENTIALS", params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object data) {
                            if (data instanceof AppBaseModel) {
                                AppBaseModel<Object> baseModel = (AppBaseModel<Object>) data;
                                int code = Integer.valueOf(baseModel.getResp_code());
                                // resp_code 0 means the current token is still accepted, so it is
                                // returned unchanged; any other code starts a refresh, and the
                                // caller hears only the refresh outcome.
                                if (code == 0) {
                                    linsteren.completionHandler(Integer.valueOf(baseModel.getResp_code()), baseModel.getResp_msg(), accessToken);
                                } else
                                    refreshToken(linsteren);
                            } else {
                                // A body of any other type counts as failure and no refresh is
                                // attempted.
                                linsteren.completionHandler(-1, "access_token null", null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error signalled by the request ends the flow here; no refresh is
                            // tried.
                            linsteren.completionHandler(-1, e.getMessage(), null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void refreshToken(NetWorkLinsteren linsteren) {
        // Read at refresh time rather than passed in, so the request uses whatever refresh token
        // is stored at that moment.
        String s = loginPresenter.public_GetAccessTokenOrRefreshToken(context, 2);
        LinkedTreeMap<String, Object> params = new LinkedTreeMap<>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", s);
        apiServer.refreshToken("Basic YOUR_CLIENT_CREDENTIALS", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object data) {
                        if (data instanceof AppBaseModel) {
                            AppBaseModel<LoginInfo> baseModel = (AppBaseModel<LoginInfo>) data;
                            int code = Integer.valueOf(baseModel.getResp_code());
                            if (code == 0) {
                                LoginInfo loginInfo = baseModel.getDatas();
                                Gson gson = new Gson();
                                // Round-trips LoginInfo through JSON into a plain map because
                                // public_SaveInformation takes a LinkedTreeMap of field names to
                                // values.
                                LinkedTreeMap<String, Object> linkedTreeMap = gson.fromJson(gson.toJson(loginInfo), new TypeToken<LinkedTreeMap>() {
                                }.getType());
                                // Saved before the callback, so code reacting to success already
                                // finds the new tokens in storage.
                                loginPresenter.public_SaveInformation(context, linkedTreeMap);
                                linsteren.completionHandler(Integer.valueOf(baseModel.getResp_code()), baseModel.getResp_msg(), loginInfo.getAccess_token());
                            } else {
                                // A rejected refresh passes the server's code and message through,
                                // with a null token.
                                linsteren.completionHandler(Integer.valueOf(baseModel.getResp_code()), baseModel.getResp_msg(), null);
                            }
                        } else {
                            linsteren.completionHandler(-1, "refresh_token null", null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        linsteren.completionHandler(-1, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
