/*
 * Drives the login and account screens. Each request method sends one UserService call through
 * addDisposable and turns the reply into a LoginView callback or showError, while the public_
 * helpers keep the signed-in state on the device. That state is a single map, written as JSON and
 * AES-encrypted under the key user_information in the private preferences file of the same name.
 * The map holds the token fields at the top level and the profile under a nested user_information
 * entry. Logins, profile fetches and avatar uploads merge into it through public_SaveInformation,
 * and the readers decrypt it again on every call.
 */
package com.dorridex.user.auth.mvp.persenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.mvp.model.MineBea;
import com.dorridex.pkg.mvp.observer.BaseObserver;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.dorridex.pkg.utils.AESUtils3;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.mvp.UserService;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.view.LoginView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds no state of its own beyond the service proxy. The view comes through the BasePresenter
 * constructor and is reached as baseView, which is cast to LoginView for the screen-specific
 * callbacks.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Built once per presenter from ApiRetrofit, and every request method below goes through it.
     * Each call returns a fresh cold Observable that does not touch the network until it is
     * subscribed.
     */
    protected UserService apiServer = ApiRetrofit.getInstance(UserService.class).getService(UserService.class);

    public LoginPresenter() {
        super();
    }

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }


    //数据获取相关

    //获取accessToken
    public String public_GetAccessTokenOrRefreshToken(Context context, int type) {
        // Returns one token from the stored map: type 1 gives access_token, type 2 gives
        // refresh_token, and any other type or an empty store gives null. This is the plain token
        // inside the encrypted map, not the separately encrypted copy that public_SaveInformation
        // mirrors into SharedPreferenceUtil.
        String accessToken = null;
        SharedPreferences preferences = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        String value = preferences.getString("user_information", "");
        if (!StringUtils.isEmptyString(value)) {
            // Uses the same key string that public_SaveInformation encrypts with; the two must
            // stay equal for the stored JSON to come back.
            String descryptString = AESUtils3.decrypt(value, "userauthrization");
            // Values are parsed generically, so strings stay String but JSON numbers come back as
            // Double, which is why only string fields are cast out here.
            LinkedTreeMap<String, Object> map = new Gson().fromJson(descryptString, new TypeToken<LinkedTreeMap<String, Object>>() {
            }.getType());
            if (type == 1)
                accessToken = (String) map.get("access_token");
            else if (type == 2)
                accessToken = (String) map.get("refresh_token");
        }
        return accessToken;
    }

    //获取用户信息
    public UserInfo public_GetUserInformation(Context context) {
        // Returns the profile cached by getUserInfo or CommitHeadportrait, or null when nothing is
        // stored.
        UserInfo user = null;
        SharedPreferences preferences = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        String value = preferences.getString("user_information", "");
        if (!StringUtils.isEmptyString(value)) {
            String descryptString = AESUtils3.decrypt(value, "userauthrization");
            Gson gson = new Gson();
            LinkedTreeMap<String, Object> map = gson.fromJson(descryptString, new TypeToken<LinkedTreeMap<String, Object>>() {
            }.getType());
            // The generic parse left the nested profile as a LinkedTreeMap, so it is re-serialized
            // and parsed as UserInfo. If only a login has been saved and no profile yet, map.get
            // returns null, Gson writes "null", and fromJson turns that back into null, so user
            // stays null.
            String userInformation = gson.toJson((LinkedTreeMap) map.get("user_information"));
            user = gson.fromJson(userInformation, UserInfo.class);
        }
        return user;
    }

    //清除存储信息
    public void public_ClearSaveInformation(Context context) {
        // Removes the whole encrypted map synchronously with commit, so a read made right after
        // this returns null tokens and no user; the two mirrored token copies are dropped next.
        SharedPreferences preferences = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("user_information");
        editor.commit();
        SharedPreferenceUtil.getInstance().remove(context, "access_token");
        SharedPreferenceUtil.getInstance().remove(context, "refresh_token");

        // Receivers learn of the logout through this broadcast; its type extra is remove here and
        // add in getUserInfo.
        Intent intent = new Intent("com.ourfuture.qyh.MyBroadcastReceiver");
        intent.putExtra("type", "remove");
        // From Android 8.0, implicit broadcasts no longer reach most manifest-declared receivers,
        // so the component is set to address the receiver class directly. Earlier versions deliver
        // by action alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(context, "com.ixlevik.myapplication.receiver.MyBroadcastReceiver"));
        }
        context.sendBroadcast(intent);
    }


    //存储信息
    public void public_SaveInformation(Context context, Map informationMap) {
        // Merges informationMap into the stored map and writes the result back encrypted. The
        // merge is shallow: a key in the new map replaces the old value whole, and keys it does
        // not name stay. For example, a stored {access_token, refresh_token, username} plus
        // {user_information: {...}} from getUserInfo yields all four keys, and a later profile
        // replaces the earlier one entirely rather than field by field.
        SharedPreferences preferences = context.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        String value = preferences.getString("user_information", "");
        if (!StringUtils.isEmptyString(value)) {
            String descryptString = AESUtils3.decrypt(value, "userauthrization");
            LinkedTreeMap<String, Object> map = new Gson().fromJson(descryptString, new TypeToken<LinkedTreeMap<String, Object>>() {
            }.getType());
            //进行数据整合
            map.putAll(informationMap);
            // From here on the merged map is what gets written and mirrored, so the checks below
            // re-copy tokens saved by an earlier login even when the caller passed only profile
            // data.
            informationMap = map;
        }
        SharedPreferences.Editor editor = preferences.edit();
        String jsonData = new Gson().toJson(informationMap);
        String encryData = AESUtils3.encrypt(jsonData, "userauthrization");
        editor.putString("user_information", encryData);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads already see the merged map.
        editor.apply();
        // The tokens and the username are also kept in the "hello" prefs (SharedPreferenceUtil),
        // the tokens encrypted, where LoginModule, UserAuthActivity and LoginModifyUserInfoActivity
        // read them.
        if (informationMap.get("access_token") != null) {
            // This copy is encrypted with a different key string than the main map, so readers of
            // it must decrypt with this one.
            SharedPreferenceUtil.getInstance().put(context, "access_token", AESUtils3.encrypt((String) informationMap.get("access_token"), "YOUR_AES_KEY_16B"));
        }
        if (informationMap.get("refresh_token") != null) {
            SharedPreferenceUtil.getInstance().put(context, "refresh_token", AESUtils3.encrypt((String) informationMap.get("refresh_token"), "YOUR_AES_KEY_16B"));
        }
        if (informationMap.get("username") != null) {
            // The username is stored unencrypted, in whatever type the map holds.
            SharedPreferenceUtil.getInstance().put(context, "username", informationMap.get("username"));
        }
    }

    //网络请求相关

    public void userLogin(Context context, String encodedAuthBasicCredential, LinkedTreeMap<String, Object> params) {
        // On a reply that carries data, the username is copied from the request parameters onto
        // the LoginInfo so that it is stored with the tokens. The result is saved before
        // onLoginSuccess, so the view can already read the new token from the store inside that
        // callback. A reply without data goes to showError with the server message.
        addDisposable(apiServer.login(encodedAuthBasicCredential, params), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getDatas() != null) {
                        LoginInfo info = (LoginInfo) model.getDatas();
                        info.setUsername((String) params.get("username"));
                        Gson gson = new Gson();
                        // The JSON round trip produces the key names Gson uses for the LoginInfo
                        // fields, and public_SaveInformation looks these up as access_token,
                        // refresh_token and username.
                        LinkedTreeMap<String, Object> informationMap = gson.fromJson(gson.toJson(info), new TypeToken<LinkedTreeMap<String, Object>>() {
                        }.getType());
                        public_SaveInformation(context, informationMap);
                        ((LoginView) baseView).onLoginSuccess((AppBaseModel) data);
                    } else
                        baseView.showError(model.getResp_msg());
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }

    public void getVerifyCode(int codeType) {
        // Hands the raw body to the view; the presenter neither reads nor closes it. getVerify
        // sends the same request and differs only in the callback.
        addDisposable(apiServer.getRandomCode(codeType), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    ResponseBody body = (ResponseBody) data;
                    ((LoginView) baseView).onVerifyCodeSuccess(body);
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }

    public void getPhoneVerifyCode(String phone, LinkedTreeMap<String, Object> params) {
        // Success here means resp_code "0". Any other code still comes with a model, so the view
        // receives it through onPhoneVerifyCodeFail, while transport errors go to showError.
        addDisposable(apiServer.getPhoneVerifyCode(phone, params), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getResp_code().equals("0")) {
                        ((LoginView) baseView).onPhoneVerifyCodeSuccess(model);
                    } else {
                        ((LoginView) baseView).onPhoneVerifyCodeFail(model);
                    }

                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }

    public void register(RequestBody body) {
        // Stores nothing and does not log in. A resp_code of "0" reaches onRegisterSuccess, and
        // any other code shows the server message.
        addDisposable(apiServer.register(body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getResp_code().equals("0"))
                        ((LoginView) baseView).onRegisterSuccess(model);
                    else
                        baseView.showError(model.getResp_msg());
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }

    public void getUserInfo(Context context, String username, String accessToken) {
        // accessToken becomes the Authorization header exactly as given. The profile is stored
        // under the nested user_information key, so the merge in public_SaveInformation keeps the
        // tokens beside it.
        addDisposable(apiServer.getUserInfo(username, accessToken), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getDatas() != null) {
                        UserInfo userInfo = (UserInfo) model.getDatas();
                        Gson gson = new Gson();
                        String informationJson = gson.toJson(userInfo);
                        LinkedTreeMap<String, Object> informationMap = gson.fromJson(informationJson, new TypeToken<LinkedTreeMap<String, Object>>() {
                        }.getType());
                        LinkedTreeMap<String, Object> userInformationMap = new LinkedTreeMap<>();
                        userInformationMap.put("user_information", informationMap);
                        public_SaveInformation(context, userInformationMap);


                        // The add broadcast goes out only after the profile is saved, so the store
                        // already holds the profile when it is sent.
                        Intent intent = new Intent("com.ourfuture.qyh.MyBroadcastReceiver");
                        intent.putExtra("type", "add");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setComponent(new ComponentName(context, "com.ixlevik.myapplication.receiver.MyBroadcastReceiver"));
                        }
                        context.sendBroadcast(intent);
                        ((LoginView) baseView).onUserInfoSuccess(userInfo);
                    } else
                        ((LoginView) baseView).onUserInfoFail(model, null);
                }
            }

            @Override
            public void onError(String error) {
                ((LoginView) baseView).onUserInfoFail(null, error);
            }
        });
    }

    public void modifyUserInfo(String accessToken, RequestBody body) {
        // Only the view hears the outcome; the cached profile is not touched here.
        addDisposable(apiServer.updateUserInfo(accessToken, body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getResp_code().equals("0"))
                        ((LoginView) baseView).onModifyUserInfoSuccess(model);
                    else
                        ((LoginView) baseView).onModifyUserInfoFail(model);
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }

    public void modifyPassword(String accessToken, RequestBody body) {
        // A resp_code other than "0" reaches the view as a model through onModifyPasswordFail, and
        // the stored tokens are left unchanged.
        addDisposable(apiServer.modifyPassWord(accessToken, body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getResp_code().equals("0"))
                        ((LoginView) baseView).onModifyPasswordSuccess(model);
                    else
                        ((LoginView) baseView).onModifyPasswordFail(model);
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }

    public void findPassword(RequestBody body) {
        // Sends no token: the request carries only the body, to the users-anon path.
        addDisposable(apiServer.findPassWord(body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getResp_code().equals("0"))
                        ((LoginView) baseView).onFindPasswordSuccess(model);
                    else
                        ((LoginView) baseView).onFindPasswordFail(model);
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }

    //上传头像
    public void CommitHeadportrait(Context context, String authorization, String username, MultipartBody body) {
        // Writes the returned image URL into the cached profile by reading it, setting img and
        // saving it back under user_information. With no cached profile, the view is still told of
        // success but nothing is stored. A reply without a URL shows an error instead.
        addDisposable(apiServer.getCommitFiles(authorization, username, body), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    MineBea model = (MineBea) data;

                    if (model.getUrl() != null) {
                        UserInfo userInfo = public_GetUserInformation(context);
                        if (userInfo != null) {
                            userInfo.setImg(model.getUrl());
                            Gson gson = new Gson();
                            String informationJson = gson.toJson(userInfo);
                            LinkedTreeMap<String, Object> informationMap = gson.fromJson(informationJson, new TypeToken<LinkedTreeMap<String, Object>>() {
                            }.getType());
                            LinkedTreeMap<String, Object> userInformationMap = new LinkedTreeMap<>();
                            userInformationMap.put("user_information", informationMap);
                            public_SaveInformation(context, userInformationMap);
                        }
                        ((LoginView) baseView).onHeadportraitSuccess(model);
                    }
                    else baseView.showError("上传对象为空");

                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }


    //刷新token
    public void refreshToken(String encodedAuthBasicCredential, LinkedTreeMap<String, Object> params) {
        // Unlike userLogin, this stores nothing. The new LoginInfo goes only to
        // onRefreshTokenSuccess, so keeping the new tokens depends on the view saving them, for
        // example through public_SaveInformation.
        addDisposable(apiServer.refreshToken(encodedAuthBasicCredential, params), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getDatas() != null)
                        ((LoginView) baseView).onRefreshTokenSuccess((LoginInfo) model.getDatas());
                    else
                        baseView.showError(model.getResp_msg());
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }

    //生成随机数
    public void getVerify(int codeType) {
        // Sends the same request as getVerifyCode; only the callback, onVerifySuccess, differs.
        addDisposable(apiServer.getRandomCode(codeType), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    ResponseBody body = (ResponseBody) data;
                    ((LoginView) baseView).onVerifySuccess(body);
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }


    //验证码登录
    public void getPhoneLogin(Context context, String encodedAuthBasicCredential, String username, String code) {
        // username is sent as the mobile query parameter and is also stored as the username.
        addDisposable(apiServer.getPhonelogin(encodedAuthBasicCredential, username, code), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getDatas() != null) {
                        LoginInfo info;
                        // getPhonelogin is declared with a raw AppBaseModel, so Gson has no type
                        // for datas and builds a LinkedTreeMap. That case is converted to
                        // LoginInfo through JSON, while a LoginInfo that is already typed is used
                        // as it is.
                        if (model.getDatas() instanceof LinkedTreeMap) {
                            Gson gson = new Gson();
                            info = gson.fromJson( gson.toJson(model.getDatas()), LoginInfo.class);
                        } else info = (LoginInfo) model.getDatas();
                        info.setUsername(username);
                        Gson gson = new Gson();
                        LinkedTreeMap<String, Object> informationMap = gson.fromJson(gson.toJson(info), new TypeToken<LinkedTreeMap<String, Object>>() {
                        }.getType());
                        // Saved before onPhoneLoginSuccess for the same reason as in userLogin:
                        // the view can read the new token from inside the callback.
                        public_SaveInformation(context, informationMap);
                        ((LoginView) baseView).onPhoneLoginSuccess(info);
                    } else
                        baseView.showError(model.getResp_msg());
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }


    //发送短信验证码
    public void getSendMessage(String moblie) {
        // Success is resp_code "0". Failures from the server and from the transport both end in
        // showError.
        addDisposable(apiServer.getSendMessage(moblie), new BaseObserver(baseView) {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    AppBaseModel model = (AppBaseModel) data;
                    if (model.getResp_code().equals("0"))
                        ((LoginView) baseView).onSendMessageSuccess(model);
                    else baseView.showError(model.getResp_msg());
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }
        });
    }
}
