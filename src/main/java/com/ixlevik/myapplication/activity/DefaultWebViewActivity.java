/*
 * Shows a web page in a full-size AgentWeb view under a title bar. The page address comes from the
 * launching Intent's "address" extra, and an HTML-formatted title comes from its "title" extra.
 * onCreate builds the header, attaches AgentWeb to the ly_default_webview container, starts
 * loading, and then changes the caching and viewport settings. The lifecycle overrides forward
 * pause, resume and destroy to AgentWeb's web lifecycle. The help list and the launcher's privacy
 * link open this screen with both extras set.
 */
package com.ixlevik.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.pkg.core.BaseOriginActivity;
import com.dorridex.pkg.core.OFCoolIndicator;
import com.dorridex.pkg.core.OFWebViewChrome;
import com.dorridex.pkg.core.OFWebViewClient;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.ixlevik.myapplication.R;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class DefaultWebViewActivity extends BaseOriginActivity {

    private LinearLayout ly_default_webview;
    /**
     * Null until onCreate builds it, so every lifecycle override checks for null before
     * forwarding.
     */
    private AgentWeb mAgentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String mTitle = intent.getStringExtra("title");
        // When StringUtils.isEmptyString reports the title empty, it becomes "", so the header
        // shows nothing instead of working with a null.
        if (StringUtils.isEmptyString(mTitle)) {
            mTitle = "";
        }
        String address = intent.getStringExtra("address");
        // An empty address is also turned into "", and go(address) below loads that value.
        if (StringUtils.isEmptyString(address)) {
            address = "";
        }
        setContentLayout(R.layout.activity_default_webview);

        setIv_left(R.drawable.ic_white_back);
        // The right icon is given an image but made INVISIBLE, which, unlike GONE, keeps its space
        // in the title bar.
        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        View titleView = findViewById(R.id.titleView);
        TextView tv_title = titleView.findViewById(R.id.tv_title);
        tv_title.setSingleLine();
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        // The title is parsed as HTML, so tags in the extra are rendered as styled text rather
        // than shown literally.
        HtmlSpanner spanner = new HtmlSpanner();
        tv_title.setText(spanner.fromHtml(mTitle));
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ly_default_webview = findViewById(R.id.ly_default_webview);
        // Passing -1 for both sizes is MATCH_PARENT, so the WebView fills the container. The
        // title-change and page-finished callbacks do nothing here. The chain ends with
        // go(address), which starts loading before the settings below are changed.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ly_default_webview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件

                .setCustomIndicator(new OFCoolIndicator(this)) //自定义进度条

                .setWebChromeClient(new OFWebViewChrome(this, getBaseContext(),
                        new OFWebViewChrome.WebViewTitleLinsteren() {
                            @Override
                            public void titleChange(String title) {

                            }
                        })) //传入自定义的WebChromeClient

                .setWebViewClient(new OFWebViewClient(DefaultWebViewActivity.this, getBaseContext(),
                        new OFWebViewClient.PageFinishedLinsteren() {
                            @Override
                            public void finished(WebView webView, String url) {

                            }
                        })) //传入自定义的WebViewClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .createAgentWeb()
                .ready()
                .go(address);
        // Turns off the cache for this WebView, lets pages use their own viewport width, and zooms
        // out so wide pages fit; clearWebCache then drops anything already cached.
        IAgentWebSettings mIAgentWebSettings = mAgentWeb.getAgentWebSettings();
        mIAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mIAgentWebSettings.getWebSettings().setUseWideViewPort(true);
        mIAgentWebSettings.getWebSettings().setLoadWithOverviewMode(true);
        mAgentWeb.clearWebCache();
        initImmersionBar();
    }

    @Override
    protected void onPause() {
        // The null check covers an activity whose onCreate never got as far as creating AgentWeb.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();

    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // After AgentWeb's own teardown, the WebView's child views are removed and the WebView is
        // destroyed, all before super.onDestroy.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb.getWebCreator().getWebView().removeAllViews();
            mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }
}
