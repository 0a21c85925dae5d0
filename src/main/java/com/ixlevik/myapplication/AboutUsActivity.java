/*
 * Shows the about page, loaded from the mobile server's config/public_html/about.html, in a
 * WebView under a title bar whose white back arrow closes the screen.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorridex.pkg.core.BaseOriginNewActivity;

public class AboutUsActivity extends BaseOriginNewActivity {

    private WebView mWebView_id;
    /**
     * BuildConfig.BASE_APP_MOBILE_SERVER_URL ends in a slash, so the relative path joins without
     * adding a separator.
     */
    private String aboutUs = BuildConfig.BASE_APP_MOBILE_SERVER_URL + "config/public_html/about.html";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about_us);
        setIv_leftVisibility(View.VISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        setTitle("关于我们");
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView_id = (WebView) findViewById(R.id.webview_id);
        mWebView_id.loadUrl(aboutUs);
        // Returning false lets the WebView load clicked links itself instead of handing them to
        // another app, so navigation stays on this screen.
        mWebView_id.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        this.initWebView();
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings webSettings = mWebView_id.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 是否允许在当前页面弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 应用缓存API是否可用
        webSettings.setAppCacheEnabled(true);

        // 设置缓存模式
        //-1: LOAD_DEFAULT 默认缓存模式 加载缓存资源,只当缓存不可用或者缓存过期时访问服务器获取资源
        //1: LOAD_CACHE_ELSE_NETWORK 只要缓存可用就加载缓存资源,忽略过期和不可用的情况,只当没有缓存时才访问服务器获取最新资源
        //2: LOAD_NO_CACHE 不使用缓存加载,只通过网络获取最新资源
        //3: LOAD_CACHE_ONLY 只使用缓存加载资源,无缓存的情况下不访问服务器获取最新资源
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 设置网页缩放
        webSettings.setSupportZoom(true);
        // A wide viewport applies the page's viewport meta tag, and the SINGLE_COLUMN layout
        // reflows text to the screen width.
        webSettings.setUseWideViewPort(true);
        // 设置网页布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置网页缩放按钮
        webSettings.setDisplayZoomControls(true);
        // 设置默认字体大小
        webSettings.setDefaultFontSize(12);
    }


    @Override
    protected void initImmersionBar() {
        // The navigation background drawable is set before the base class builds the immersion
        // bar.
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }
}
