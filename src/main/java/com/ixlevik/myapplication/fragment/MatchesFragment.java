/*
 * Hosts a web page inside a refreshable web layout and hides parts of the page once it has loaded.
 * The URL comes from the fragment arguments set by newInstance, and getUrl returns it to the base
 * class. After each page finishes, the custom WebViewClient injects script that hides the page's
 * tab bar, and on three specific pages also its left navbar. It then queues a message that closes
 * the loading dialog three seconds later. A swipe on the layout reloads the page.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.SmartRefreshMessageWebLayout;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class MatchesFragment extends BaseBounceWebFragment {

    private String url;
    private SwipeRefreshLayout mSmartRefreshLayout;
    /**
     * Set only in getWebLayout; onViewCreated reads it and so needs getWebLayout to have run
     * first.
     */
    private SmartRefreshMessageWebLayout mSmartRefreshWebLayout = null;
    /**
     * These page addresses are compared with the loaded URL to decide whether to hide the left
     * navbar; only HTTP_home, HTTP_project and HTTP_venue are used in this class.
     */
    private String HTTP_cbdt = "https://www.sportsgames.example/wap/cbdt/";
    private String HTTP_cydt = "https://www.sportsgames.example/wap/cydt/";
    private String HTTP_qmqy = "https://www.sportsgames.example/wap/qmqy/";
    private String HTTP_sckf = "https://www.sportsgames.example/wap/sckf/";
    private String HTTP_djyd = "https://www.sportsgames.example/wap/djyd/";
    private String HTTP_mlsx = "https://www.sportsgames.example/wap/mlsx/";
    private String HTTP_gywm = "https://www.sportsgames.example/wap/gywm.html";
    private String HTTP_tpxw = "https://www.sportsgames.example/wap/tpxw/";
    private String HTTP_home = "https://www.sportsgames.example/wap/index.html";
    private String HTTP_project = "https://www.sportsgames.example/wap/qyxm/";
    private String HTTP_venue = "https://www.sportsgames.example/wap/qycg/";
    /**
     * Created with a weak reference to this fragment, so a delayed message still waiting in the
     * queue does not keep the fragment in memory.
     */
    private MyHandler myHandler = new MyHandler(this);

    public static MatchesFragment newInstance(String param1) {
        MatchesFragment fragment = new MatchesFragment();
        Bundle args = new Bundle();
        args.putString("url", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework shell's tab (OriginalCustomActivity) names no page: it opens the site's home page.
     */
    public static MatchesFragment newInstance() {
        return newInstance("https://www.sportsgames.example/wap/index.html");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // url stays null when the fragment was created without arguments.
            url = getArguments().getString("url");
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    protected com.just.agentweb.WebViewClient getWebViewClient() {
        return new com.just.agentweb.WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script is built as one function definition. The first loadUrl defines
                // hideView and the second calls it, so that order must stay.
                String jsFun = "javascript:function hideView() { ";
                // The match is exact apart from letter case, so a URL with an added query string
                // or a different trailing path does not hide the navbar.
                if (url.equalsIgnoreCase(HTTP_home) || url.equalsIgnoreCase(HTTP_project) || url.equalsIgnoreCase(HTTP_venue)) {     //动态显示隐藏
                    jsFun += "document.getElementsByClassName('ui-navbar__left')[0].style.visibility='hidden';";
                }
                jsFun += "document.getElementsByClassName('ui-tabbar')[0].style.display='none';}";
                view.loadUrl(jsFun);
                view.loadUrl("javascript:hideView();");

                // Sent after every finished page, so each page load closes the loading dialog
                // three seconds later.
                myHandler.sendEmptyMessageDelayed(1, 3000);

                super.onPageFinished(view, url);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSmartRefreshLayout = (SwipeRefreshLayout) mSmartRefreshWebLayout.getLayout().findViewById(R.id.smarkLayout);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is stopped right after the reload starts, without waiting for
                    // the page to finish loading.
                    mAgentWeb.getUrlLoader().reload();
                    mSmartRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    protected IWebLayout getWebLayout() {
        return mSmartRefreshWebLayout = new SmartRefreshMessageWebLayout(Objects.requireNonNull(getActivity()));
    }

    @Override
    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return super.getMiddlewareWebChrome();
    }

    @Override
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return super.getMiddlewareWebClient();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.setTitleBar(this, toolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private static class MyHandler extends Handler {
        /**
         * When the fragment has been collected, get() returns null and the message is dropped.
         */
        private final WeakReference<MatchesFragment> mFragment;

        public MyHandler(MatchesFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MatchesFragment fragment = mFragment.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Message code 1 is the only one handled; it comes from the delayed send in
                    // onPageFinished.
                    case 1:
                        fragment.closeLoadingDialog();
                        break;
                }
            }
        }
    }
}
