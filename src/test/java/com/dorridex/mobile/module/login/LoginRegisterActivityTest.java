/*
 * Drives LoginRegisterActivity in registration and password-recovery modes, chosen by the title
 * extra, and checks how it validates its form. The smsCode helper walks the two-step code request:
 * tapping the code link opens a captcha dialog, the captcha read from the server's control host is
 * typed and confirmed, and the SMS code sent to that phone is then returned. A successful flow is
 * confirmed by the return to LoginActivity and by the account record the server keeps, fetched
 * with AccountServer.user.
 */
package com.dorridex.mobile.module.login;

import android.content.Context;
import android.content.Intent;

import com.dorridex.user.auth.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register and find password (LoginRegisterActivity, opened from the login screen's links). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginRegisterActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshServer() {
        // Without it, 13700000009 registered by one test would already exist in the next, and the
        // password that findPassword changes for 13800000001 would persist.
        AccountServer.reset();
    }

    /** Asks for an SMS code: the captcha dialog, then the code the phone receives. */
    private String smsCode(AppHost host, String phone) {
        // The number typed here is the one whose code is read back below.
        host.type("login_account_et", phone).tap("login_phone_verify_code_tv");
        // The dialog is up once a captcha exists and the view id et_phone_verify_code appears
        // among the host's texts.
        AccountServer.await(host, () -> AccountServer.captcha() != null && host.texts().toString().contains("#et_phone_verify_code"));
        host.type("et_phone_verify_code", AccountServer.captcha()).tap("of_login_phone_verify_code_bt_confirm");
        // One window left means the captcha dialog has closed after the code was sent.
        AccountServer.await(host, () -> AccountServer.sms(phone) != null && host.windows().size() == 1);
        return AccountServer.sms(phone);
    }

    @Test
    public void registerWithAnSmsCodeThenLogin() {
        // The title extra is the string resource of the register title; the find-password test
        // passes a different title.
        AppHost host = AppHost.open(new Intent(app, LoginRegisterActivity.class).putExtra("title", R.string.of_login_register));
        String code = smsCode(host, "13700000009");
        host.type("login_verify_code_et", code).type("login_password_et", "Passw0rd09")
                .type("login_confirm_password_et", "Passw0rd09").tap("login_register_btn");
        AccountServer.await(host, () -> host.top() instanceof LoginActivity);
        assertEquals(app.getString(R.string.of_login_register_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13700000009", AccountServer.user("13700000009").get("tngUserPhone").getAsString());
    }

    @Test
    public void findPasswordSetsTheNewOne() {
        AppHost host = AppHost.open(new Intent(app, LoginRegisterActivity.class).putExtra("title", R.string.of_login_find_password));
        String code = smsCode(host, "13800000001");
        host.type("login_verify_code_et", code).type("login_password_et", "N3wPassw0rd")
                .type("login_confirm_password_et", "N3wPassw0rd").tap("login_register_btn");
        AccountServer.await(host, () -> host.top() instanceof LoginActivity);
        // The server keeps the password as set, so the new one is compared with it directly.
        assertEquals("N3wPassw0rd", AccountServer.user("13800000001").get("password").getAsString());
    }

    @Test
    public void registerChecksTheFormAndTheSmsCode() {
        AppHost host = AppHost.open(new Intent(app, LoginRegisterActivity.class));
        // Ten digits, one fewer than the numbers used elsewhere, are refused at once with the
        // account-format hint, checked without any wait.
        host.type("login_account_et", "1370000000").tap("login_register_btn");
        assertEquals(app.getString(R.string.of_login_account_error_hint_tip), ShadowToast.getTextOfLatestToast());

        // Every field is filled but the passwords differ (…09 against …08), which gives the
        // mismatch hint instead.
        host.type("login_account_et", "13700000009").type("login_verify_code_et", "000000")
                .type("login_password_et", "Passw0rd09").type("login_confirm_password_et", "Passw0rd08").tap("login_register_btn");
        assertEquals(app.getString(R.string.of_login_password_different_hint_tip), ShadowToast.getTextOfLatestToast());

        smsCode(host, "13700000009");
        // Only the changed fields are retyped; 000000 is not the issued code, so the server
        // refuses it with its own message.
        host.type("login_verify_code_et", "000000").type("login_confirm_password_et", "Passw0rd09").tap("login_register_btn");
        AccountServer.await(host, () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof LoginRegisterActivity);
        // The refused registration left no account for the number.
        assertNull(AccountServer.user("13700000009"));
    }
}
