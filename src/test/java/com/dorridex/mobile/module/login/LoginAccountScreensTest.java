package com.dorridex.mobile.module.login;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** Change password and edit user info, for a user who has logged in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginAccountScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // Resetting first clears tokens, codes and users changed by earlier tests before the login
        // stores a new session through LoginPresenter.
        AccountServer.reset();
        AccountServer.logIn(app, "13800000001", "Passw0rd01");
    }

    private AppHost changePassword(String oldPassword, String newPassword) {
        AppHost host = AppHost.open(new Intent(app, LoginModifyPasswordActivity.class));
        // The confirm field gets the same new password, so only the old password decides whether
        // the change succeeds.
        return host.type("login_old_password_et", oldPassword).type("login_new_password_et", newPassword)
                .type("login_confirm_password_et", newPassword).tap("login_modify_password_btn");
    }

    @Test
    public void changePasswordChecksTheTokenThenChanges() {
        AppHost refused = changePassword("wrong-old-one", "N3wPassw0rd");
        // A wrong old password must produce this toast before the correct attempt is made.
        AccountServer.await(refused, () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        AppHost host = changePassword("Passw0rd01", "N3wPassw0rd");
        // The top screen becomes null once the password screen has finished.
        AccountServer.await(host, () -> host.top() == null);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("N3wPassw0rd", AccountServer.user("13800000001").get("password").getAsString());
    }

    @Test
    public void changePasswordWithExpiredTokensOpensLogin() {
        // Refresh tokens run out too, so the expired access token cannot be renewed and the test
        // expects the login screen.
        AccountServer.expireTokens(true);
        AppHost host = changePassword("Passw0rd01", "N3wPassw0rd");
        AccountServer.await(host, () -> host.top() instanceof LoginActivity);
        // Password unchanged on the server, because the change never went through.
        assertEquals("Passw0rd01", AccountServer.user("13800000001").get("password").getAsString());
    }

    @Test
    public void editUserInfoWithThePopUps() {
        AppHost host = AppHost.open(new Intent(app, LoginModifyUserInfoActivity.class));
        TextView sex = host.top().findViewById(R.id.login_user_sex_content_tv);
        // Waits until the sex field is filled, which shows the user's details have loaded before
        // they are checked.
        AccountServer.await(host, () -> sex.getText().length() > 0);
        assertEquals("测试用户", ((EditText) host.top().findViewById(R.id.login_username_et)).getText().toString());
        assertEquals(app.getString(R.string.of_login_sex_man), sex.getText().toString());

        // Picks women and passport in the pop-ups, then changes the mail and saves; the server
        // record is then expected to hold "2", "3" and the new mail.
        host.tap("login_user_sex_content_tv").tap("tv_sex_women").tap("login_credentials_type_content_tv")
                .tap("tv_credentials_type_passport").type("login_mail_box_et", "new@mail.example").tap("of_login_user_info_save_btn");
        AccountServer.await(host, () -> host.top() == null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", AccountServer.user("13800000001").get("tngUserSex").getAsString());
        assertEquals("3", AccountServer.user("13800000001").get("tngIdType").getAsString());
        assertEquals("new@mail.example", AccountServer.user("13800000001").get("tngUserMail").getAsString());
    }

    @Test
    public void editUserInfoWithAnExpiredTokenOpensLogin() {
        // Only the access tokens expire here and the refresh tokens stay valid, yet the test still
        // expects the login screen and the token-expired toast.
        AccountServer.expireTokens(false);
        AppHost host = AppHost.open(new Intent(app, LoginModifyUserInfoActivity.class));
        AccountServer.await(host, () -> host.top() instanceof LoginActivity);
        assertEquals("token已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
