/*
 * Opens EntranceActivity and exercises its bridge object named android, its WebChromeClient prompt
 * answers, and the script its WebViewClient runs when a page finishes. Each test calls
 * bridge.handleEvent with an event name, a JSON argument string and a callback id, then reads the
 * last script the WebView evaluated. An answered call's script starts with api.modularReturn( and
 * ends with the callback id in quotes. Between calls, host.settle() or AccountServer.await lets
 * queued work and background requests finish. The WebView is found through ArticlesTesting and the
 * bridge through Robolectric's WebView shadow.
 */
package com.dorridex.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorridex.pkg.bridge.AndroidJsBridge;
import com.dorridex.user.auth.AccountServer;
import com.ixlevik.myapplication.ArticlesTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.host.AppHost;

/** The H5 host page, its "android" bridge answering through the page's callbacks, the injected api. */
@RunWith(RobolectricTestRunner.class)
public class EntranceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set again before every test by openThePage, so each test gets its own activity, WebView and
     * bridge.
     */
    private AppHost host;
    private WebView web;
    private AndroidJsBridge bridge;

    @Before
    public void openThePage() {
        host = AppHost.open(new Intent(app, EntranceActivity.class));
        web = ArticlesTesting.webView(host);
        // The object registered under the name android; null here means the page got no bridge.
        bridge = (AndroidJsBridge) shadowOf(web).getJavascriptInterface("android");
    }

    /**
     * Each evaluated script replaces the last one, so checks read it right after the call they
     * test.
     */
    private String js() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void loadsTheWidgetPageFromTheFilesDirWithTheBridge() {
        // The page loads from widget/index.html under the app's files dir, as a file URL with the
        // absolute path.
        assertEquals("file://" + new File(app.getFilesDir(), "widget/index.html").getAbsolutePath(), shadowOf(web).getLastLoadedUrl());
        assertTrue(bridge != null);
    }

    @Test
    public void openWinOpensANewWindowAndBackReturnsToThePage() {
        // openWin starts NewWindowActivity and passes the url on as its address extra.
        bridge.handleEvent("openWin", "{\"url\":\"https://www.sports-games.example/news/1.html\"}", "1");
        host.settle();
        assertEquals(NewWindowActivity.class, host.top().getClass());
        assertEquals("https://www.sports-games.example/news/1.html", host.top().getIntent().getStringExtra("address"));
        host.back();
        assertEquals(EntranceActivity.class, host.top().getClass());
    }

    @Test
    public void bridgeFunctionsAnswerThroughTheirCallbacks() {
        bridge.handleEvent("setPrefs", "{\"key\":\"city\",\"value\":\"西安\"}", "1");
        // setPrefs stores city and getPrefs with callback id 2 returns it, so the script ends in
        // '2'); and contains the value.
        bridge.handleEvent("getPrefs", "{\"key\":\"city\"}", "2");
        host.settle();
        assertTrue(js(), js().startsWith("api.modularReturn(") && js().contains("西安") && js().endsWith("'2');"));

        bridge.handleEvent("toast", "{\"msg\":\"你好\"}", "3");
        // The toast is checked by waiting for its text rather than at once.
        AccountServer.await(host, () -> "你好".equals(ShadowToast.getTextOfLatestToast()));

        bridge.handleEvent("alert", "{\"title\":\"提示\",\"msg\":\"确定吗\",\"buttons\":[\"好\",\"不好\"]}", "4");
        // Tapping the second button, 不好, answers buttonIndex 2, so the indexes count from 1.
        host.settle().tap("不好");
        assertTrue(js(), js().contains("\"buttonIndex\":2") && js().endsWith("'4');"));

        // A GET with data count=3 answers through callback id 5, and its result must report status
        // 200.
        bridge.handleEvent("sendHttp", "{\"url\":\"https://www.sports-games.example/web_api_proxy/api/front/content/list\",\"method\":\"get\",\"data\":{\"count\":\"3\"}}", "5");
        AccountServer.await(host, () -> js().endsWith("'5');"));
        assertTrue(js(), js().contains("\"statusCode\":200"));
        // The same request without a data field must also succeed.
        bridge.handleEvent("sendHttp", "{\"url\":\"https://www.sports-games.example/web_api_proxy/api/front/content/list\",\"method\":\"get\"}", "6");
        AccountServer.await(host, () -> js().endsWith("'6');"));
        assertTrue(js(), js().contains("\"statusCode\":200"));
    }

    @Test
    public void thePagesShakeListenerStopsTheSensorWhenRemoved() {
        SensorManager sensors = (SensorManager) host.top().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so the shake listener has a sensor to register on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        bridge.handleEvent("addEventListener", "{\"name\":\"shake\"}", "7");
        host.settle();
        // Adding the listener registers exactly one listener, and removing it leaves none.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        bridge.handleEvent("removeEventListener", "{\"name\":\"shake\"}", "8");
        host.settle();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void promptsAnswerTheDeviceAndTheModulesMethods() {
        // A JsPromptResult with an empty receiver just keeps the string the client sets on it.
        JsPromptResult systemType = new JsPromptResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "systemType", "", systemType);
        assertEquals("Android", systemType.getStringResult());
        JsPromptResult appId = new JsPromptResult(result -> { });
        // The weblocation-attribute prompt with default appId answers A6090201130101, the appId
        // that FrameworkShellsTest also writes into its config.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "weblocation-attribute", "appId", appId);
        assertEquals("A6090201130101", appId.getStringResult());
        JsPromptResult require = new JsPromptResult(result -> { });
        // modular.require with a module name answers text that lists that module's methods, here
        // including publicmethod_sync_isLogin.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "modular.require", "LoginModule", require);
        assertTrue(require.getStringResult(), require.getStringResult().contains("publicmethod_sync_isLogin"));
    }

    @Test
    public void theClientInjectsTheApiAndCallsApireadyWhenAPageFinishes() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The answer to each evaluated script decides the next step: false makes the client
        // evaluate the api script, which contains handleEvent.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(js().contains("handleEvent"));
        // Answering that script with null makes the client's last script the call apiready();.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals("apiready();", js());
    }
}
