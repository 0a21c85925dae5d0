package com.dorridex.user.auth;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorridex.mobile.module.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * L6: the page's UnifiedUserModule opens UserAuthActivity on a subsystem's page; the user follows
 * its unified-login link and the screen gets an authorization code with the stored token. The host's
 * WebView loads nothing, so the test does what the browser engine would: it fetches each address
 * from the stand-in and tells the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserAuthActivityTest {

    @Test
    public void theUnifiedLoginAuthorizesTheSubsystemPage() throws Exception {
        AccountServer.reset();
        AccountServer.logIn(RuntimeEnvironment.getApplication(), "13800000001", "Passw0rd01");
        Page page = Page.open();
        String address = "https://account.portal.example/index.html";
        page.call(UnifiedUserModule.class, "publicmethod_async_userAuthorization", "{\"address\":\"" + address + "\"}");
        assertTrue(page.host.top() instanceof UserAuthActivity);
        WebView web = page.host.top().findViewById(R.id.webview);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());

        Matcher link = Pattern.compile("id=\"login\" href=\"([^\"]+)\"").matcher(AccountServer.get(address, null));
        assertTrue(link.find());
        WebViewClient pageClient = shadowOf(web).getWebViewClient();
        navigate(web, link.group(1).replace("&amp;", "&"), null, true);
        AccountServer.await(page.host, () -> shadowOf(web).getWebViewClient() != pageClient);

        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        String[] back = navigate(web, shadowOf(web).getLastLoadedUrl(), headers.get("Authorization"), false);
        page.host.settle();
        assertEquals("授权成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(back[0].startsWith(address + "?code="));
        assertTrue(back[1].contains("已通过统一身份认证：测试用户"));
    }

    /** Loads the address as the WebView would (a link followed or loadUrl), following redirects; the final address and page. */
    private static String[] navigate(WebView web, String url, String authorization, boolean followedLink) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (followedLink) {
            client.shouldOverrideUrlLoading(web, request(url, false));
        }
        String[] answer;
        while ((answer = AccountServer.fetch("GET", url, authorization))[0].startsWith("3")) {
            url = answer[1];
            client.shouldOverrideUrlLoading(web, request(url, true));
        }
        client.onPageFinished(web, url);
        return new String[]{url, answer[1]};
    }

    private static WebResourceRequest request(String url, boolean redirect) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return !redirect; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
