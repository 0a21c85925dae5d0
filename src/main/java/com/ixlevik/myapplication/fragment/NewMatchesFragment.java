/*
 * Shows a web page in an AgentWeb view placed inside ly_default_webview. The default address comes
 * from the "url" argument. outherGoToThisFrament can supply a one-off address that replaces the
 * current web view once; later rebuilds fall back to the default. The home icon asks for
 * confirmation, then reloads the default address in the existing view. Pause, resume and destroy
 * events are forwarded to AgentWeb. No presenter is created.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorridex.pkg.core.OFCoolIndicator;
import com.dorridex.pkg.core.OFWebViewChrome;
import com.dorridex.pkg.core.OFWebViewClient;
import com.dorridex.pkg.mvp.persenter.BasePresenter;
import com.just.agentweb.AgentWeb;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.ixlevik.myapplication.R;

public class NewMatchesFragment extends BaseMvpFragment {
    private AgentWeb mAgentWeb;
    private ImageView iv_right_home;
    /**
     * The default page, read from the arguments. The home button's reload also targets this
     * address.
     */
    private String url;
    private LinearLayout ly_default_webview;
    /**
     * A one-shot address. initWebView loads it once and then sets it back to null, so the next
     * rebuild shows url again.
     */
    private String oneLoadUrl;

    /**
     * The address goes into the arguments Bundle, which the framework restores when it recreates
     * the fragment, so onCreate can read it back.
     */
    public static NewMatchesFragment newInstance(String url) {
        NewMatchesFragment newMatchesFragment = new NewMatchesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        newMatchesFragment.setArguments(bundle);
        return newMatchesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, url stays null and the default branch of initWebView loads a null
        // address.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }

    }

    //跳转到NewMatches赛事界面
    public void outherGoToThisFrament(String loadUrl){
        oneLoadUrl = loadUrl;
        if (mAgentWeb != null){
            initWebView();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_new_matches_webview;
    }

    @Override
    protected void initView(View inflate) {
        iv_right_home = inflate.findViewById(R.id.iv_right_home);
        iv_right_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reloads the default address in the existing AgentWeb without
                // rebuilding it. Cancelling does nothing.
                MessageDialog.show((AppCompatActivity) getActivity(), "提示", "是否需要重新载入此系统？", "载入", "取消")
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                return false;
                            }
                        })
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                mAgentWeb.getUrlLoader().loadUrl(url);
                                return false;
                            }
                        });

            }

        });
        ly_default_webview = inflate.findViewById(R.id.ly_default_webview);
        // The web view is built as soon as the layout is inflated, not in onLazyLoad, which is
        // empty.
        initWebView();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onFragmentResume() {

    }

    private void initWebView() {
        // The old instance is destroyed and its views removed first, so the new web view is the
        // only child of the parent layout.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            ly_default_webview.removeAllViews();
        }
        // A pending one-off address takes priority. For example, outherGoToThisFrament("a") then
        // loads "a", and the next rebuild loads url.
        if (oneLoadUrl != null) {
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(ly_default_webview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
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
            // Clearing the one-off address here makes it apply to one build only.
            oneLoadUrl = null;
        } else {
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(ly_default_webview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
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
        // The web view is destroyed together with the fragment's view, before super tears down the
        // view itself.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
