/*
 * Runs an OAuth flow inside a WebView. It opens the address passed in the intent, and when a
 * redirected page lands on the authorize path it refreshes the stored token, then requests an
 * authorization code and reports the result with toasts. Network calls go through a
 * UserAuthorization helper, created on that page, which forwards to the LoginPresenter built in
 * createPresenter. Tokens are kept AES-encrypted in shared preferences under "access_token" and
 * "refresh_token", and the helper reads them back from there, so every success handler stores a
 * token before starting the next request.
 */
package com.dorridex.user.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorridex.pkg.core.BaseMvpOriginActivity;
import com.dorridex.pkg.mvp.model.AppBaseModel;
import com.dorridex.pkg.utils.AESUtils3;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.bridge.JsBridge;
import com.dorridex.user.auth.listener.OnReceivedTitleListener;
import com.dorridex.user.auth.mvp.model.CodeResp;
import com.dorridex.user.auth.mvp.model.LoginInfo;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.mvp.view.LoginView;
import com.dorridex.user.auth.utils.Base64Utils;
import com.dorridex.user.auth.utils.ConvertUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.security.SecureRandom;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserAuthActivity extends BaseMvpOriginActivity<LoginPresenter> implements LoginView, OnReceivedTitleListener , View.OnClickListener{

    private WebView webView;
    private ImageView iv_goback;
    private ImageView iv_goforward;

    private String title;
    private String redirectUrl;
    /**
     * Set on each navigation the WebView offers to shouldOverrideUrlLoading and never cleared
     * here. After the first such navigation, every finished page on the authorize path triggers a
     * token refresh, until requestAuthorizationCode installs its own WebViewClient in place of
     * this one.
     */
    private boolean mIsRedirect;
    /**
     * Null until a redirected page on the authorize path finishes. requestAuthorizationCode,
     * userRegister, userLogin, getUserInfo and updateUserInfo all dereference it, so none of them
     * may run before then.
     */
    private UserAuthorization userAuthorization;
    /**
     * Plain token held in memory for building Bearer headers; set by onLoginSuccess and
     * onRefreshTokenSuccess, and null before either runs.
     */
    private String access_token;  //tokens  需要加密保存，不能直接使用字符串
    /**
     * Filled by onUserInfoSuccess. updateUserInfo calls setters on it directly, so it throws a
     * NullPointerException if no user info has arrived yet.
     */
    private UserInfo userInfo;
    private LinearLayout lyProgressBar;
    public static final String CLIENTID = "your_client_id";
    public static final String CLIENTSECRET = "your_client_secret";

    /**
     * initView sets this to the activity itself and passes it to UserAuthorization, whose
     * WebChromeClient forwards each page title to it.
     */
    private OnReceivedTitleListener listener;
    /**
     * Controls whether the home icon that closes the page is shown; it defaults to true when the
     * extra is absent.
     */
    private boolean rightFlag;

    public OnReceivedTitleListener getListener() {
        return listener;
    }

    public void setListener(OnReceivedTitleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_auth);
        // Any exception while reading extras is swallowed, leaving the fields at their previous
        // values; a missing string extra simply yields null.
        try {
            title = getIntent().getStringExtra("title");
            redirectUrl = getIntent().getStringExtra("address");
            rightFlag =  getIntent().getBooleanExtra("rightFlag",true);
        }catch (Exception e){

        }
        setTv_leftVisibility(View.GONE);
        setTv_rightVisibility(View.GONE);
        setIv_leftVisibility(View.VISIBLE);
        setIv_left(R.drawable.ic_white_back);
        // The title starts blank and is replaced later by page titles arriving through
        // onReceivedTitle.
        setTitle("");
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the WebView history first and closes the activity only when there is
                // none. Before initView has found the WebView, a tap does nothing.
                if (webView!=null){
                    if (webView.canGoBack()){
                        webView.goBack();
                    }else {
                        finish();
                    }
                }
            }
        });

        if(rightFlag){
            //如果没有该参数或参数值为true
            setIv_rightVisibility(View.VISIBLE);
            setIv_right(R.drawable.ic_white_home);
            getIv_right().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        // The activity passes itself as the presenter's LoginView, and the result handlers below
        // are that interface's methods.
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView(){
        super.initView();
        // Reads the extras again, independently of the guarded read in onCreate.
        redirectUrl = getIntent().getStringExtra("address");
        title = getIntent().getStringExtra("title");
        webView = findViewById(R.id.webview);
        iv_goback = findViewById(R.id.iv_goback);
        iv_goforward = findViewById(R.id.iv_goforward);
        iv_goback.setOnClickListener(this);
        iv_goforward.setOnClickListener(this);

        // Settings and the JavaScript bridge are applied before the first loadUrl, so they are
        // already active for the initial page.
        initWebView();
        lyProgressBar = findViewById(R.id.ly_user_authorization_progress_bar);
        lyProgressBar.setVisibility(View.GONE);

        // Must be set before any UserAuthorization is built, because the helper copies the
        // listener at construction.
        setListener(this);
        webView.loadUrl(redirectUrl);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the URL itself; the flag only records that
                // a navigation happened.
                mIsRedirect = true;
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //重定向到授权地址后，刷新token
                if(mIsRedirect){
                    // Matches by substring, so any URL that contains the authorize path, with or
                    // without query parameters, starts the refresh.
                    if(url.contains("api-uaa/oauth/authorize")){
                        // A new helper is built on each matching page and replaces the previous
                        // one.
                        userAuthorization = new UserAuthorization(UserAuthActivity.this, presenter,webView, listener);
                        // Decrypts the refresh token that onRefreshTokenSuccess saved in encrypted
                        // form; the store is given an empty default when no token exists.
                        String refresh_token = AESUtils3.decrypt(SharedPreferenceUtil.getInstance().get(UserAuthActivity.this,"refresh_token","").toString(), "YOUR_AES_KEY_16B");
                        // HTTP Basic credentials: the client id and secret joined by a colon, then
                        // Base64-encoded.
                        String authorization = "Basic "+ Base64Utils.encodeToString(CLIENTID+":"+CLIENTSECRET);
                        LinkedTreeMap<String, Object> paramsMap = new LinkedTreeMap<>();
                        paramsMap.put("grant_type","refresh_token");
                        paramsMap.put("refresh_token",refresh_token);
                        // onRefreshTokenSuccess below saves the new tokens and then continues with
                        // authPath.
                        userAuthorization.refreshToken(authorization,paramsMap);
                    }
                }
            }

        });
    }

    private void initWebView(){
        //支持js
        webView.getSettings().setJavaScriptEnabled(true);
        // Single-column layout, wide viewport and overview mode fit page content to the screen
        // width; DOM storage lets pages use localStorage.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);	//设置可以支持缩放
        // 设置webView 可以通过js调取本地方法
        webView.addJavascriptInterface(new JsBridge(this), "android");


    }

    /**
     * Requests a code whose redirect_uri is the address the activity was opened with.
     */
    private void authPath() {
        requestAuthorizationCode(redirectUrl);
    }

    /**
     * 请求code
     * */
    protected void requestAuthorizationCode(String path){
        //客户端编码,一个常量，唯一
        String client_id = "your_auth_client_id";
        //授权范围
        String scope = "user_info";
        //状态值 用于第三方应用防止CSRF攻击，成功授权后回调时会原样带回
        String state = ""+new SecureRandom().nextDouble();
        // Requires userAuthorization to exist. The state is a SecureRandom double rendered as
        // text, such as "0.73...", and comes back in CodeResp.
        userAuthorization.requestAuthorizationCode(client_id, path, scope, state, new AuthorizationCodeCallBack() {
            @Override
            public void authorizationCodeCallBack(CodeResp codeResp) {
                String code = codeResp.getCode();
                // When name is non-empty, neither branch runs and nothing is shown. Otherwise an
                // empty code is treated as failure: a toast is shown and the WebView is made
                // visible again.
                if(TextUtils.isEmpty(codeResp.getName())){
                    if(TextUtils.isEmpty(code)){
                        String resp_msg = codeResp.getResp_msg();
                        ToastUtils.showShort("授权失败！");
                        webView.setVisibility(View.VISIBLE);
                    }else{
                        // The success toast, hiding the progress bar and showing the WebView
                        // happen only after initView has found the bar.
                        if(lyProgressBar!=null){
                            ToastUtils.showShort("授权成功！");
                            lyProgressBar.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 用户注册
     * */
    protected void userRegister(){
        // Builds the registration form as a JSON body, with enable sent as a boolean and the sex
        // as the number 1. It requires userAuthorization to exist.
        int sex = 1;
        String username = "13800000001";
        String password = "your_password";
        String tngUserName = "测试用户";
        LinkedTreeMap<String,Object> paramsMap = new LinkedTreeMap<>();
        paramsMap.put("username",username);
        paramsMap.put("password",password);
        paramsMap.put("enable",true);
        paramsMap.put("tngUserName",tngUserName);
        paramsMap.put("tngUserSex",sex);
        String paramsStr = new Gson().toJson(paramsMap);
        // The OkHttp create(MediaType, String) overload writes the JSON string into the body as
        // UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),paramsStr);
        userAuthorization.userRegister(requestBody);
    }

    /**
     * 通过用户名、手机号、邮箱用户登录
     * */
    protected void userLogin(){
        String username = "13800000002";
        String password = "your_password";
        LinkedTreeMap<String,Object> paramsMap = new LinkedTreeMap<>();
        paramsMap.put("username",username);
        paramsMap.put("password",password);
        // Math.random lies in [0,1), so 1+r*9 lies in [1,10) and the truncated product lies in
        // 1000..9999. For example, r=0.5 gives 5.5*1000 = 5500. The same number is sent as both
        // validCode and deviceId.
        int verifyCode = (int)((1+Math.random()*9)*1000);
        paramsMap.put("validCode", verifyCode);
        paramsMap.put("deviceId", verifyCode);
        // This login uses a different Basic credential pair from the token refresh in initView.
        String authorization = "Basic "+Base64Utils.encodeToString("your_auth_client_id:your_auth_client_secret");
        userAuthorization.userLogin(authorization,paramsMap);
    }

    protected void getUserInfo(){
        // Falls back to a fixed default username when none is stored. requireNonNull throws if the
        // store returns null, and an empty name skips the request.
        Object obj = SharedPreferenceUtil.getInstance().get(this,"username","13800000002");
        String username = Objects.requireNonNull(obj).toString();
        if(TextUtils.isEmpty(username)){
            return;
        }
        // Before any token has been obtained, concatenation turns the null field into the text
        // "Bearer null".
        String authHeader = "Bearer "+access_token;
        userAuthorization.getUserInfo(username,authHeader);
    }

    /**
     * 修改用户信息
     * */
    protected void updateUserInfo(){
        //用户昵称、姓名，用户身份证类型，用户邮箱，用户身份证号，用户性别
        userInfo.setTngUserName("张三");
        userInfo.setTngIdType("1");
        userInfo.setTngUserMail("user@mail.example");
        userInfo.setTngUserCredentials("000000000000000000");
        userInfo.setTngUserSex("1");
        // ConvertUtils turns the edited entity into a map, which Gson then serializes as the JSON
        // body.
        LinkedTreeMap<String, Object> paramsMap = ConvertUtils.entityToMap(userInfo);
        String paramsStr = new Gson().toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),paramsStr);
        String authHeader = "Bearer "+access_token;
        userAuthorization.modifyUserInfo(authHeader,requestBody);
    }

    /**
     * 修改密码
     * */
    protected void modifyPassword(){
        // Unlike the other requests, this one calls the presenter directly, so it works before
        // userAuthorization exists. The body carries the username, the new password and the old
        // password as JSON.
        LinkedTreeMap<String,Object> paramsMap = new LinkedTreeMap<>();
        String username = "13800000002";
        String newPs = "your_new_password";
        String oldPs = "your_password";
        paramsMap.put("username",username);
        paramsMap.put("newPassword",newPs);
        paramsMap.put("oldPassword",oldPs);
        String authHeader = "Bearer "+access_token;
        String paramsStr = new Gson().toJson(paramsMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),paramsStr);
        presenter.modifyPassword(authHeader,requestBody);
    }

    @Override
    public void onVerifyCodeSuccess(ResponseBody data) {

    }

    @Override
    public void onPhoneVerifyCodeSuccess(AppBaseModel appBaseModel) {

    }

    @Override
    public void onRegisterSuccess(AppBaseModel appBaseModel) {
        Toast.makeText(this,"用户注册成功！",Toast.LENGTH_LONG).show();
        // A successful registration goes straight on to log in.
        userLogin();
    }

    @Override
    public void onLoginSuccess(AppBaseModel<LoginInfo> appBaseModel) {
        // Keeps the plain token in memory and stores an AES-encrypted copy. The copy must be
        // stored before requestAuthorizationCode runs, because that call reads and decrypts the
        // saved value to build its Bearer header. It also needs userAuthorization to exist
        // already.
        access_token = appBaseModel.getDatas().getAccess_token();
        //使用AES加密后保存token
        String token = AESUtils3.encrypt(access_token, "YOUR_AES_KEY_16B");
        SharedPreferenceUtil.getInstance().put(this, "access_token", token);
        requestAuthorizationCode(redirectUrl);
        // Only a resp_code of exactly "9000" shows its message, and this check runs after the code
        // request has started.
        if(appBaseModel.getResp_code().equals("9000")){
            ToastUtils.showLong(appBaseModel.getResp_msg());
        }
    }

    @Override
    public void onLoginFail(String error) {

    }

    /**
     * Keeps the fetched profile so updateUserInfo can edit it and send it back.
     */
    @Override
    public void onUserInfoSuccess(UserInfo appBaseModel) {
        //用户信息
        this.userInfo = appBaseModel;
    }

    @Override
    public void onUserInfoFail(AppBaseModel appBaseModel, String message) {

    }

    @Override
    public void onModifyUserInfoSuccess(AppBaseModel appBaseModel) {
        Toast.makeText(this,"用户信息修改成功！",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onModifyUserInfoFail(AppBaseModel appBaseModel) {

    }

    @Override
    public void onModifyPasswordSuccess(AppBaseModel userInfo) {
        Toast.makeText(this,"用户密码修改成功！",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onModifyPasswordFail(AppBaseModel userInfo) {

    }

    @Override
    public void onRefreshTokenSuccess(LoginInfo loginInfo) {

        //使用AES加密后保存token
        this.access_token = loginInfo.getAccess_token();
        // Both tokens are encrypted with the same key and saved before authPath, because the code
        // request reads "access_token" back from storage instead of using the field.
        String token = AESUtils3.encrypt(access_token, "YOUR_AES_KEY_16B");
        String refresh_token = AESUtils3.encrypt(loginInfo.getRefresh_token(), "YOUR_AES_KEY_16B");
        SharedPreferenceUtil.getInstance().put(this, "access_token", token);
        SharedPreferenceUtil.getInstance().put(this, "refresh_token", refresh_token);
        authPath();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The history buttons do nothing at either end of the history or
        // before the WebView is found.
        if(v.getId()==R.id.iv_left){
            finish();
        }else if(v.getId()==R.id.iv_goback){
            if (webView!=null&&webView.canGoBack()){
                webView.goBack();
            }
        }else if(v.getId()==R.id.iv_goforward){
            if (webView!=null&&webView.canGoForward()){
                webView.goForward();
            }
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        // Replaces the toolbar title with each page title that UserAuthorization's WebChromeClient
        // forwards.
        setTitle(title);
    }

}
