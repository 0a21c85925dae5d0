/*
 * Covers the launcher's first run and its config fetch. AppHost.launch starts the app, and
 * btn_agree stores the app_privacy flag; the app_config and app_config1 preferences then fill from
 * the server before OriginCustomActivity takes over. resetServer runs before each test because two
 * tests set a failure through AccountServer.control. The two failure tests set app_privacy first
 * so no consent screen comes up, and they differ only in whether app_config already holds a cached
 * copy.
 */
package com.ixlevik.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.AccountServer;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.host.AppHost;

/** The launcher's privacy consent, the two configs from the stand-in server, entrance. */
@RunWith(RobolectricTestRunner.class)
public class MainLauncherActivityTest {
    /**
     * The application context whose preferences the app reads and writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetServer() {
        AccountServer.reset();
    }

    private String pref(String key) {
        // Defaults to an empty string, so isEmpty() means a config that has not been stored yet.
        return (String) SharedPreferenceUtil.getInstance().get(context, key, "");
    }

    @Test
    public void agreeingStoresConsentFetchesBothConfigsAndEntersTheShellOnce() {
        AppHost host = AppHost.launch();
        assertTrue(host.texts().toString().contains("同意"));
        host.tap("btn_agree");
        // Waits for both configs, because consent alone is checked separately on the next line.
        AccountServer.await(host, () -> !pref("app_config").isEmpty() && !pref("app_config1").isEmpty());
        assertEquals(true, SharedPreferenceUtil.getInstance().get(context, "app_privacy", false));
        assertTrue(pref("app_config").contains("app_tab_configs"));
        // Lets the launcher move on to the shell before the top screen is checked.
        host.pass(1.5);
        assertEquals(OriginCustomActivity.class, host.top().getClass());
        // every created screen posts a page view: the shell was created once
        AccountServer.await(host, () -> AccountServer.fetch("GET", "http://stub.local/weblog?dt=" + OriginCustomActivity.class.getName(), null)[1].contains("\"dt\""));
        // A further second gives time for a second page view, so a JSON array of exactly one entry
        // shows the shell was created once.
        host.pass(1);
        assertEquals(1, JsonParser.parseString(AccountServer.fetch("GET", "http://stub.local/weblog?dt=" + OriginCustomActivity.class.getName(), null)[1]).getAsJsonArray().size());
    }

    @Test
    public void thePrivacyLinkOpensThePolicyPage() {
        // Taps the 《隐私声明》 link in the consent text.
        AppHost host = AppHost.launch().tap("《隐私声明》");
        assertEquals(DefaultWebViewActivity.class, host.top().getClass());
        assertEquals("https://app.example/config/android/privacyPolicyAndroid.html", host.top().getIntent().getStringExtra("address"));
    }

    @Test
    public void withoutACacheAFailedConfigOffersARetry() {
        SharedPreferenceUtil.getInstance().put(context, "app_privacy", true);
        // Makes the appConfigs request fail before launch; with no cached config, the launcher
        // must show the retry message.
        AccountServer.control("/fail?path=appConfigs");
        AppHost host = AppHost.launch();
        AccountServer.await(host, () -> host.texts().toString().contains("无法获取数据，请检查网络或切换网络后重试！"));
        // Reset before tapping 确定, so the retry gets through and app_config is stored.
        AccountServer.reset();
        host.tap("确定");
        AccountServer.await(host, () -> !pref("app_config").isEmpty());
    }

    @Test
    public void withACacheAFailedConfigStillEnters() throws Exception {
        SharedPreferenceUtil.getInstance().put(context, "app_privacy", true);
        // The cached copy is read from stubs/server/data/config/appConfigs.json, a path relative
        // to the working directory.
        SharedPreferenceUtil.getInstance().put(context, "app_config",
                new String(Files.readAllBytes(Paths.get("stubs/server/data/config/appConfigs.json")), "UTF-8"));
        AccountServer.control("/fail?path=appConfigs");
        AppHost host = AppHost.launch();
        AccountServer.await(host, () -> host.top() instanceof OriginCustomActivity);
    }
}
