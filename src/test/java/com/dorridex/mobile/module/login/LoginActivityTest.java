/*
 * Drives LoginActivity through AppHost under Robolectric's paused looper, covering account login
 * with a captcha, the server's refusal messages, and SMS-code login with its resend countdown.
 * Each test opens the screen, types into views named by their id names, taps, and then lets
 * AccountServer.await run the main looper and background requests until a condition holds. The
 * captcha and SMS codes the app would show are read back from the server's control endpoints, so
 * the tests type exactly what was issued. Outcomes are checked in the session the app stored, read
 * through LoginPresenter and SharedPreferences.
 */
package com.dorridex.mobile.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorridex.pkg.utils.AESUtils3;
import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.AccountServer;
import com.dorridex.user.auth.mvp.model.UserInfo;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/** Account login and SMS login, as a screen that needs a login opens LoginActivity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshServer() {
        // Runs before every test so that tokens, codes and changed users from one test cannot make
        // the next one pass or fail depending on order.
        AccountServer.reset();
    }

    /**
     * Every test enters through this same intent, with the integer extra id set to 2.
     */
    private AppHost openLogin() {
        return AppHost.open(new Intent(app, LoginActivity.class).putExtra("id", 2));
    }

    /** Taps the captcha picture and reads what the stand-in drew on it. */
    private String drawCaptcha(AppHost host) {
        // Kept so the wait can tell a newly drawn captcha from the one already on record; if the
        // server drew the same text again, the wait would run until its 30 s limit and fail.
        String before = AccountServer.captcha();
        host.tap("login_verify_code_iv");
        // drawn, and the screen has it (its wait dialog gone)
        AccountServer.await(host, () -> AccountServer.captcha() != null && !AccountServer.captcha().equals(before)
                && host.windows().size() == 1);
        return AccountServer.captcha();
    }

    @Test
    public void accountLoginStoresTheUserEncryptedAndReturns() {
        AppHost host = openLogin();
        // Held so that the finish and its result code are checked on this instance, whatever
        // host.top() returns later.
        Activity login = host.top();
        String captcha = drawCaptcha(host);
        host.type("login_account_et", "13800000001").type("login_password_et", "Passw0rd01")
                .type("login_verify_code_et", captcha).tap("login_btn");
        // Login completes asynchronously, so waiting on isFinishing covers the request, the
        // preference writes and the finish without a fixed delay.
        AccountServer.await(host, login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String stored = app.getSharedPreferences("user_information", Context.MODE_PRIVATE).getString("user_information", "");
        // The user record must exist and must not contain the text access_token, which would show
        // up in a plain-text record.
        assertFalse(stored.isEmpty() || stored.contains("access_token"));
        // LoginPresenter decodes the stored record, so getting id 10001 back shows that writing
        // and reading agree.
        UserInfo user = new LoginPresenter().public_GetUserInformation(app);
        assertEquals(10001, user.getIntId());
        assertEquals("测试用户", user.getTngUserName());
        // Argument 1 selects the access token; AccessTokenUtilsTest compares this same call with a
        // refreshed access token.
        assertNotNull(new LoginPresenter().public_GetAccessTokenOrRefreshToken(app, 1));
        assertNotNull(AESUtils3.decrypt(SharedPreferenceUtil.getInstance().get(app, "access_token", "").toString(), "YOUR_AES_KEY_16B"));
        // the login broadcast: MyBroadcastReceiver names the device for push by the user's id
        AccountServer.await(host, () -> "10001".equals(JPushInterface.keptAlias(app)));
        // The default of false means that a missing key also fails this check.
        assertEquals(true, SharedPreferenceUtil.getInstance().get(app, "isAginLoginTrue", false));
    }

    @Test
    public void aWrongCaptchaOrPasswordIsRefusedWithTheServersMessage() {
        AppHost host = openLogin();
        String captcha = drawCaptcha(host);
        host.type("login_account_et", "13800000001").type("login_password_et", "Passw0rd01")
                .type("login_verify_code_et", captcha.equals("AAAA") ? "BBBB" : "AAAA").tap("login_btn");
        AccountServer.await(host, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A new captcha is drawn so that only the password is wrong; the account field keeps its
        // earlier text and is not retyped.
        captcha = drawCaptcha(host);
        host.type("login_password_et", "wrong-password").type("login_verify_code_et", captcha).tap("login_btn");
        AccountServer.await(host, () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the screen is still on top and no user record was stored.
        assertTrue(host.top() instanceof LoginActivity);
        assertNull(new LoginPresenter().public_GetUserInformation(app));
    }

    @Test
    public void smsLoginCountsDownAndLogsIn() {
        AppHost host = openLogin();
        Activity login = host.top();
        // Switches to the SMS form, fills in the phone and asks for a code; the wait needs the
        // code issued and the wait dialog gone, with one window left.
        host.tap("login_new_code_tv").type("login_account_et", "13800000002").tap("login_phone_code_tv");
        AccountServer.await(host, () -> AccountServer.sms("13800000002") != null && host.windows().size() == 1);
        TextView resend = login.findViewById(R.id.login_phone_code_tv);
        // During the countdown the label ends in 秒 and the view ignores taps.
        assertTrue(resend.getText().toString().endsWith("秒"));
        assertFalse(resend.isClickable());

        // In paused mode, looper time moves only when the test advances it; 61 seconds carry the
        // countdown to its end, so the label resets and taps work again.
        shadowMainLooper().idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", resend.getText().toString());
        assertTrue(resend.isClickable());

        host.type("login_phone_code_et", AccountServer.sms("13800000002")).tap("login_phone_btn");
        AccountServer.await(host, login::isFinishing);
        // An SMS login stores the phone number as the username.
        assertEquals("13800000002", new LoginPresenter().public_GetUserInformation(app).getUsername());
    }
}
