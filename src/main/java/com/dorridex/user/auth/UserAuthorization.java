/*
 * Drives the authorization-code step in the activity's WebView and forwards the other account
 * operations to the LoginPresenter. requestAuthorizationCode decrypts the stored access token,
 * loads the authorize URL with a Bearer header, and installs its own WebViewClient and
 * WebChromeClient in place of the activity's. When a page off the authorize path finishes after a
 * navigation, its query string is parsed into a CodeResp. When a page finishes with no pending
 * navigation, the JSON in its first pre element is read instead. Either result goes to the
 * caller's AuthorizationCodeCallBack.
 */
package com.dorridex.user.auth;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorridex.pkg.utils.AESUtils3;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.listener.OnReceivedTitleListener;
import com.dorridex.user.auth.mvp.model.CodeResp;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAuthorization {
    private final String TAG = "UserAuthorization";

    private WebView webView;
    private Context context;
    private LoginPresenter presenter;
    /**
     * Set by this class's WebViewClient when a navigation is offered and cleared after a code
     * callback; it is separate from the activity's field of the same name.
     */
    private boolean mIsRedirect;
    private OnReceivedTitleListener listener;
    private static final String CLIENTID = "your_client_id";
    private static final String CLIENTSECRET = "your_client_secret";

    /**
     * Leaves context, presenter and webView null, so every method fails with an exception on an
     * instance made this way.
     */
    public UserAuthorization() { }

    /**
     * The context must be a UserAuthActivity, because requestAuthorizationCode casts it in order
     * to post work to the UI thread.
     */
    public UserAuthorization(Context context,LoginPresenter presenter,WebView webView, OnReceivedTitleListener listener){
        this.context = context;
        this.presenter = presenter;
        this.webView =  webView;
        this.listener = listener;
    }

    /**
     * 获取授权码
     * */
    public final void requestAuthorizationCode(final String client_id, final String redirect_uri, final String scope, final String state, final AuthorizationCodeCallBack codeCallBack) {
        //获取Token
        String token = AESUtils3.decrypt(SharedPreferenceUtil.getInstance().get(context,"access_token","").toString(), "YOUR_AES_KEY_16B");
        // Decryption happens on the calling thread, and only the WebView work is posted to the UI
        // thread, where WebView methods must run.
        String bearer_auth = "Bearer "+token;
        ((UserAuthActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uri.encode percent-escapes each parameter except unreserved characters, so a
                // redirect_uri containing "a:/b" is sent as "a%3A%2Fb".
                String authUrl = "https://account.portal.example/api-uaa/oauth/authorize?response_type=code&client_id="+Uri.encode(client_id)+"&redirect_uri="+Uri.encode(redirect_uri)+"&scope="+Uri.encode(scope)+"&state="+Uri.encode(state);
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", bearer_auth);
                // The Authorization header is passed to this loadUrl call alone, so it goes with
                // this request rather than becoming a WebView-wide setting.
                webView.loadUrl(authUrl , params);
                // Replaces any client installed earlier, including the activity's token-refresh
                // client.
                webView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Returning false lets the WebView follow the navigation itself.
                        mIsRedirect = true;
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if(mIsRedirect){
                            //重定向到回调地址后，从查询参数中解析code、state、name
                            if(!url.startsWith("https://account.portal.example/api-uaa/oauth/authorize")){
                                CodeResp response = new CodeResp();
                                // Takes everything after the last "?". With no "?", lastIndexOf
                                // gives -1 and the whole URL is scanned. For example, a URL ending
                                // in ?code=ab12&state=0.42&name= yields code "ab12", state "0.42"
                                // and an empty name. Values are not URL-decoded, and a repeated
                                // key keeps its last value.
                                int index = url.lastIndexOf("?");
                                String query = url.substring(index+1);
                                String[] split = query.split("&");
                                for(int i=0;i<split.length;i++){
                                    String item = split[i];
                                    if(item.startsWith("code=")){
                                        String code = item.substring(item.indexOf("=")+1);
                                        response.setCode(code);
                                    }else if(item.startsWith("state=")){
                                        String state = item.substring(item.indexOf("=")+1);
                                        response.setState(state);
                                    }else if(item.startsWith("name=")){
                                        String name = item.substring(item.indexOf("=")+1);
                                        response.setName(name);
                                    }
                                }
                                // Cleared before the callback, so the next page that finishes
                                // without a new navigation goes to the JSON branch below.
                                mIsRedirect = false;
                                codeCallBack.authorizationCodeCallBack(response);
                            }
                        }else{
                            // evaluateJavascript returns its result JSON-encoded. A page without a
                            // pre element yields the text "null", and a string result comes back
                            // quoted with its inner quotes escaped.
                            view.evaluateJavascript("document.getElementsByTagName('pre')[0].innerHTML", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.i(TAG,"注入成功！"+value);
                                    if(!TextUtils.isEmpty(value)){
                                        CodeResp response = new CodeResp();
                                        if(!value.equals("null")){
                                            try {
                                                // Removing every backslash undoes the escaping, and
                                                // the slice from the first "{" to the last "}" drops
                                                // the outer quotes. For example, "{\"resp_code\":1}"
                                                // becomes {"resp_code":1}.
                                                String value1 = value.replace("\\","");
                                                Log.i(TAG,value1.substring(value1.indexOf("{"),value1.lastIndexOf("}") + 1));
                                                JSONObject jsonObject = new JSONObject(value1.substring(value1.indexOf("{"),value1.lastIndexOf("}") + 1));
                                                // optInt and optString return 0 and an empty string
                                                // for missing keys. The callback is reached only
                                                // when parsing succeeds.
                                                int code = jsonObject.optInt("resp_code");
                                                String code_msg = jsonObject.optString("resp_msg");
                                                response.setResp_code(code);
                                                response.setResp_msg(code_msg);
                                                codeCallBack.authorizationCodeCallBack(response);
                                            } catch (JSONException | StringIndexOutOfBoundsException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {

                    }

                });
                // Installed on every call, it forwards titles only when a listener was supplied.
                webView.setWebChromeClient(new WebChromeClient(){

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if(listener!=null){
                            listener.onReceivedTitle(title);
                        }
                    }
                });
            }
        });

    }


    /**
     * 获取验证码
     * */
    public final void getVerifyCode(int type){
        // This method and the ones below forward straight to the presenter and do no work of their
        // own.
        presenter.getVerifyCode(type);
    }

    /**
     * 获取短信验证码
     * @param phone 手机号码
     * */
    public final void getPhoneVerifyCode(String phone){
        // Sends an empty parameter map along with the phone number.
        presenter.getPhoneVerifyCode(phone, new LinkedTreeMap<String, Object>());
    }

    /**
     *  账号注册
     * */
    public final void userRegister(RequestBody registerForm){
        presenter.register(registerForm);
    }

    /**
     * 通过用户名、手机号、邮箱用户登录
     * */
    public final void userLogin(String authorization , LinkedTreeMap<String, Object> paramsMap){
        // Login and the user-info lookup also pass the context to the presenter; the other
        // forwarding methods do not.
        presenter.userLogin(context,authorization,paramsMap);
    }

    /**
     * 获取用户信息
     * */
    public final void getUserInfo(String username, String authHeader){
        presenter.getUserInfo(context,username,authHeader);
    }

    /**
     * 修改用户信息
     * */
    public final void modifyUserInfo(String authHeader,RequestBody paramsMap){
        presenter.modifyUserInfo(authHeader,paramsMap);
    }

    /**
     * 修改密码
     * */
    public void modifyPassword(String authHeader,RequestBody paramsStr){
        presenter.modifyPassword(authHeader,paramsStr);
    }

    /**
     *  刷新token
     * */
    public final void refreshToken(String authorization , LinkedTreeMap<String, Object> paramsMap){
        // The activity calls this with a Basic header and parameters whose grant_type is
        // refresh_token.
        presenter.refreshToken(authorization,paramsMap);
    }

}
