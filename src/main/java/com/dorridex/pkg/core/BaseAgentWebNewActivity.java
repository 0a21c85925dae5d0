/*
 * Base activity that shows a web page through the AgentWeb library. Setting a content layout
 * installs a progress colour listener and calls buildAgentWeb, which gathers the parent view,
 * indicator, clients, web view, error page and settings from overridable hooks and loads getUrl().
 * Subclasses must supply getAgentWebParent; the other hooks have defaults, several of them null.
 * The colour and listener are static and shared across instances, and each instance remembers the
 * listener it set so that onDestroy can clear the static listener only while it is still its own.
 */
package com.dorridex.pkg.core;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorridex.pkg.R;
import com.dorridex.pkg.app.OFApplication;
import com.dorridex.pkg.widget.OFWebView;
import com.dorridex.pkg.widget.SmartRefreshWebLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;

public abstract class BaseAgentWebNewActivity extends BaseOriginNewActivity {

    private static final String TAG = "BaseAgentWebActivity";

    protected AgentWeb.AgentBuilder mAgentBuilder;
    protected AgentWeb mAgentWeb;
    private ErrorLayoutEntity mErrorLayoutEntity;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    public SmartRefreshWebLayout mSmartRefreshWebLayout;
    /*外链颜色设置*/
    private static String indicatorColor;//进度条颜色  Eg:"#28A9DE"
    /**
     * Static and overwritten by every setContentLayout call; onDestroy clears it only if it is
     * still this instance's listener.
     */
    private static OnWebProgressColorListener colorListener;//进度条颜色
    public void setIndicatorColor(String indicatorColor){
        this.indicatorColor=indicatorColor;
    }
    public static String getIndicatorColor() {
        return indicatorColor;
    }
    //设置进度条颜色
    public interface OnWebProgressColorListener{
        Drawable onProgressColor();//设置进度条颜色
    }
    private AgentWebUIControllerImplBase mAgentWebUIController;
    /**
     * The listener this instance last installed, so that onDestroy can tell whether the static
     * listener still belongs to it.
     */
    private OnWebProgressColorListener mOwnColorListener;

    public void setColorListener(OnWebProgressColorListener colorListener) {
        this.colorListener = colorListener;
        mOwnColorListener = colorListener;
    }

    public static OnWebProgressColorListener getColorListener() {
        return colorListener;
    }

    protected HashMap<String, Object> appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void setContentLayout(int layoutResID){
        // buildAgentWeb runs only after the layout is set, so getAgentWebParent can return a view
        // from that layout.
        super.setContentLayout(layoutResID);
        setColorListener(new OnWebProgressColorListener() {
            @Override
            public Drawable onProgressColor() {
                // With no colour set the listener returns null. A colour such as "#28A9DE" becomes
                // a solid drawable clipped horizontally from the left edge. An unparseable string
                // makes Color.parseColor throw IllegalArgumentException.
                if(!TextUtils.isEmpty(getIndicatorColor())){
                    ClipDrawable mDrawBar = new ClipDrawable(
                            new ColorDrawable(Color.parseColor(getIndicatorColor())),
                            Gravity.LEFT,
                            ClipDrawable.HORIZONTAL
                    );
                    return mDrawBar;
                }
                return null;
            }
        });
        buildAgentWeb();
    }

    @Override
    public void setContentLayout(View layoutView){
        super.setContentLayout(layoutView);
        // Same listener and build sequence as the resource-id overload, for a layout passed as a
        // view.
        setColorListener(new OnWebProgressColorListener() {
            @Override
            public Drawable onProgressColor() {
                if(!TextUtils.isEmpty(getIndicatorColor())){
                    ClipDrawable mDrawBar = new ClipDrawable(
                            new ColorDrawable(Color.parseColor(getIndicatorColor())),
                            Gravity.LEFT,
                            ClipDrawable.HORIZONTAL
                    );
                    return mDrawBar;
                }
                return null;
            }
        });
        buildAgentWeb();
    }

