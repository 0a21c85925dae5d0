/*
 * Shows one fixed web page inside the base web container, lets the page's script call into a Java
 * bridge object, and sets up a title bar with only a back arrow and a white title. The back arrow
 * steps back through the page's history and closes the screen once there is none.
 */
package com.ixlevik.myapplication;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.pkg.bridge.BeautifulJsBrige;
import com.dorridex.pkg.core.BaseAgentWebNewActivity;

/**
 * "美丽陕西" (the home page's beautiful_shanxi entry): the Beautiful Shaanxi web page, whose script
 * opens an article through BeautifulJsBrige ("android".handleEvent("customJsCall", {"value": id})).
 */
public class BeautifulWebVIewActivity extends BaseAgentWebNewActivity {
    public static final String ADDRESS = "https://www.sports-games.example/wap/beautiful_shanxi/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_webview);
        // The bridge is registered under "android" right after the content layout is set, so the
        // page's script finds it by that name.
        getAgentWeb().getJsInterfaceHolder().addJavaObject("android", new BeautifulJsBrige(this));
        setTv_leftVisibility(View.GONE);
        setTv_rightVisibility(View.GONE);
        setIv_leftVisibility(View.VISIBLE);
        setIv_left(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        setTitle(getString(R.string.articles_beautiful_shanxi));
        setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setTitleTextSize(17);
        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() reports whether the web view had a page to return to; only when it had
                // none does the activity close.
                if (!getAgentWeb().back()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    protected String getUrl() {
        return ADDRESS;
    }
}
