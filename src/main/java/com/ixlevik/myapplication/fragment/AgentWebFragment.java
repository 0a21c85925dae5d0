package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixlevik.myapplication.R;
import com.ixlevik.myapplication.views.FragmentKeyDown;

/**
 * Fragment base for an AgentWeb page. The root view is a ViewGroup that a subclass hands to
 * AgentWeb as the page's parent; the page address comes from getUrl() (argument "url").
 * The web view follows the fragment's life cycle, and Back steps back in the page history first.
 */
public class AgentWebFragment extends Fragment implements FragmentKeyDown {

    protected AgentWeb mAgentWeb;

    protected WebChromeClient mWebChromeClient = new WebChromeClient();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agentweb, container, false);
    }

    public String getUrl() {
        Bundle bundle = getArguments();
        return bundle == null ? null : bundle.getString("url");
    }

    public IAgentWebSettings getSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    protected WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return new MiddlewareWebChromeBase() {
        };
    }

    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return new MiddlewareWebClientBase() {
        };
    }

    /**
     * Called once the page has started loading, with the fragment's root view.
     */
    protected void initView(View view) {
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
