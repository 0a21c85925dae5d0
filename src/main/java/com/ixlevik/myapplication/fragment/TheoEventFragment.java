/*
 * Shows a web page in an AgentWeb placed inside ly_default_webview, with no presenter. The default
 * address comes from the "url" argument and can be replaced by a sticky AddressEvent received over
 * EventBus. outherGoToThisFrament can queue a one-time address. initWebView tears down any
 * existing AgentWeb, then loads the queued address if present, otherwise the default one. The
 * AgentWeb lifecycle is forwarded from the fragment's pause, resume and destroy-view callbacks.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dorridex.pkg.core.OFCoolIndicator;
import com.dorridex.pkg.core.OFWebViewChrome;
import com.dorridex.pkg.core.OFWebViewClient;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.just.agentweb.AgentWeb;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.eventbus.AddressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 理论赛事
 */
public class TheoEventFragment extends BaseMvpFragment {
    private String url;
    private AgentWeb mAgentWeb;
    private LinearLayout ly_default_webview;
    /**
     * One-shot address; initWebView loads it once and clears it, so later rebuilds fall back to
     * url.
     */
    private String oneLoadUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_canyun_event;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the sticky subscription means the last
        // posted AddressEvent is delivered right after registering.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    /**
     * 外部跳转到理论赛事委托类进行界面跳转
     *
     * @param url
     */
    public void outherGoToThisFrament(String url) {
        // If the web view already exists, it is rebuilt at once with this address. Otherwise the
        // address waits for initView to build the first web view.
        oneLoadUrl = url;
        if (mAgentWeb != null) {
            initWebView();
        }
    }


    @Override
    protected void initView(View view) {
        ly_default_webview = view.findViewById(R.id.ly_default_webview);
        // Builds the web view every time the view is created, using a pending one-shot address if
        // one is set.
        initWebView();
    }


    /**
     * Only updates the stored address; the page already shown is not reloaded until initWebView
     * runs again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addressEvetn(AddressEvent addressEvent) {
        url = addressEvent.getAddress1();
    }

    private void initWebView() {
        // Destroys the previous AgentWeb and empties its container before a new one is attached,
        // so only one web view sits in the layout.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            ly_default_webview.removeAllViews();
        }
        // Both branches build the same AgentWeb with the custom indicator, chrome and web clients,
        // and strict security check; they differ only in the address loaded.
        if (oneLoadUrl != null) {
            mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(ly_default_webview, new LinearLayout.LayoutParams(-1, -1))
                    .setCustomIndicator(new OFCoolIndicator(getContext()))//使用自定义进度条
                    .setWebChromeClient(new OFWebViewChrome(getActivity(), getContext(),new OFWebViewChrome.WebViewTitleLinsteren() {
                        @Override
                        public void titleChange(String title) {
                        }
                    }))//设置WebChromeClient
                    .setWebViewClient(new OFWebViewClient(getActivity(), getContext(), new OFWebViewClient.PageFinishedLinsteren() {
                        @Override
                        public void finished(WebView view, String url) {
                        }
                    }))//设置WebViewClient
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格校验
                    .createAgentWeb()
                    .ready()
                    .go(oneLoadUrl);
            // Cleared after use so the queued address is loaded only once.
            oneLoadUrl = null;
        } else {
            mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(ly_default_webview, new LinearLayout.LayoutParams(-1, -1))
                    .setCustomIndicator(new OFCoolIndicator(getContext()))//使用自定义进度条
                    .setWebChromeClient(new OFWebViewChrome(getActivity(), getContext(),new OFWebViewChrome.WebViewTitleLinsteren() {
                        @Override
                        public void titleChange(String title) {
                        }
                    }))//设置WebChromeClient
                    .setWebViewClient(new OFWebViewClient(getActivity(), getContext(), new OFWebViewClient.PageFinishedLinsteren() {
                        @Override
                        public void finished(WebView view, String url) {
                        }
                    }))//设置WebViewClient
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格校验
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; this screen does no presenter work.
        return null;
    }


    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onLazyLoad() {

    }

    //************以下为必要功能，保证H5页面的可用性*************//


    @Override
    public void onPause() {
        // These forwards expect mAgentWeb to have been built by initView, which creates it on
        // every view creation.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so unregistering is skipped when registration did not take place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
