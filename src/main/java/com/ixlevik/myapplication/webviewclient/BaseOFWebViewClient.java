/*
 * Extends the AgentWeb WebViewClient to do two jobs: inject a JavaScript object named api into
 * each finished page, and guard loads of the OAuth authorize path with a stored bearer token. When
 * a page finishes, onPageFinished asks the page whether api exists and, if it does not, addApiJs
 * evaluates the script from getJs and then calls the page's apiready(). The bridge forwards page
 * calls to window.android.handleEvent, window.android.handleMessage or window.prompt, and keeps
 * each callback under a numeric id until the native side answers through api.modularReturn. When
 * the authorize path is requested, checkAccessToken validates the stored access token with the
 * server and falls back to refreshToken. The outcome either reloads the URL with an Authorization
 * header or clears both stored tokens and opens LoginActivity.
 */
package com.ixlevik.myapplication.webviewclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.pkg.api.ApiRetrofit;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.AESUtils3;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.mvp.UserService;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.google.gson.internal.LinkedTreeMap;
import com.just.agentweb.WebViewClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BaseOFWebViewClient extends WebViewClient {

    private String TAG = "BaseOFWebViewClient";

    /**
     * Only the three-argument constructor sets this, so it can be null; when the token check fails
     * it is finished before LoginActivity starts, and a null value just skips that step.
     */
    private Activity parentActivity;

    /**
     * Used to read and write the encrypted tokens in shared preferences and to start
     * LoginActivity, so it must stay usable while a token check is still in flight.
     */
    private Context context;

    /**
     * Callback that onPageFinished calls for every finished page, before the api script is checked
     * or injected, so the page may not have api yet when it runs.
     */
    public interface PageFinishedLinsteren {
        void finished(WebView view, String url);
    }

    /**
     * Null when the two-argument constructor is used, in which case onPageFinished skips the
     * notification.
     */
    private PageFinishedLinsteren pageFinishedLinsteren;

    /**
     * Full constructor; any argument may be null as far as this class is concerned, except that
     * the token flow needs a non-null context.
     */
    public BaseOFWebViewClient(Activity parentActivity,Context mContext,PageFinishedLinsteren pageFinishedLinsteren) {
        this.parentActivity = parentActivity;
        context = mContext;
        this.pageFinishedLinsteren = pageFinishedLinsteren;
    }

    /**
     * The WebView argument is not stored, and parentActivity and the page-finished listener stay
     * null, so a failed token check only starts LoginActivity without finishing any activity.
     */
    public BaseOFWebViewClient(Context mContext, WebView webView) {
        this.context = mContext;
    }

    /**
     * Builds the bridge as one JavaScript statement that assigns a global object api; the pieces
     * are joined with no newlines, so each piece must stay valid JavaScript when run together on a
     * single line.
     */
    public String getJs() {
        StringBuffer sb = new StringBuffer();
        // Getters such as appName call window.prompt with a key and return whatever the page's
        // prompt handler returns; appId alone passes 'weblocation-attribute' as the message and
        // 'appId' as the default text. Methods with a callback take the id
        // Object.keys(arrFnRerutnBlock).length, store the callback there and pass the id to
        // handleEvent. modularReturn sets finished entries to null instead of deleting them, so
        // the key count never shrinks: after ids 0, 1 and 2, freeing id 1 still gives the next
        // call id 3. sendEvent only calls the listener kept in the page and never reaches native
        // code.
        sb.append("var api = {")
                .append("   arrFnRerutnBlock:{},")
                .append("   arrEventListener:{},")
                .append("   appId:function(){return window.prompt('weblocation-attribute','appId');},")
                .append("   appName:function(){return window.prompt('appName');},")
                .append("   appVersion:function(){return window.prompt('appVersion');},")
                .append("   systemType:function(){return window.prompt('systemType');},")
                .append("   systemVersion:function(){return window.prompt('systemVersion');},")
                .append("   deviceModel:function(){return window.prompt('deviceModel');},")
                .append("   uiMode:function(){return window.prompt('uiMode');},")
                .append("   connectionType:function(){return window.prompt('connectionType');},")
                .append("   screenWidth:function(){return window.prompt('screenWidth');},")
                .append("   screenHeight:function(){return window.prompt('screenHeight');},")
                .append("   frameWidth:function(){return window.prompt('frameWidth');},")
                .append("   frameHeight:function(){return window.prompt('frameHeight');},")
                .append("   openWin:function(params){")
                .append("       window.android.handleEvent('openWin',JSON.stringify(params),'');")
                .append("   },")
                .append("   download:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('download',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   cancelDownload:function(){")
                .append("       window.android.handleEvent('cancelDownload','','');")
                .append("   },")
                .append("   closeWin:function(){")
                .append("       window.android.handleEvent('closeWin','','');")
                .append("   },")
                .append("   historyBack:function(){")
                .append("       window.android.handleEvent('historyBack','','');")
                .append("   },")
                .append("   setPrefs:function(params){")
                .append("       window.android.handleEvent('setPrefs',JSON.stringify(params),'');")
                .append("   },")
                .append("   getPrefs:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('getPrefs',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   removePrefs:function(params){")
                .append("       window.android.handleEvent('removePrefs',JSON.stringify(params),'');")
                .append("   },")
                .append("   writeFile:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('writeFile',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   readFile:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('readFile',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   deleteFile:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('deleteFile',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   getCacheSize:function(callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('getCacheSize','',callBackId);")
                .append("   },")
                .append("   clearCache:function(callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('clearCache','',callBackId);")
                .append("   },")
                .append("   addEventListener:function(params,callback){")
                .append("       var name=params['name'];")
                .append("       if(name){")
                .append("           api.arrEventListener[name]=callback;")
                .append("           window.android.handleEvent('addEventListener',JSON.stringify(params),'');")
                .append("       }")
                .append("   },")
                .append("   sendEvent:function(params){")
                .append("       var name=params['name'];")
                .append("       var value=api.arrEventListener[name];")
                .append("       if(value){")
                .append("           value(params,'');")
                .append("       }")
                .append("   },")
                .append("   removeEventListener:function(params){")
                .append("   var name=params['name'];")
                .append("       if(name){")
                .append("           delete api.arrEventListener[name];")
                .append("           window.android.handleEvent('removeEventListener',JSON.stringify(params),'');")
                .append("       }")
                .append("   },")
                .append("   alert:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('alert',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   prompt:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('prompt',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   actionSheet:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('actionSheet',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   toast:function(params){")
                .append("       window.android.handleEvent('toast',JSON.stringify(params),'');")
                .append("   },")
                .append("   setRefresh:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('setRefresh',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   refreshHeaderLoading:function(){")
                .append("       window.android.handleEvent('refreshHeaderLoading','','');")
                .append("   },")
                .append("   refreshHeaderLoadDone:function(){")
                .append("       window.android.handleEvent('refreshHeaderLoadDone','','');")
                .append("   },")
                .append("   sendHttp:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('sendHttp',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   cancelHttp:function(params){")
                .append("       window.android.handleEvent('cancelHttp',JSON.stringify(params),'');")
                .append("   },")
                .append("   customJsCall:function(params,callback){")
                .append("       var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("       api.arrFnRerutnBlock[callBackId] = callback;")
                .append("       window.android.handleEvent('customJsCall',JSON.stringify(params),callBackId);")
                .append("   },")
                .append("   modularReturn:function(ret,err,isDelete,callBackId){")
                .append("       var value=api.arrFnRerutnBlock[callBackId];")
                .append("       value(ret,err);")
                .append("       if(isDelete=='1'){")
                .append("           api.arrFnRerutnBlock[callBackId] = null;")
                .append("       }")
                .append("   },")
                .append("   require:function(modular){")
                .append("       var moduleMethod = window.prompt('modular.require',modular);")
                .append("       if(moduleMethod){")
                .append("           var moduleMethodArr = moduleMethod.split(',');")
                .append("           var ad = {};")
                .append("           for(var i = 0 ; i < moduleMethodArr.length ; i++){")
                .append("               var name = moduleMethodArr[i];")
                .append("               if(name.substr(0, 19) === 'publicmethod_async_'){")
                .append("                   name = name.substr(19, name.length);")
                .append("                   ad[name] = function(params,callback){")
                .append("                       var findKey ;")
                .append("                       for(var key in ad){")
                .append("                           var d = ad[key];")
                .append("                           if(d == arguments.callee){")
                .append("                               findKey = key;")
                .append("                               break;")
                .append("                           }")
                .append("                       }")
                .append("                       if(findKey){")
                .append("                           findKey='publicmethod_async_'+findKey;")
                .append("                           if(typeof(params) != 'function'){")
                .append("                               var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("                               api.arrFnRerutnBlock[callBackId] = callback;")
                .append("                               if(params){")
                .append("                                   params=JSON.stringify(params);")
                .append("                               }")
                .append("                               window.android.handleMessage(\"{\\\"message\\\":\\\"modular\\\",\\\"modularName\\\":\\\"\"+modular+\"\\\",\\\"callMethodName\\\":\\\"\"+findKey+\"\\\",\\\"params\\\":\"+params+\",\\\"callBackId\\\":\"+callBackId+\"}\");")
                .append("                           }else{")
                .append("                               var callBackId = Object.keys(api.arrFnRerutnBlock).length;")
                .append("                               api.arrFnRerutnBlock[callBackId] = params;")
                .append("                               window.android.handleMessage(\"{\\\"message\\\":\\\"modular\\\",\\\"modularName\\\":\\\"\"+modular+\"\\\",\\\"callMethodName\\\":\\\"\"+findKey+\"\\\",\\\"callBackId\\\":\"+callBackId+\"}\");")
                .append("                           }")
                .append("                       }")
                .append("                   }")
                .append("               }else{")
                .append("                   name = name.substr(18, name.length);")
                .append("                       ad[name] = function(){")
                .append("                       var findKey ;")
                .append("                       for(var key in ad){")
                .append("                           var d = ad[key];")
                .append("                           if(d == arguments.callee){")
                .append("                               findKey = key;")
                .append("                               break;")
                .append("                           }")
                .append("                       }")
                .append("                       if(findKey){")
                .append("                           findKey='publicmethod_sync_'+findKey;")
                .append("                           return window.prompt('modular.run',JSON.stringify({\"message\":\"modular\",\"modularName\":modular,\"callMethodName\":findKey}));")
                .append("                       }")
                .append("                   }")
                .append("               }")
                .append("           }")
                .append("           return ad;")
                .append("       }")
                .append("       return null;")
                .append("   }")
                .append("};");
        // require asks prompt('modular.require', name) for a comma-separated method list; a name
        // starting with 'publicmethod_async_' (19 characters) becomes an async wrapper, and any
        // other name loses its first 18 characters, the length of 'publicmethod_sync_'. For
        // example 'publicmethod_async_open' becomes ad.open. Each wrapper finds its own key by
        // matching arguments.callee, then sends the prefixed name through handleMessage or, for
        // sync methods, returns the result of prompt('modular.run', ...). An async wrapper whose
        // first argument is a function treats it as the callback and sends no params. An empty or
        // null list makes require return null.
        return sb.toString();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        String path = request.getUrl().getPath();
        if(!TextUtils.isEmpty(path) && path.equals("/api-uaa/oauth/authorize")){
            // Stops the current load because the page is only requested again after the
            // asynchronous token check decides what to do.
            view.stopLoading();
            checkAccessToken(new NetWorkLinsteren() {
                @Override
                public void completionHandler(int code, String msg, final String accessToken) {
                    // A null token means every route failed: no stored access token, an invalid
                    // one with no usable refresh token, a rejected refresh, or a network error.
                    if(accessToken == null){
                        // Both tokens are removed so the next check starts from empty values
                        // instead of retrying credentials the server has already rejected.
                        SharedPreferenceUtil.getInstance().remove(context,"access_token");
                        SharedPreferenceUtil.getInstance().remove(context,"refresh_token");
                        //token和refreshToken都失效时跳转到登录页面
                        if(parentActivity != null){
                            parentActivity.finish();
                        }
                        Intent intent = new Intent(context, LoginActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, and
                        // CLEAR_TOP drops any activities above an existing LoginActivity in its
                        // task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else{
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization","Bearer " + accessToken);
                        // Loads the same URL again with a Bearer header built from the checked or
                        // freshly refreshed token, so the authorize request reaches the server
                        // authenticated.
                        view.loadUrl(request.getUrl().toString(),headers);
                    }
                }
            });
            // Returning true tells the WebView this client has handled the navigation, so it does
            // not load the original request itself.
            return true;
        }

        // Every other path, and a request with an empty path, gets the default AgentWeb handling.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // Logs every finished URL at error level; this runs for each page, including pages loaded
        // again by the token flow.
        Log.e("onPageFinished url", url);

        // The listener runs before the api check, so it sees the page as the page itself left it.
        if(pageFinishedLinsteren != null){
            pageFinishedLinsteren.finished(view,url);
        }

        //先判断浏览器是否已经包含此方法，防止多次加载
        view.evaluateJavascript("function getApi(){if(typeof(api) === 'undefined'){return false;}else{return true;}} getApi();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript hands back the result as a JSON string, so the script's
                // boolean false arrives as the text "false"; a null result is treated like a
                // missing api and also triggers injection.
                if (value != null) {
                    if ("false".equals(value)) {
                        addApiJs(view);
                    }
                }else{
                    addApiJs(view);
                }
            }
        });
        // The check above only schedules work, so the parent's onPageFinished runs before the api
        // script has been injected.
        super.onPageFinished(view, url);
    }

    /**
     * Injects the bridge, then makes the WebView visible and calls apiready, so page code waiting
     * on apiready always finds api already defined.
     */
    private void addApiJs(final WebView view){
        view.evaluateJavascript(getJs(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Visibility is set only inside the callback, after the script has been evaluated,
                // so the page is not shown before api exists.
                view.setVisibility(View.VISIBLE);
                // Runs the same existence check again only to log whether the injection defined
                // api; its result changes nothing.
                view.evaluateJavascript("function getApi(){if(typeof(api) === 'undefined'){return false;}else{return true;}} getApi();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e("onPageFinished",value);
                    }
                });
                // Scripts sent to one WebView run in the order they were queued, so apiready runs
                // after api has been defined; its result is ignored, and a page with no apiready
                // function simply gets a script error.
                view.evaluateJavascript("apiready();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * Result of the token flow: code is the server's resp_code or -1 for local failures, and
     * accessToken is non-null only when a usable token was found or obtained.
     */
    public interface NetWorkLinsteren{
        void completionHandler(int code,String msg,String accessToken);
    }

    /**
     * 判断token是否有效
     */
    private void checkAccessToken(final NetWorkLinsteren linsteren){
        // The stored value is encrypted, so it is read with an empty-string default and decrypted
        // with the same key string that refreshToken uses to encrypt.
        String tokenTmp =  AESUtils3.decrypt(SharedPreferenceUtil.getInstance().get(context,"access_token","").toString(),
                "YOUR_AES_KEY_16B");

        // With no access token there is nothing to validate, so the flow ends at once with a null
        // token rather than trying a refresh.
        if(TextUtils.isEmpty(tokenTmp)){
            if(linsteren != null){
                linsteren.completionHandler(-1,"access_token null",null);
            }
            return;
        }
        final String accessToken = tokenTmp;
        // The server call runs on an IO thread and the observer runs on the main thread, so the
        // listener may safely touch the WebView and start activities.
        UserService userService = ApiRetrofit.getInstance(UserService.class).getService(UserService.class);
        LinkedTreeMap<String, Object> obj = new LinkedTreeMap<>();
        obj.put("token",accessToken);
        // Sends the token in a body keyed "token" together with a Basic authorization header.
        userService.checkTokenIsInvalid("Basic YOUR_CLIENT_CREDENTIALS",obj).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Any result that is not an AppBaseModel counts as a failure and yields a
                        // null token.
                        if(o instanceof AppBaseModel){
                            AppBaseModel appBaseModel = (AppBaseModel) o;
                            // resp_code is parsed as an integer and 0 means the token is still
                            // valid; any other value leads to one refresh attempt instead of an
                            // immediate failure.
                            int resp_code = Integer.valueOf(appBaseModel.getResp_code());
                            if(resp_code == 0){
                                // Passes on the token that was checked, not any value from the
                                // response.
                                linsteren.completionHandler(Integer.valueOf(appBaseModel.getResp_code()),appBaseModel.getResp_msg(),accessToken);
                            }else{
                                // refreshToken calls the same listener, so the caller gets exactly
                                // one answer whether or not the first check succeeded.
                                refreshToken(linsteren);
                            }
                        }else{
                            linsteren.completionHandler(-1,"access_token null",null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error gives code -1 and a null token, which the
                        // caller treats like an expired login.
                        linsteren.completionHandler(-1,e.getMessage(),null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新token
     */
    private void refreshToken(final NetWorkLinsteren linsteren){
        // Reads and decrypts the stored refresh token the same way checkAccessToken reads the
        // access token.
        String refreshTokenTmp =  AESUtils3.decrypt(SharedPreferenceUtil.getInstance().get(context,"refresh_token","").toString(),
                "YOUR_AES_KEY_16B");
        // Without a refresh token the session cannot be renewed, so the listener gets code -1 and
        // a null token.
        if(TextUtils.isEmpty(refreshTokenTmp)){
            if(linsteren != null){
                linsteren.completionHandler(-1,"refresh_token null",null);
            }
            return;
        }
        final String refreshToken = refreshTokenTmp;
        UserService userService = ApiRetrofit.getInstance(UserService.class).getService(UserService.class);
        LinkedTreeMap<String, Object> obj = new LinkedTreeMap<>();
        // Builds an OAuth refresh request body with grant_type refresh_token and the decrypted
        // token.
        obj.put("grant_type","refresh_token");
        obj.put("refresh_token",refreshToken);
        userService.refreshToken("Basic YOUR_CLIENT_CREDENTIALS",obj).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if(o instanceof AppBaseModel){
                            AppBaseModel appBaseModel = (AppBaseModel) o;
                            int code = Integer.valueOf(appBaseModel.getResp_code());
                            if(code == 0){
                                // The response data is cast to LoginInfo only when resp_code is 0,
                                // because on success the refreshed tokens are returned there.
                                LoginInfo loginInfo = (LoginInfo) appBaseModel.getDatas();
                                //加密存储token
                                String encryptAccessToken = com.dorridex.mobile.module.utils.AESUtils3.encrypt(loginInfo.getAccess_token(),"YOUR_AES_KEY_16B");
                                // Only the new access token is encrypted and stored; the stored
                                // refresh token is left as it was.
                                SharedPreferenceUtil.getInstance().put(context,"access_token",encryptAccessToken);
                                // Passes the plain, unencrypted new token to the listener, which
                                // uses it for the Bearer header.
                                linsteren.completionHandler(Integer.valueOf(appBaseModel.getResp_code()),appBaseModel.getResp_msg(), loginInfo.getAccess_token());
                            }else{
                                // A non-zero code from the refresh endpoint keeps the server's
                                // code and message but gives a null token, so the caller clears
                                // the tokens and opens the login page.
                                linsteren.completionHandler(Integer.valueOf(appBaseModel.getResp_code()),appBaseModel.getResp_msg(), null);
                            }
                        }else{
                            // A result that is not an AppBaseModel is reported with the same
                            // message as a missing refresh token.
                            linsteren.completionHandler(-1,"refresh_token null",null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error during refresh ends the flow with code -1 and
                        // a null token.
                        linsteren.completionHandler(-1,e.getMessage(),null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
