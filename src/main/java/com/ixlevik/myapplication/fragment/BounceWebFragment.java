/*
 * Hosts an AgentWeb browser inside this fragment's root view. It is built in onViewCreated from
 * the settings, web client and chrome client of AgentWebFragment, plus a web layout that
 * subclasses can replace. The page at getUrl() is loaded immediately, and only then is initView
 * called. getInstance is the factory, and it passes its bundle as the fragment's arguments.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorridex.pkg.widget.WebLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IWebLayout;
import com.ixlevik.myapplication.R;

public class BounceWebFragment extends AgentWebFragment {

    public static BounceWebFragment getInstance(Bundle bundle) {
        BounceWebFragment fragment = new BounceWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The root view must be a ViewGroup, because the browser is added to it with layout params
        // of -1 (match parent) in both directions. The builder chain ends by loading getUrl(), so
        // the URL has to be available by this point.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((ViewGroup) view, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 2)
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(mWebChromeClient)
                .setWebLayout(getWebLayout())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // initView runs after mAgentWeb is assigned, so subclass setup can use the built browser.
        initView(view);
    }

    /**
     * Subclasses can override this hook to supply a different IWebLayout. By default it is built
     * from the host activity.
     */
    protected IWebLayout getWebLayout() {
        return new WebLayout(getActivity());
    }

}