    /**
     * Each call asks every hook again, which creates new clients, middleware and web layout, and
     * replaces mAgentWeb. It runs once for each setContentLayout call.
     */
    protected void buildAgentWeb() {
        //缺省页或者自己的业务逻辑
        ErrorLayoutEntity errorLayoutEntity = getErrorLayoutEntity();
        mAgentWeb = (mAgentBuilder = AgentWeb.with(this))//传入Activity or Fragment
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .setCustomIndicator(new OFCoolIndicator(this))//进度指示器
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView())//传入WebView
                .setPermissionInterceptor(getPermissionInterceptor())//权限拦截
                .setWebLayout(getWebLayout())
                .setAgentWebUIController(getAgentWebUIController())//自定义UI
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .setOpenOtherPageWays(getOpenOtherAppWay())//打开其他应用时，弹窗咨询用户是否前往其他应用
                .useMiddlewareWebChrome(getMiddleWareWebChrome()) //设置WebChromeClient中间件，支持多个WebChromeClient
                .useMiddlewareWebClient(getMiddleWareWebClient())  //设置WebViewClient中间件，支持多个WebViewClient
                .setAgentWebWebSettings(getAgentWebSettings())//设置 IAgentWebSettings。
                .setMainFrameErrorView(errorLayoutEntity.layoutRes, errorLayoutEntity.reloadId)//参数1是错误显示的布局，参数2点击刷新控件ID

                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    protected abstract ViewGroup getAgentWebParent();

    protected int getIndicatorHeight() {
        return -1;
    }

    public AgentWebUIControllerImplBase getAgentWebUIController() {
        return null;
    }

    protected String getUrl(){
        return null;
    }

    /**
     * Error page settings read by buildAgentWeb. Subclasses change the instance returned by
     * getErrorLayoutEntity, and changes made after a build do not affect the AgentWeb already
     * created.
     */
    protected static class ErrorLayoutEntity{
        private int layoutRes = R.layout.of_engine_agentweb_no_network;
        private int reloadId;

        public void setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }
    }

    /**
     * Created lazily once per activity, so every call returns the same object.
     */
    protected ErrorLayoutEntity getErrorLayoutEntity() {
        if (mErrorLayoutEntity == null) {
            mErrorLayoutEntity = new ErrorLayoutEntity();
        }
        return mErrorLayoutEntity;
    }

    protected AgentWeb getAgentWeb(){
        return this.mAgentWeb;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When AgentWeb handles the key itself, for example by going back in web history, the
        // event stops here.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, keyEvent)) {//优先处理页面返回事件
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {

        // mAgentWeb stays null until buildAgentWeb runs, so an activity that never set a content
        // layout skips the web lifecycle calls.
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb.getWebCreator().getWebView().setVisibility(View.GONE);
        }
        // Clears the application-wide appConfig whenever any activity of this type is destroyed,
        // even while others remain open.
        OFApplication.getmInstance().appConfig=null;
        // Activity A sets listener LA, then activity B replaces it with LB; destroying A leaves LB
        // in place, while destroying B clears it to null.
        if (colorListener == mOwnColorListener) {
            colorListener = null;
        }
        mOwnColorListener = null;
        super.onDestroy();

    }
    public IAgentWebSettings getAgentWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    protected WebChromeClient getWebChromeClient() {
        return new OFWebViewChrome(this);
    }

    /**
     * Called inside buildAgentWeb before mAgentWeb is assigned, so the client receives the
     * previous AgentWeb, which is null on the first build.
     */
    protected WebViewClient getWebViewClient() {
        return new OFWebViewClient(this, getAgentWeb());
    }

    protected WebView getWebView(){
        return new OFWebView(this);
    }

    protected IWebLayout getWebLayout(){
        // A new layout is created on each build, and the field keeps the latest one so subclasses
        // can reach the refresh layout.
        mSmartRefreshWebLayout=new SmartRefreshWebLayout(this);
        return mSmartRefreshWebLayout;
    }

    protected MiddlewareWebChromeBase getMiddleWareWebChrome() {
        // Passes each received page title to setTitle, which does nothing by default; subclasses
        // override setTitle to show it.
        return this.mMiddleWareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                BaseAgentWebNewActivity.this.setTitle(view,title);
            }
        };
    }

    protected void setTitle(WebView view, String title) {

    }

    protected MiddlewareWebClientBase getMiddleWareWebClient() {

        // Middleware with no behaviour of its own.
        return this.mMiddleWareWebClient = new MiddlewareWebClientBase() {
        };
    }

    //PermissionInterceptor
    protected PermissionInterceptor getPermissionInterceptor(){
        return null;
    }

    //点击打开外部应用时使用
    public DefaultWebClient.OpenOtherPageWays getOpenOtherAppWay() {
        return null;
    }

}
