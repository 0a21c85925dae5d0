/*
 * Drives the app's page under Robolectric, with a paused main looper and the script-recording
 * WebView shadow, and calls the login and scan modules the way the page's script does.
 * Asynchronous calls go through Page.call, which hands the message to the bridge and then settles
 * the host. Synchronous calls go through the chrome client's onJsPrompt, and the answer is read
 * back from the prompt result. An asynchronous answer is found among the scripts the shadow
 * recorded, so Page.open must clear that shared list first.
 */
package com.dorridex.mobile.module;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.JsPromptResult;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.mobile.module.login.LoginModifyPasswordActivity;
import com.dorridex.mobile.module.login.LoginModule;
import com.dorridex.mobile.module.scan.ScanModule;
import com.dorridex.user.auth.AccountServer;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixlevik.myapplication.MineTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubs.camera.CameraFrameSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's login and scan modules (modular.json) called through AndroidJsBridge.handleMessage. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ScriptRecordingWebView.class)
public class ModulesTest {

    @Test
    public void theLoginModuleOpensTheAccountScreens() throws Exception {
        Page page = Page.open();
        page.call(LoginModule.class, "publicmethod_async_openVerificationViewController", "{}");
        // Page.call has already settled the host, so the screen the module started is the top one
        // here.
        assertTrue(page.host.top() instanceof LoginActivity);
        // Leaves the verification screen so that the next check sees the screen opened by the
        // second call as the top.
        page.host.back();
        page.call(LoginModule.class, "publicmethod_async_openChangePasswordViewController", "{}");
        assertTrue(page.host.top() instanceof LoginModifyPasswordActivity);
    }

    @Test
    public void thePagesLogoutLastsWhileTheModulesTokenRefreshIsOnItsWay() {
        Context app = MineTesting.fresh();
        MineTesting.loggedIn(app);
        Page page = Page.open();
        // "1" confirms that the stored login is seen before logging out.
        assertEquals("1", prompt(page, "publicmethod_sync_isLogin"));
        prompt(page, "publicmethod_sync_loginOut");
        // Lets one second of host time pass, so that work the module has started can run before
        // the state is checked again.
        page.host.pass(1);
        assertEquals("0", prompt(page, "publicmethod_sync_isLogin"));
        // The user information stored through LoginPresenter must be gone as well, not only the
        // flag that isLogin reports.
        assertNull(new LoginPresenter().public_GetUserInformation(app));
    }

    /** The page's synchronous module call (window.prompt('modular.run', ...)): its answer. */
    private static String prompt(Page page, String method) {
        // The receiver does nothing; the answer is read later from the result's string.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The message "modular.run" picks the synchronous module path, and the default value is
        // the JSON naming the module and method, with no params or callBackId.
        shadowOf(page.web).getWebChromeClient().onJsPrompt(page.web, "", "modular.run", "{\"modularName\":\"LoginModule\",\"callMethodName\":\"" + method + "\"}", result);
        return result.getStringResult();
    }

    @Test
    public void theScanModuleAnswersThePageWithTheScannedText() throws Exception {
        // Granted up front so the scan module does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CameraFrameSource.setFrame(cameraSees("https://www.sports-games.example/ticket/42"));
        Page page = Page.open();
        page.call(ScanModule.class, "publicmethod_async_scan", "{}");
        // the page's api.modularReturn(ret, err, isDelete, callBackId), JSON with its slashes escaped
        String answer = "api.modularReturn({\"value\":\"https:\\/\\/www.sports-games.example\\/ticket\\/42\"},{},'0','cb1');";
        // Polls the recorded scripts for up to 300 steps of 0.1 s. The expected text has "\/"
        // because org.json escapes slashes, and it ends with 'cb1', the callBackId that Page.call
        // always sends.
        AccountServer.await(page.host, () -> ScriptRecordingWebView.SCRIPTS.contains(answer));
    }

    /** A camera picture: a QR code in the middle of a white 400 x 400 frame. */
    private static Bitmap cameraSees(String text) throws Exception {
        // A 200 x 200 module matrix, to be drawn at offset 100 in a 400 x 400 frame.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Copies each module into the frame shifted by 100 on both axes, so the code
                // covers pixels 100 to 299 and leaves a 100-pixel white border all round.
                frame.setPixel(100 + x, 100 + y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }
}
