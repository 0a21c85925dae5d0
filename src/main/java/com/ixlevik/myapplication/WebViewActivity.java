/*
 * Shows one venue article in an embedded AgentWeb browser, with like, collect and share buttons
 * under it. onCreate sets up the title bar and the web view, then asks VenuesPresenter for the
 * details of the intent's id. onVenuesDetailsSuccess stores the result in mNewsDetails and either
 * opens its url or renders generated HTML. Button clicks send JSON bodies to the presenter. After
 * each commit or delete succeeds, sendQuerState asks for the user's status, and
 * onMineStatusSuccess swaps the paired icons to match. Most actions do nothing until mNewsDetails
 * has been set, because they need its id.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.pkg.core.BaseMvpOriginNewActivity;
import com.dorridex.pkg.core.OFCoolIndicator;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.kongzue.dialog.v3.WaitDialog;
import com.ixlevik.myapplication.eventbus.LoginEvent;
import com.ixlevik.myapplication.mvp.persenter.VenuesPresenter;
import com.ixlevik.myapplication.mvp.view.VenuesView;
import com.ixlevik.myapplication.utils.WxShareUtils;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's VenuesView, so results come back through the on...Success callbacks, and
 * as the click listener for the six action icons.
 */
public class WebViewActivity extends BaseMvpOriginNewActivity<VenuesPresenter> implements VenuesView, View.OnClickListener {
    private AgentWeb mAgentWeb;
    public static String path = "https://www.venues.example";
    /**
     * Icons come in pairs. The plain icon is shown while the action is not done, and clicking it
     * commits the action. The "1" variant is shown once the action is done, and clicking it
     * deletes the action. onMineStatusSuccess keeps exactly one icon of each pair visible.
     */
    private ImageView ic_dianzan, ic_dianzan1, ic_shoucan, ic_shoucan1, ic_fenxian, ic_fenxian1;

