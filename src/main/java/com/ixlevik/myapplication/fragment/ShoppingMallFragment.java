/*
 * Hosts a shopping web page through the base bounce web fragment, inside a swipe-to-refresh
 * layout. The page address comes from the "url" argument set by newInstance. When each page
 * finishes loading, the web client injects a script that hides page navigation elements, then
 * posts a delayed message. The weakly held MyHandler turns that message into updateUI, which
 * reveals the web view that onViewCreated had hidden. getWebLayout must create
 * mSmartRefreshWebLayout before onViewCreated reads the refresh layout and web view from it.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorridex.pkg.widget.OFWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebViewClient;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.SmartRefreshMessageWebLayout;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 主页--购物
 */
public class ShoppingMallFragment extends BaseBounceWebFragment {
    /**
     * Holds the web view of this fragment's most recent view creation; updateUI and onDestroy
     * act on that one.
     */
    private OFWebView mWebView;
    private SwipeRefreshLayout mSmartRefreshLayout;
    private String url;
    private String HTTP_cbdt = "https://www.games-portal.example/wap/cbdt/";
    private String HTTP_cydt = "https://www.games-portal.example/wap/cydt/";
    private String HTTP_qmqy = "https://www.games-portal.example/wap/qmqy/";
    private String HTTP_sckf = "https://www.games-portal.example/wap/sckf/";
    private String HTTP_djyd = "https://www.games-portal.example/wap/djyd/";
    private String HTTP_mlsx = "https://www.games-portal.example/wap/mlsx/";
    private String HTTP_gywm = "https://www.games-portal.example/wap/gywm.html"; //关于我们
    private String HTTP_tpxw = "https://www.games-portal.example/wap/tpxw/"; //图片新闻
    /**
     * This address and the two below are compared case-insensitively with each finished page's
     * address in onPageFinished to decide whether the left navbar is also hidden.
     */
    private String HTTP_home = "https://www.games-portal.example/wap/index.html"; //首页
    private String HTTP_project = "https://www.games-portal.example/wap/qyxm/";
    private String HTTP_venue = "https://www.games-portal.example/wap/qycg/";

    private SmartRefreshMessageWebLayout mSmartRefreshWebLayout = null;
    /**
     * Sends the delayed reveal message from the web client back to this fragment on the thread
     * that created it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Static with a weak reference, so a pending delayed message does not keep a closed fragment
     * alive; once the fragment is collected the message is dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<ShoppingMallFragment> mFragment;


        public MyHandler(ShoppingMallFragment fragment) {
            mFragment = new WeakReference<>(fragment);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShoppingMallFragment baseMessageFragment = mFragment.get();
            if (baseMessageFragment == null) {
                // 已经被回收
                return;
            }
            // Only what code 1, the reveal request, does anything; other codes are ignored.
            switch (msg.what) {
                case 1:
                    baseMessageFragment.updateUI();
                    break;
            }
        }
    }

    public ShoppingMallFragment() {
    }

    /**
     * Stores the page address in the arguments Bundle, so onCreate can read it back after the
     * fragment is recreated.
     */
    public static ShoppingMallFragment newInstance(String url) {
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // url stays null when the fragment was built without arguments, and getUrl then
            // returns null.
            url = getArguments().getString("url");
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected WebViewClient getWebViewClient() {
        WebViewClient linksWebViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Builds one function, hideView. For the home, project and venue pages it first
                // hides the first left-navbar element, and for every page it then hides the first
                // tab bar. Loading the definition first and then the call runs it once.
                String URL = "javascript:function hideView() { ";
                if (url.equalsIgnoreCase(HTTP_home)) {
                    URL = URL + "document.getElementsByClassName('ui-navbar__left')[0].style.visibility='hidden';";
                }else if(url.equalsIgnoreCase(HTTP_project)){
                    URL = URL + "document.getElementsByClassName('ui-navbar__left')[0].style.visibility='hidden';";
                } else if(url.equalsIgnoreCase(HTTP_venue)){
                    URL = URL + "document.getElementsByClassName('ui-navbar__left')[0].style.visibility='hidden';";
                }
                URL = URL + "document.getElementsByClassName('ui-tabbar')[0].style.display='none';}";
                view.loadUrl(URL);
                view.loadUrl("javascript:hideView();");

                //前台将webview的可视化状态进行优化
                myHandler.sendEmptyMessageDelayed(1, 3000);
                // The reveal is posted 3000 ms after each page finish, so a page with hidden tab
                // bar is only made visible after the script has run; a second page finish queues
                // another reveal.
                super.onPageFinished(view, url);
            }

        };
        return linksWebViewClient;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on getWebLayout having already set mSmartRefreshWebLayout; otherwise this line
        // fails.
        mSmartRefreshLayout = (SwipeRefreshLayout) mSmartRefreshWebLayout
                .getLayout().findViewById(R.id.smarkLayout);
        mWebView = (OFWebView) mSmartRefreshWebLayout.getWebView();
        // Starts hidden until the delayed updateUI call shows it.
        if (mWebView != null) mWebView.setVisibility(View.GONE);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout
                    .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mAgentWeb.getUrlLoader().reload();
                            // The spinner is stopped right after the reload is started, not when
                            // the reload finishes.
                            mSmartRefreshLayout.setRefreshing(false);

                        }
                    });
        }
    }

    @Override
    protected IWebLayout getWebLayout() {
        FragmentActivity activity = this.getActivity();
        Objects.requireNonNull(activity);
        // Assigns the field and returns the same layout, which is how onViewCreated later reaches
        // its views. requireNonNull throws if the fragment has no activity.
        return mSmartRefreshWebLayout = new SmartRefreshMessageWebLayout(activity);
    }

    @Override
    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return super.getMiddlewareWebChrome();
    }

    @Override
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return super.getMiddlewareWebClient();
    }

    private void updateUI() {
        // Null after onDestroy, so a late delayed message changes nothing.
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the field after destroying the view, which is what makes later updateUI calls
        // no-ops.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Applies the message theme colour to the status bar after the base setup.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorMessageTheme)
                .keyboardEnable(false)
                .init();
    }
}
