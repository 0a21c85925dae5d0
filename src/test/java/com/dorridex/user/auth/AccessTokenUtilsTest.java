/*
 * Tests AccessTokenUtils.checkAccessToken and logout against sessions that AccountServer.logIn
 * stores the same way the app does. check() runs the check and waits until its callback has
 * replaced the Integer.MIN_VALUE marker in code, keeping the returned code and token in fields.
 * The codes seen are 0 after a refresh, -2 without any session, and 1 when both tokens have
 * expired.
 */
package com.dorridex.user.auth;

import android.content.Context;

import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.dorridex.user.auth.utils.AccessTokenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The token check the account screens start with, and logout. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccessTokenUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Integer.MIN_VALUE means no answer yet; a test that calls check() twice must reset it in
     * between, as the second test does.
     */
    private int code = Integer.MIN_VALUE;
    private String token;

    @Before
    public void freshServer() {
        AccountServer.reset();
    }

    private void check() {
        new AccessTokenUtils(app).checkAccessToken((c, msg, accessToken) -> {
            code = c;
            token = accessToken;
        });
        AccountServer.await(() -> code != Integer.MIN_VALUE);
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndStored() {
        String old = AccountServer.logIn(app, "13800000001", "Passw0rd01");
        // false expires only the access tokens, so the refresh token can still get a new one.
        AccountServer.expireTokens(false);
        check();
        assertEquals(0, code);
        assertNotEquals(old, token);
        // The refreshed token is also the one stored.
        assertEquals(token, new LoginPresenter().public_GetAccessTokenOrRefreshToken(app, 1));
    }

    @Test
    public void withoutASessionOrWithExpiredTokensTheUserMustLogIn() {
        check();
        assertEquals(-2, code);

        code = Integer.MIN_VALUE;
        AccountServer.logIn(app, "13800000001", "Passw0rd01");
        // true also expires the refresh token, so no new token can be obtained and the answer
        // carries none.
        AccountServer.expireTokens(true);
        check();
        assertEquals(1, code);
        assertNull(token);
    }

    @Test
    public void logoutForgetsTheSessionAndThePushAlias() {
        AccountServer.logIn(app, "13800000001", "Passw0rd01");
        // The alias is set first so that the wait below shows logout removing it.
        JPushInterface.setAlias(app, 1, "10001");
        new LoginPresenter().public_ClearSaveInformation(app);
        AccountServer.await(() -> JPushInterface.keptAlias(app) == null);
        assertNull(new LoginPresenter().public_GetAccessTokenOrRefreshToken(app, 1));
        // Logout removes the access_token key entirely rather than emptying it.
        assertFalse(SharedPreferenceUtil.getInstance().contains(app, "access_token"));
    }
}