    private LinearLayout ly_system_webview;
    /**
     * In onVenuesDetailsSuccess and the share methods, a local variable named url shadows this
     * static field.
     */
    public static String url;
    /**
     * The detail map from the presenter. It stays null until the first successful detail load, and
     * the click, share and status methods check for that null.
     */
    private LinkedTreeMap<String, Object> mNewsDetails = null;
    /**
     * The last status map received. It holds the up, collect and share counters for the current
     * user and article.
     */
    private LinkedTreeMap<String, Object> mMineStatusData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_webview_show);
        setIv_left(R.drawable.ic_white_back);
        setIv_right(R.drawable.ic_white_back);
        setIv_rightVisibility(View.INVISIBLE);
        View view = findViewById(R.id.titleView);
        ly_system_webview = (LinearLayout) findViewById(R.id.ly_system_webview);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Keeps long titles on one line, ending in an ellipsis.
        tv_title.setSingleLine();
        tv_title.setEllipsize(TextUtils.TruncateAt.END);

        setTitleTextColor("#ffffff");
        setTitleTextSize(17);
        final String mtitle = getIntent().getStringExtra("title");
        // The title extra goes through HtmlSpanner, so any HTML tags in it show as styled text
        // instead of literal markup.
        tv_title.setText(new HtmlSpanner().fromHtml(mtitle));

        getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ic_dianzan = findViewById(R.id.icon_dianzan);
        ic_dianzan1 = findViewById(R.id.icon_dianzan1);
        ic_shoucan = findViewById(R.id.icon_shoucan);
        ic_shoucan1 = findViewById(R.id.icon_shoucan1);
        ic_fenxian = findViewById(R.id.icon_fenxian);
        ic_fenxian1 = findViewById(R.id.icon_fenxian1);

        ic_dianzan.setOnClickListener(this);
        ic_dianzan1.setOnClickListener(this);
        ic_shoucan.setOnClickListener(this);
        ic_shoucan1.setOnClickListener(this);
        ic_fenxian.setOnClickListener(this);
        ic_fenxian1.setOnClickListener(this);

        // Builds the browser inside ly_system_webview with MATCH_PARENT (-1) width and height, and
        // opens the empty url "". The real content is loaded later by onVenuesDetailsSuccess. The
        // result is assigned to mAgentWeb inline, which the lifecycle methods below depend on.
        IAgentWebSettings iAgentWebSettings = (mAgentWeb = AgentWeb.with(this).setAgentWebParent(ly_system_webview, new LinearLayout.LayoutParams(-1, -1)).setCustomIndicator(new OFCoolIndicator(this))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb().ready().go(""))
                .getAgentWebSettings();

        // With no caching and the cache cleared just after, each visit fetches the article afresh.
        iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A wide viewport plus overview mode scales pages to fit the screen width.
        iAgentWebSettings.getWebSettings().setUseWideViewPort(true);
        iAgentWebSettings.getWebSettings().setLoadWithOverviewMode(true);
        //支持app 页面之间交互
        iAgentWebSettings.getWebSettings().setJavaScriptEnabled(true);
        // Lets media start without a tap, which matters for the video element that getHtmlContent
        // can insert.
        iAgentWebSettings.getWebSettings().setMediaPlaybackRequiresUserGesture(false);
        mAgentWeb.clearWebCache();
        // 获取详情 (here rather than in initData, which setContentLayout runs before mAgentWeb exists)
        presenter.getVenuesDetails("" + getIntent().getIntExtra("id", 0), "0");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_dianzan || v.getId() == R.id.icon_dianzan1 || v.getId() == R.id.icon_shoucan
                || v.getId() == R.id.icon_shoucan1 || v.getId() == R.id.icon_fenxian || v.getId() == R.id.icon_fenxian1) {
            // Login state is read again on every click, so a login or logout made elsewhere takes
            // effect at once.
            UserInfo user = new LoginPresenter().public_GetUserInformation(this);

            // Sharing works without a login. The user id is then null, and sendShareNetwork
            // records nothing.
            if (v.getId() == R.id.icon_fenxian) {
                initSharePopupWindown(user != null ? user.getIntId() + "" : null);
                return;
            }
            if (user != null) {
                // Without details there is no id to send, so the click is ignored.
                if (mNewsDetails == null) {
                    return;
                }
                String userId = user.getIntId() + "";

                if (v.getId() == R.id.icon_dianzan) {
                    LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
                    linkedTreeMap.put("userId", userId);
                    linkedTreeMap.put("type", "4");
                    linkedTreeMap.put("data", new Gson().toJson(mNewsDetails));
                    // Gson parses JSON numbers as Double, so an id arrives as 12.0. It becomes
                    // "12.0", then Double 12.0, then the int 12, and is sent as "12".
                    linkedTreeMap.put("value", "" + Double.valueOf("" + mNewsDetails.get("id")).intValue());
                    String s = new Gson().toJson(linkedTreeMap);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                    presenter.getCommitMine(body);

                } else if (v.getId() == R.id.icon_dianzan1) {
                    LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
                    linkedTreeMap.put("userId", userId);
                    linkedTreeMap.put("value", Double.valueOf("" + mNewsDetails.get("id")).intValue() + "");
                    linkedTreeMap.put("type", "4");
                    String s = new Gson().toJson(linkedTreeMap);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                    presenter.getDeleteMine(body);

                } else if (v.getId() == R.id.icon_shoucan) {
                    // Type "2" marks a collect, where a like uses "4" and a share "3". The body
                    // has the same shape as the like body.
                    LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
                    linkedTreeMap.put("userId", userId);
                    linkedTreeMap.put("type", "2");
                    linkedTreeMap.put("data", new Gson().toJson(mNewsDetails));
                    linkedTreeMap.put("value", "" + Double.valueOf("" + mNewsDetails.get("id")).intValue());
                    String s = new Gson().toJson(linkedTreeMap);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                    presenter.getCommitMine(body);

                } else if (v.getId() == R.id.icon_shoucan1) {
                    LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
                    linkedTreeMap.put("userId", userId);
                    linkedTreeMap.put("value", Double.valueOf("" + mNewsDetails.get("id")).intValue() + "");
                    linkedTreeMap.put("type", "2");
                    String s = new Gson().toJson(linkedTreeMap);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                    presenter.getDeleteMine(body);
                }
            } else {
                // A user who is not logged in goes to the login screen instead, and nothing is
                // sent.
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    protected void onPause() {
        //生命周期控制
        if (mAgentWeb != null) {
            // The web view is paused before the activity's own onPause runs.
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
        // Closes any wait dialog still showing when the screen returns to the front.
        WaitDialog.dismiss();
        //查询当前状态 是否更改
        sendQuerState();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            // Child views are removed before destroy() releases the web view.
            mAgentWeb.getWebCreator().getWebView().removeAllViews();
            mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }


    @Override
    protected VenuesPresenter createPresenter() {
        // The presenter is created with this activity as its view, so its results arrive at the
        // callbacks below.
        return new VenuesPresenter(this);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initImmersionBar() {
        // The toolbar background is set before super builds the bar.
        setTooBarResId(R.drawable.nav_bg);
        super.initImmersionBar();
    }

    @Override
    public void onVenuesDetailsSuccess(Object resultData) {
        // A null result leaves any details already shown in place.
        if (resultData == null) {
            return;
        }
        if (mNewsDetails == null) {
            mNewsDetails = new LinkedTreeMap<>();

        }
        mNewsDetails.clear();
        // The result is cast to Gson's LinkedTreeMap. Each key read below must be present and not
        // null, or toString() throws.
        mNewsDetails = (LinkedTreeMap<String, Object>) resultData;
        String title = mNewsDetails.get("title").toString();
        String typeImg = mNewsDetails.get("typeImg").toString();
        // Falls back to titleImg when typeImg is empty. The value becomes the video poster.
        if (TextUtils.isEmpty(typeImg)) {
            typeImg = mNewsDetails.get("titleImg").toString();
        }
        String description = mNewsDetails.get("txt").toString();
        String picAndVideo = mNewsDetails.get("picArr").toString();
        String createTime = mNewsDetails.get("releaseDate").toString();
        String articleCome = mNewsDetails.get("origin").toString();
        String mediaPath = mNewsDetails.get("mediaPath").toString();
        if (!TextUtils.isEmpty(mediaPath)) {
            mediaPath = "https://www.venues.example" + mediaPath;
        }
        String url = mNewsDetails.get("url").toString();
        if (url.startsWith("http") || url.startsWith("HTTP") || url.startsWith("https") || url.startsWith("HTTPS")) {
            mAgentWeb.getWebCreator().getWebView().loadUrl(url);
            mAgentWeb.getWebCreator().getWebView().setWebViewClient(new MyWebViewClient());
            // Page scripts can reach MJavascriptInterface under the name "imagelistener".
            mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        } else {
            String content = getHtmlContent(title, createTime, articleCome, description, mediaPath, typeImg, url);
            // The site host is the base URL, so relative image and link paths inside the
            // description resolve against it.
            mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL("https://www.venues.example", content, "text/html", "utf-8", null);
            mAgentWeb.getWebCreator().getWebView().setWebViewClient(new MyWebViewClient());
            mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");

        }
        //刷新点赞图标
        sendQuerState();
    }

    ////////////////点赞 收藏 分享////////////////////

    @Override
    public void onCommieMinSuccess(Object resultData) {
        //发送后请求状态刷新， 如果用户推出登录 需要显示未点赞状态
        sendQuerState();
    }

    /**
     * Receives the user's status for this article and mirrors it on the icon pairs.
     */
    @Override
    public void onMineStatusSuccess(Object resultData) {
        if (resultData == null) {
            return;
        }
        if (mMineStatusData == null) {
            mMineStatusData = new LinkedTreeMap<>();
        }
        mMineStatusData.clear();
        mMineStatusData = (LinkedTreeMap<String, Object>) resultData;
        // The counters come from Gson as Doubles, so zero reads "0.0". Any other value, such as
        // "1.0", counts as done.
        String dianzan = mMineStatusData.get("up").toString();
        String shoucan = mMineStatusData.get("collect").toString();
        String fenxian = mMineStatusData.get("share").toString();

        // When done, the "1" icon is shown, so the next click undoes the action.
        if (!dianzan.equals("0.0")) {
            ic_dianzan.setVisibility(View.INVISIBLE);
            ic_dianzan1.setVisibility(View.VISIBLE);
        } else {
            ic_dianzan.setVisibility(View.VISIBLE);
            ic_dianzan1.setVisibility(View.INVISIBLE);
        }

        if (!shoucan.equals("0.0")) {
            ic_shoucan.setVisibility(View.INVISIBLE);
            ic_shoucan1.setVisibility(View.VISIBLE);
        } else {
            ic_shoucan.setVisibility(View.VISIBLE);
            ic_shoucan1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDeletMineSuccess(Object resultData) {
        //发送后请求状态刷新， 如果用户推出登录 需要显示未点赞状态
        sendQuerState();

        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setIslogin(true);
        // A sticky LoginEvent with islogin true stays available to EventBus subscribers that
        // register later.
        EventBus.getDefault().postSticky(loginEvent);
    }


    /**
     * userId may be null for a guest. The popup still opens, but the share is not recorded.
     */
    private void initSharePopupWindown(String userId) {
        if (mNewsDetails == null) {
            return;
        }
        SharePopupWindow shareft = SharePopupWindow.getInstance(this);

        shareft.show(ic_fenxian);
        String title = mNewsDetails.get("title").toString();
        String url = mNewsDetails.get("url").toString();
        url = url.replaceFirst("/html", "/wap");
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().startsWith("http")) {
            url = "https://www.venues.example/" + url;
        }
        // The share text comes from the "description" key, while the page body comes from "txt".
        String description = mNewsDetails.get("description").toString();
        int resId = R.mipmap.ic_launcher;
        // The launcher icon is decoded as the share thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), resId);
        // An effectively final copy of url so the anonymous listener can capture it.
        String finalUrl = url;

        shareft.setOnPopuWindowClickListener(new SharePopupWindow.OnPopuWindowClickListener() {
            @Override
            public void item_friend() {
                // The last argument is 0 here and 1 in item_circle. That is the only difference
                // between the two share targets.
                WxShareUtils.shareWeb(WebViewActivity.this, "YOUR_WECHAT_APP_ID", finalUrl, title, description, thumb, 0);
                // The share is recorded right after the share call, whatever the outcome in
                // WeChat.
                sendShareNetwork(userId);
                shareft.dismiss();
            }

            @Override
            public void item_circle() {
                WxShareUtils.shareWeb(WebViewActivity.this, "YOUR_WECHAT_APP_ID", finalUrl, title, description, thumb, 1);
                sendShareNetwork(userId);
                shareft.dismiss();
            }

            @Override
            public void item_cancel() {
                shareft.dismiss();
            }
        });
    }

    private void sendShareNetwork(String userId) {
        // Guests (null or empty userId) get no record. A logged-in share is committed with type
        // "3" and a data copy of the article.
        if (!StringUtils.isEmptyString(userId)) {
            LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
            linkedTreeMap.put("userId", userId);
            linkedTreeMap.put("type", "3");
            linkedTreeMap.put("data", new Gson().toJson(mNewsDetails));
            linkedTreeMap.put("value", "" + Double.valueOf("" + mNewsDetails.get("id")).intValue());
            String s = new Gson().toJson(linkedTreeMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            presenter.getCommitMine(body);
        }
    }

    /**
     * Sends a request only when a user is logged in and details are loaded. Otherwise the icons
     * keep their current state. The body has no type, so one reply covers every counter.
     */
    private void sendQuerState() {
        UserInfo user = new LoginPresenter().public_GetUserInformation(this);
        if (user != null && mNewsDetails != null) {
            LinkedTreeMap<String, Object> linkedTreeMap = new LinkedTreeMap<>();
            linkedTreeMap.put("userId", user.getIntId() + "");
            linkedTreeMap.put("value", "" + Double.valueOf("" + mNewsDetails.get("id")).intValue());
            String s = new Gson().toJson(linkedTreeMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            presenter.getMineStatus(body);
        }
    }

    /**
     * The arguments are placed into the markup as given, so HTML in description renders as HTML.
     * The page pulls its styles and scripts from the site's wap assets.
     */
    private String getHtmlContent(String title, String createTime, String articleCome, String description, String mediaPath, String typeImg, String url) {
        String content = "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0, shrink-to-fit=no, viewport-fit=cover\"><meta name=\"apple-mobile-web-app-capable\" content=\"yes\"><meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\"><meta name=\"format-detection\" content=\"telephone=no, email=no\"><title>" + title + "</title><link rel=\"stylesheet\" href=\"https://www.venues.example/wap/assets/css/base.css\"><link rel=\"stylesheet\" href=\"https://www.venues.example/wap/assets/css/page.css\"><script src=\"https://www.venues.example/wap/assets/js/responsive.js\"></script></head><body role=\"document\" class=\"bgc\"><article class=\"ui-article\"><header class=\"ui-article__hd\"><h1 class=\"ui-article__hd-title\">" + title + "</h1><div class=\"ui-article__hd-info\">发布时间：" + createTime + "&emsp;来源：" + articleCome + "</div></header><div class=\"ui-article__bd\"><section class=\"ui-article__section\">";
        if (!TextUtils.isEmpty(mediaPath)) {
            // The video block appears only when there is a media path. preload="none" delays
            // loading the file until the video is played.
            content += "<div style=\"width: 80%;height: auto; margin: 0 auto\"><video preload=\"none\" width=\"100%\" height=\"100%\" controls=\"controls\" poster=\"" + typeImg + "\"><source src=\"" + mediaPath + "\" type=\"video/mp4\"></video></div>";
        }
        // The script tags come after the article body, so the content is already in the page when
        // they run.
        return content + "<div>" + description + "</div></section></div></article><script src=\"https://www.venues.example/wap/assets/js/libs/jquery.min.js\"></script><script src=\"https://www.venues.example/wap/assets/js/libs/vendor.min.js\"></script><script src=\"https://www.venues.example/wap/assets/js/libs/xgplayer.js\"></script><script src=\"https://www.venues.example/wap/assets/js/libs/xgplayer_mp4.js\"></script><script src=\"https://www.venues.example/wap/assets/js/common.js\"></script></body></html>";
    }

    /**
     * A variant of initSharePopupWindown that records no share and puts the host in front of any
     * non-empty url, absolute or not. It reads mNewsDetails directly, so the details must already
     * be loaded.
     */
    private void SharePopupWindown() {

        SharePopupWindow shareft = SharePopupWindow.getInstance(this);

        shareft.show(ic_fenxian);

        String title = mNewsDetails.get("title").toString();
        String url = mNewsDetails.get("url").toString();
        url = url.replaceFirst("/html", "/wap");
        // Unlike initSharePopupWindown, this does not check whether the url already starts with
        // http.
        if (!TextUtils.isEmpty(url)) {
            url = "https://www.venues.example/" + url;
        }
        //分享简介
        String description = mNewsDetails.get("description").toString();
        //分享图片
        int resId = R.mipmap.ic_launcher;
        // The same launcher-icon thumbnail as in initSharePopupWindown.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), resId);
        String finalUrl = url;

        shareft.setOnPopuWindowClickListener(new SharePopupWindow.OnPopuWindowClickListener() {
            @Override
            public void item_friend() {
                // Same targets as above, 0 and 1, but without calling sendShareNetwork.
                WxShareUtils.shareWeb(WebViewActivity.this, "YOUR_WECHAT_APP_ID", finalUrl, title, description, thumb, 0);
                shareft.dismiss();
            }

            @Override
            public void item_circle() {
                WxShareUtils.shareWeb(WebViewActivity.this, "YOUR_WECHAT_APP_ID", finalUrl, title, description, thumb, 1);
                shareft.dismiss();
            }

            @Override
            public void item_cancel() {
                shareft.dismiss();
            }
        });
    }
}
