/*
 * Displays a web address passed in the Intent inside an AgentWeb container, using a custom WebView
 * and layout. The Intent supplies address, an optional fixed title and rightFlag. The overridden
 * hooks return the address, WebView, layout, container and settings to the base activity. The back
 * icon and the hardware back key both step back through web history first and close the screen
 * only when no earlier page remains.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorridex.pkg.core.BaseAgentWebNewActivity;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.views.AddressWebLayout;
import com.ixlevik.myapplication.views.CustomWebView;

public class AdShowActivity extends BaseAgentWebNewActivity {
    private static final String TAG = "AdShowActivity";
    /**
     * Title from the Intent; when set, it takes precedence over titles reported by the page.
     */
    private String pageTitle;
    private String address;

    //true-需要右上角返回首页按钮
    private boolean rightFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_webview);

        try {
            this.pageTitle = getIntent().getStringExtra("title");
            // rightFlag defaults to true, so the home button shows unless the caller passes false.
            this.rightFlag = getIntent().getBooleanExtra("rightFlag", true);
        } catch (Exception e) {
        }

        setTv_leftVisibility(View.GONE);
        setTv_rightVisibility(View.GONE);
        setIv_leftVisibility(View.VISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setTitle(this.pageTitle);
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the page can go back in its history, it does; otherwise the screen closes.
                // While getAgentWeb() is null, the click does nothing.
                if (getAgentWeb() != null) {
                    if (!getAgentWeb().back())
                        finish();
                }
            }
        });

        if (this.rightFlag) {
            setIv_rightVisibility(View.VISIBLE);
            setIv_right(R.drawable.ic_white_home);
            getIv_right().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLEAR_TOP finishes the activities above an existing OriginCustomActivity in
                    // the task instead of stacking another copy, and this screen is finished as
                    // well.
                    Intent intent = new Intent(AdShowActivity.this, OriginCustomActivity.class);
                    //注意本行的FLAG设置
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AdShowActivity.this.startActivity(intent);
                    AdShowActivity.this.finish();
                }
            });
        }
    }


    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // Page titles replace the bar title only when no title extra was given: a null title shows
        // each page's own title, while a given title stays fixed.
        if (TextUtils.isEmpty(pageTitle))
            setTitle(title);
    }

    @Override
    protected WebView getWebView() {
        return new CustomWebView(this);
    }

    @Override
    protected IWebLayout getWebLayout() {
        return new AddressWebLayout(this);
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed when web history stepped back; otherwise default handling
            // closes the screen.
            if (getAgentWeb() != null && getAgentWeb().back()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.i(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.i(TAG, "onStop");
    }


    /**
     * Settings object returned by getAgentWebSettings; it keeps AgentWeb's defaults from
     * super.toSetting and changes only the cache mode and file access.
     */
    private AbsAgentWebSettings absAgentWebSettings = new AbsAgentWebSettings() {
        @Override
        protected void bindAgentWebSupport(AgentWeb agentWeb) {

        }

        /**
         * 配置AgentWeb 没有提供给外部的属性。
         * 通过返回值 IAgentWebSettings#toSetting() 设置属性
         * config your AgentWeb .
         *
         * @param webView WebView
         */
        @Override
        public IAgentWebSettings toSetting(WebView webView) {
            IAgentWebSettings iAgentWebSettings = super.toSetting(webView);

            WebSettings webSettings = iAgentWebSettings.getWebSettings();
            // LOAD_NO_CACHE makes every load come from the network, so pages never show stale
            // cached copies.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);

            return iAgentWebSettings;
        }
    };


    @Override
    public IAgentWebSettings getAgentWebSettings() {
        /**
         * AbsAgentWebSettings为IAgentWebSettings实现类
         * 开发者如果不想这么实现可以剥离该类，实现IAgentWebSettings即可
         */
        return absAgentWebSettings;
    }


    @Override
    public String getUrl() {
        try {
            // Re-read on every call; an absent extra yields null, and a thrown exception leaves
            // the previous value in address.
            address = getIntent().getStringExtra("address");
        } catch (Exception e) {
        }
        return address;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy(), so the WebView is torn down empty; both steps
        // run after the base class's own onDestroy.
        if (getAgentWeb() != null) {
            getAgentWeb().getWebCreator().getWebView().removeAllViews();
            getAgentWeb().getWebCreator().getWebView().destroy();
        }
    }
}
