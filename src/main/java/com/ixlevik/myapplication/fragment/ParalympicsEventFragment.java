/*
 * Hosts an AgentWeb browser inside a LinearLayout and loads either the URL passed through
 * newInstance or a one-time URL handed in later through outherGoToThisFrament. initView finds the
 * home button and the container, then calls initWebView, which tears down any previous AgentWeb,
 * builds a new one and navigates. oneLoadUrl is consumed once: it is cleared after loading, so
 * later rebuilds fall back to url. Pause, resume and destroy are forwarded to AgentWeb's web
 * lifecycle, and onDestroyView drops the instance so a later outherGoToThisFrament only stores its
 * URL until the next initView.
 */
package com.ixlevik.myapplication.fragment;

import android.os.Bundle;
import android.view.View;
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

public class ParalympicsEventFragment extends BaseMvpFragment {
    /**
     * Base address read from the "url" argument; the default load and the home-button reload both
     * use it.
     */
    private String url;
    private AgentWeb mAgentWeb;
    private LinearLayout ly_default_webview;
    private ImageView iv_right_home;
    /**
     * Pending address from outherGoToThisFrament; while non-null, the next initWebView loads it
     * instead of url and then clears it.
     */
    private String oneLoadUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made without newInstance, in which case url
        // stays null.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }


    public static ParalympicsEventFragment newInstance(String url) {
        ParalympicsEventFragment fragment = new ParalympicsEventFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When the browser already exists it is rebuilt at once with the new URL; otherwise the URL
     * waits in oneLoadUrl until initView builds the browser.
     */
    public void outherGoToThisFrament(String url) {
        oneLoadUrl = url;
        if (mAgentWeb != null) {
            initWebView();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_paralympics_event;
    }

    @Override
    protected void initView(View view) {
        iv_right_home = view.findViewById(R.id.iv_right_home);
        iv_right_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first; OK reloads url, not oneLoadUrl, so after an outside
                // navigation the home button returns to the base page.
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
                                // Reads mAgentWeb at click time, so it uses whichever instance
                                // initWebView built most recently.
                                mAgentWeb.getUrlLoader().loadUrl(url);
                                return false;
                            }
                        });
            }
        });
        ly_default_webview = view.findViewById(R.id.ly_default_webview);
        initWebView();
    }

    /**
     * The old instance is destroyed and its views removed first, so only one WebView sits in the
     * container; for example, a second outherGoToThisFrament call replaces the first browser
     * rather than stacking a new one.
     */
    private void initWebView() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            ly_default_webview.removeAllViews();
        }
        if (oneLoadUrl != null) {
            // -1 for both sizes is MATCH_PARENT, so the WebView fills the container; the same
            // builder chain is repeated below for the url case.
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
            // Cleared so that a later rebuild, for example after outherGoToThisFrament(null) or a
            // new view, loads url again.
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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onPause() {
        // Assumes initView has already built mAgentWeb; the web lifecycle is paused before the
        // fragment's own onPause.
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
        // Nulled after destroy so outherGoToThisFrament will not rebuild into a view that is going
        // away.
        mAgentWeb.getWebLifeCycle().onDestroy();
        mAgentWeb = null;
        super.onDestroyView();
    }
}
