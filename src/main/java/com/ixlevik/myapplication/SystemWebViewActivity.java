/*
 * Hosts a web page in an embedded WebView, loads the URL from the "address" extra, and shows the
 * "title" extra in the toolbar, or the page's own title when no title is given. The web view
 * client watches for navigations to the path /api-uaa/oauth/authorize. For these it stops the
 * load, asks AccessTokenUtils for a token, and reloads the same URL with a Bearer Authorization
 * header, or sends the user to the login screen on codes 1 or -2. After each successful token
 * reload the toolbar gets a help button, and the help screen opens by itself the first time a
 * given address is recorded in shared preferences. Pause, resume and destroy are forwarded to the
 * web wrapper, and the back key steps through the page history before leaving.
 */
package com.ixlevik.myapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.pkg.core.OFCoolIndicator;
import com.dorridex.pkg.core.OFWebViewChrome;
import com.dorridex.pkg.core.OFWebViewClient;
import com.dorridex.pkg.imgepicker.utils.StringUtils;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.pkg.utils.ToastUtils;
import com.dorridex.user.auth.utils.AccessTokenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.ixlevik.myapplication.activity.DefaultWebViewActivity;
import com.ixlevik.myapplication.activity.HelpSubSystemHitActivity;
import com.ixlevik.myapplication.model.Model;
import com.ixlevik.myapplication.views.MyToolBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SystemWebViewActivity extends AppCompatActivity {
  private LinearLayout ly_system_webview;
  private AgentWeb mAgentWeb;
  private ErrorLayoutEntity mErrorLayoutEntity;
  private MyToolBar toolbar;
  /**
   * Set by getUrl from the "address" extra. The refresh dialog reloads it, and autoShowHelp uses
   * it as the preference key when no model was passed.
   */
  private String address;
  /**
   * Read from the "model" extra in getUrl. Its help field picks which help screen goNetStepToHit
   * opens, and its address field keys the first-visit record.
   */
  private Model subSystemModel;
  private String pageTitle;
  /**
   * Defaults to true when the extra is absent, and decides whether initViewEvent adds the refresh
   * button.
   */
  private boolean rightFlag;
  private double lon = 108.95;
  private double lat = 34.27;

  /**
   * A null model or an empty help field falls back to the generic help activity. Otherwise the
   * help link opens in a separate web page with a fixed title.
   */
  private void goNetStepToHit() {
    if (subSystemModel == null || StringUtils.isEmptyString(subSystemModel.help)) {
      startActivity(new Intent(this, HelpSubSystemHitActivity.class));
    } else {
      Intent intent = new Intent(this, DefaultWebViewActivity.class);
      // With CLEAR_TOP, an existing help web activity in the task is brought forward and the
      // activities above it are closed, instead of another copy being stacked.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("title", "帮助手册");
      intent.putExtra("address", subSystemModel.help);
      startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_system_webview);
    ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    // Views are bound first because the title line below and initWebView both need toolbar and the
    // parent layout.
    initView();
    // If reading the extras throws, the exception is swallowed. pageTitle then stays null and
    // rightFlag keeps its field default of false, so no refresh button is shown.
    try {
      pageTitle = getIntent().getStringExtra("title");
      rightFlag = getIntent().getBooleanExtra("rightFlag", true);
    } catch (Exception e) {
    }
    toolbar.setTitle(pageTitle == null ? "" : pageTitle);
    // initWebView calls getUrl, which is where address and subSystemModel get filled in, so
    // nothing before this line can rely on them.
    initWebView();
    initViewEvent();
  }

  private void initView() {
    ly_system_webview = (LinearLayout) findViewById(R.id.ly_system_webview);
    toolbar = (MyToolBar) findViewById(R.id.toolbar);
  }

  private void initWebView() {
    ErrorLayoutEntity mErrorLayoutEntity = getErrorLayoutEntity();
    // The client passed in is the baseOFWebViewClient field, which an instance initializer creates
    // before onCreate runs, so it is ready here. The -1 values in the layout params mean
    // MATCH_PARENT in both dimensions. go(getUrl()) starts loading the address extra, which may be
    // null.
    mAgentWeb =
        AgentWeb.with(this)
            .setAgentWebParent(
                ly_system_webview, new LinearLayout.LayoutParams(-1, -1)) // 父容器
            .setCustomIndicator(new OFCoolIndicator(this)) // 进度条
            .setWebChromeClient(
                new OFWebViewChrome(
                    this,
                    getBaseContext(),
                    new OFWebViewChrome.WebViewTitleLinsteren() {
                      @Override
                      public void titleChange(String viewTitle) {
                        // 界面未设置标题时使用网页标题
                        if (TextUtils.isEmpty(pageTitle) && null != toolbar) {
                          toolbar.setTitle(viewTitle);
                        }
                      }
                    }))
            .setWebViewClient(baseOFWebViewClient)
            .setMainFrameErrorView(
                mErrorLayoutEntity.layoutRes,
                mErrorLayoutEntity.reloadId) // 错误页布局,id为点击刷新的view的id
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(getUrl());
    // Downloads are not handled in the page: each download URL is passed to an external app
    // through a browsable VIEW intent, and the size, type and agent arguments go unused.
    mAgentWeb
        .getWebCreator()
        .getWebView()
        .setDownloadListener(
            new DownloadListener() {
              @Override
              public void onDownloadStart(
                  String url,
                  String userAgent,
                  String contentDisposition,
                  String mimetype,
                  long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse(url));
                startActivity(intent);
              }
            });
    // 允许媒体无需用户手势即可播放
    mAgentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);
  }

  private void initViewEvent() {
    // Repeats the title set in onCreate. When pageTitle is null, the page title callback can still
    // fill the toolbar later.
    toolbar.setTitle(pageTitle);
    toolbar.setLeftIcon(R.drawable.ic_white_home_page);
    toolbar.setLeftButtonOnClickLinster(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // mAgentWeb is set in initWebView before this listener is created, so the home button
            // simply closes the screen.
            if (mAgentWeb != null) {
              finish();
            }
          }
        });
    // The refresh button and its confirmation dialog exist only when the caller did not pass
    // rightFlag as false.
    if (rightFlag) {
      toolbar.setRightIcon(R.drawable.ic_white_refresh_icon);
      toolbar.setRightButtonOnClickLinster(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              MessageDialog.show(SystemWebViewActivity.this, "提示", "是否需要重新载入此系统？", "载入", "取消")
                  .setOnCancelButtonClickListener(
                      new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View view) {
                          return false;
                        }
                      })
                  .setOnOkButtonClickListener(
                      new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View view) {
                          // Reloads the original address from the intent rather than the current
                          // page, so any navigation inside the web app is dropped.
                          mAgentWeb.getUrlLoader().loadUrl(address);
                          return false;
                        }
                      });
            }
          });
    }
  }

  /**
   * Reads both extras in one place. A thrown exception is swallowed and leaves address and
   * subSystemModel null, and the returned address goes straight to the web loader.
   */
  private String getUrl() {
    try {
      address = getIntent().getStringExtra("address");
      subSystemModel = (Model) getIntent().getSerializableExtra("model");
    } catch (Exception e) {
    }
    return address;
  }

  protected ErrorLayoutEntity getErrorLayoutEntity() {
    // Created lazily and then reused, so every caller gets the same instance, which keeps the
    // default no-network layout unless its setters are called.
    if (mErrorLayoutEntity == null) {
      mErrorLayoutEntity = new ErrorLayoutEntity();
    }
    return mErrorLayoutEntity;
  }

  /**
   * Both navigation callbacks handle the authorize path the same way: stop the current load, fetch
   * a token asynchronously, then reload the same URL with an Authorization header. The return
   * value still comes from super, so the interception relies on stopLoading and the later reload.
   */
  private OFWebViewClient baseOFWebViewClient =
      new OFWebViewClient(this) {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          try {
            URL address = new URL(url);
            if (!TextUtils.isEmpty(url) && address.getPath().equals("/api-uaa/oauth/authorize")) {
              view.stopLoading();
              new AccessTokenUtils(SystemWebViewActivity.this)
                  .checkAccessToken(
                      new AccessTokenUtils.NetWorkLinsteren() {
                        @Override
                        public void completionHandler(int code, String msg, String response) {
                          // Code 0 means a token was obtained and response holds it; for example,
                          // a token abc gives the header value "Bearer abc". The reload carries
                          // that header, and then the help button is set up.
                          if (code == 0) {
                            Map<String, String> extraHeaders = new HashMap<String, String>();
                            extraHeaders.put("Authorization", "Bearer " + response);
                            view.loadUrl(url, extraHeaders);
                            autoShowHelp();
                          } else if (code == 1 || code == -2) {
                            finish();
                            Intent intent =
                                new Intent(SystemWebViewActivity.this, LoginActivity.class);
                            intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                          } else {
                            ToastUtils.showShort("网络错误");
                          }
                        }
                      });
            }
          } catch (MalformedURLException e) {
            e.printStackTrace();
          }
          return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
          String path = request.getUrl().getPath();
          if (!TextUtils.isEmpty(path) && path.equals("/api-uaa/oauth/authorize")) {
            view.stopLoading();
            new AccessTokenUtils(SystemWebViewActivity.this)
                .checkAccessToken(
                    new AccessTokenUtils.NetWorkLinsteren() {
                      @Override
                      public void completionHandler(int code, String msg, String response) {
                        if (code == 0) {
                          Map<String, String> extraHeaders = new HashMap<String, String>();
                          extraHeaders.put("Authorization", "Bearer " + response);
                          // Reloads the full request URL, including its query, with the bearer
                          // header.
                          view.loadUrl(request.getUrl().toString(), extraHeaders);
                          autoShowHelp();
                        } else if (code == 1 || code == -2) {
                          finish();
                          Intent intent = new Intent(SystemWebViewActivity.this, LoginActivity.class);
                          intent.setFlags(
                              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                          startActivity(intent);
                        } else {
                          ToastUtils.showShort("网络错误");
                        }
                      }
                    });
          }
          return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void autoShowHelp() {
          toolbar.setRightSeconIcon(R.drawable.ic_white_wenhao);
          toolbar.setRightSeconButtonOnclicLinster(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  goNetStepToHit();
                }
              });
          // the first visit per subsystem address; entries that pass no model go by the page address
          String visited = subSystemModel != null ? subSystemModel.address : address;
          // The key is written right after this check, so the help screen opens by itself at most
          // once per key while the preference stays stored.
          if (SharedPreferenceUtil.getInstance().contains(SystemWebViewActivity.this, visited)) {
            return;
          }
          SharedPreferenceUtil.getInstance().put(SystemWebViewActivity.this, visited, true);
          Intent intent = new Intent(SystemWebViewActivity.this, HelpSubSystemHitActivity.class);
          startActivity(intent);
        }
      };

  /** ErrorLayout */
  protected static class ErrorLayoutEntity {
    /**
     * Id of the view in the error layout that triggers a reload. It stays 0 unless setReloadId is
     * called.
     */
    private int reloadId;
    /**
     * Layout shown when the main frame fails to load. The no-network layout is the default.
     */
    private int layoutRes = R.layout.of_engine_agentweb_no_network;

    public void setLayoutRes(int layoutRes) {
      this.layoutRes = layoutRes;
    }

    public void setReloadId(int reloadId) {
      this.reloadId = reloadId;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // back() already navigates one step back when it returns true
      if ((mAgentWeb != null) && mAgentWeb.back()) {
        return true;
      }
      // Reached when there is no web wrapper or no web history left, so the back key gets the
      // activity's default handling.
      return super.onKeyDown(keyCode, event);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    // The web view is paused before the activity itself. In onResume it is resumed before
    // super.onResume.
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
    // Tears down the web view in order: lifecycle destroy, then removing child views, then
    // destroying the WebView, all before super.onDestroy.
    if (mAgentWeb != null) {
      mAgentWeb.getWebLifeCycle().onDestroy();
      mAgentWeb.getWebCreator().getWebView().removeAllViews();
      mAgentWeb.getWebCreator().getWebView().destroy();
    }
    super.onDestroy();
  }
}
