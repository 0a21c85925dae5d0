// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: a real WebView with the builder the app uses.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * One web page in a WebView: built through {@link #with}, it puts the WebView (or the given
 * {@link IWebLayout}) with an indicator into the given parent and chains the clients.
 */
public final class AgentWeb {

    public enum SecurityType {
        /** Only methods marked @JavascriptInterface reach the page, as the platform does anyway. */
        STRICT_CHECK
    }

    private final Activity activity;
    private final WebCreator webCreator;
    private final IAgentWebSettings settings;
    private final JsAccessEntrace jsAccessEntrace;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final UrlLoader urlLoader;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(AgentBuilder b) {
        activity = b.activity;
        webCreator = new WebCreator(b.activity, b.parent, b.layoutParams, b.webLayout, b.webView,
                b.indicator, b.errorLayoutRes, b.reloadId);
        settings = b.settings != null ? b.settings : AgentWebSettingsImpl.getInstance();
        WebView webView = webCreator.getWebView();
        jsAccessEntrace = new JsAccessEntrace(webView);
        jsInterfaceHolder = new JsInterfaceHolder(webView);
        urlLoader = new UrlLoader(webView);
        webLifeCycle = new WebLifeCycle(webView);

        // The chain: middlewares in the order given, then the given client, then the defaults.
        AgentWebUIControllerImplBase ui = b.uiController != null ? b.uiController : new AgentWebUIControllerImplBase();
        WebViewClient client = new DefaultWebClient(activity, webCreator, ui, b.interceptUnknownUrl);
        if (b.webViewClient != null) {
            b.webViewClient.setNext(client);
            client = b.webViewClient;
        }
        for (int i = b.clientMiddlewares.size() - 1; i >= 0; i--) {
            b.clientMiddlewares.get(i).setNext(client);
            client = b.clientMiddlewares.get(i);
        }
        WebChromeClient chrome = new DefaultChromeClient(webCreator, b.permissionInterceptor);
        if (b.webChromeClient != null) {
            b.webChromeClient.setNext(chrome);
            chrome = b.webChromeClient;
        }
        for (int i = b.chromeMiddlewares.size() - 1; i >= 0; i--) {
            b.chromeMiddlewares.get(i).setNext(chrome);
            chrome = b.chromeMiddlewares.get(i);
        }
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chrome);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    /** Goes one page back in the WebView's history; false when there is no page to go back to. */
    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key steps back in the page history; every other key is left to the caller. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public AgentWeb clearWebCache() {
        webCreator.getWebView().clearCache(true);
        AgentWebConfig.clearDiskCache(activity);
        return this;
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private BaseIndicatorView indicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private IWebLayout webLayout;
        private PermissionInterceptor permissionInterceptor;
        private AgentWebUIControllerImplBase uiController;
        private IAgentWebSettings settings;
        private boolean interceptUnknownUrl;
        private int errorLayoutRes;
        private int reloadId;
        private final java.util.List<MiddlewareWebChromeBase> chromeMiddlewares = new java.util.ArrayList<>();
        private final java.util.List<MiddlewareWebClientBase> clientMiddlewares = new java.util.ArrayList<>();

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder setCustomIndicator(BaseIndicatorView indicator) {
            this.indicator = indicator;
            return this;
        }

        /** A plain progress line; color -1 keeps the default colour, height is in dp. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicator = new WebIndicator(activity, color, heightDp);
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        /** Links of other apps that no app on the device opens are dropped instead of loaded. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        /** Links of other apps are always offered through a question (ASK). */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            if (middleware != null) {
                chromeMiddlewares.add(middleware);
            }
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            if (middleware != null) {
                clientMiddlewares.add(middleware);
            }
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** The layout shown over the page when the main frame fails; a tap on reloadId (or anywhere, if absent) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            this.errorLayoutRes = layoutRes;
            this.reloadId = reloadId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb whose settings are applied by {@link #ready()} and whose page {@link #go} loads. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            agentWeb.settings.toSetting(agentWeb.webCreator.getWebView());
            if (agentWeb.settings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) agentWeb.settings).bindAgentWebSupport(agentWeb);
            }
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.urlLoader.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
