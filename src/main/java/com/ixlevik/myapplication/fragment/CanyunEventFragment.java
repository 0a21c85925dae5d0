/*
 * Hosts an AgentWeb web view inside ly_default_webview and loads a page address into it. The
 * address comes from the "url" argument at creation, from a sticky AddressEvent posted on
 * EventBus, or from outherGoToThisFrament, which takes priority for the next load only.
 * initWebView builds the web view and tears down any earlier one first. onPause, onResume and
 * onDestroyView pass the fragment's lifecycle on to the web view. The EventBus registration made
 * in onCreate is removed in onDestroy, and no presenter is used.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.util.Log;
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

public class CanyunEventFragment extends BaseMvpFragment{

    /**
     * Default page address, set from the arguments in onCreate and overwritten by any
     * AddressEvent.
     */
    private String url;
    private AgentWeb mAgentWeb;
    private LinearLayout ly_default_webview;
    /**
     * One-shot address that, when set, is loaded instead of url and then cleared.
     */
    private String oneLoadUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_canyun_event;
    }
    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the view exists lets a sticky AddressEvent that was already posted be
        // delivered now, setting url before initView loads it.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    /**
     * If the web view is already built, it is rebuilt at once with the new address; otherwise the
     * address waits until initView runs.
     */
    public void outherGoToThisFrament(String url){
        oneLoadUrl = url;
        if (mAgentWeb != null) {
            initWebView();
        }
    }

    @Override
    protected void initView(View rootView) {
        ly_default_webview = rootView.findViewById(R.id.ly_default_webview);
        initWebView();
    }

    /**
     * Only updates url and does not reload a page already shown, so the new address takes effect
     * at the next initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEvent addressEvent){
        url = addressEvent.getAddress();
        Log.i("TAG", "addressEvent:1 " + url);
    }

    private void initWebView() {
        // The old web view is destroyed and removed before a new one is attached to the same parent.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            ly_default_webview.removeAllViews();
        }
        // Both branches build the same web view and differ only in the address loaded.
        if (oneLoadUrl != null) {
            // The layout params -1, -1 are MATCH_PARENT, so the web view fills its parent in both
            // directions.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(ly_default_webview, new LinearLayout.LayoutParams(-1, -1))
                    .setCustomIndicator(new OFCoolIndicator(getContext()))
                    .setWebChromeClient(new OFWebViewChrome(getActivity(), getContext(), new OFWebViewChrome.WebViewTitleLinsteren() {
                        @Override
                        public void titleChange(String title) {

                        }
                    }))
                    .setWebViewClient(new OFWebViewClient(getActivity(), getContext(), new OFWebViewClient.PageFinishedLinsteren() {
                        @Override
                        public void finished(WebView view, String url) {

                        }
                    }))
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .createAgentWeb()
                    .ready()
                    .go(oneLoadUrl);
            // Cleared so that later rebuilds fall back to url.
            oneLoadUrl = null;
        } else {
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(ly_default_webview, new LinearLayout.LayoutParams(-1, -1))
                    .setCustomIndicator(new OFCoolIndicator(getContext()))
                    .setWebChromeClient(new OFWebViewChrome(getActivity(), getContext(), new OFWebViewChrome.WebViewTitleLinsteren() {
                        @Override
                        public void titleChange(String title) {

                        }
                    }))
                    .setWebViewClient(new OFWebViewClient(getActivity(), getContext(), new OFWebViewClient.PageFinishedLinsteren() {
                        @Override
                        public void finished(WebView view, String url) {

                        }
                    }))
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onPause() {
        // Passes the fragment's pause on to the web view before the fragment itself pauses.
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
        // Destroys the web view together with the fragment's view, which is where it is attached.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only while still registered, pairing with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
