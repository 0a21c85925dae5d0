/*
 * Runs the mine tab end to end in a Robolectric host with a paused looper: the app starts on
 * OriginCustomActivity, the user logs in by phone with the captcha and SMS code that AccountServer
 * issues, each row of the signed-in page is opened and closed, and then the user logs out. The
 * steps share one host and one session, so they must run in this order.
 */
package com.ixlevik.myapplication.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorridex.user.auth.AccountServer;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.ixlevik.myapplication.HomeTesting;
import com.ixlevik.myapplication.MessageActivity;
import com.ixlevik.myapplication.MineTesting;
import com.ixlevik.myapplication.MyCollectActivity;
import com.ixlevik.myapplication.MyGuestbookActivity;
import com.ixlevik.myapplication.MyLikeActivity;
import com.ixlevik.myapplication.MyPariseAthleteActivity;
import com.ixlevik.myapplication.MyPraiseActivity;
import com.ixlevik.myapplication.MyShareActivity;
import com.ixlevik.myapplication.SettingActivity;
import com.ixlevik.myapplication.activity.HelpListActivity;
import com.ixlevik.myapplication.activity.OriginCustomActivity;
import com.ixlevik.myapplication.eventbus.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mine tab logs in by phone in place, shows the user, opens each row's screen and logs out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineFragmentTest {

    /**
     * Each call must leave OriginCustomActivity on top again so that the next call starts from the
     * same screen; the row text doubles as the failure message, so it names the row that failed.
     */
    private static void opens(AppHost host, String row, Class<? extends Activity> screen) {
        HomeTesting.reveal(host, row).tap(row);
        assertTrue(row, screen.isInstance(host.top()));
        host.back();
        assertTrue(host.top() instanceof OriginCustomActivity);
    }

    @Test
    public void phoneLoginRowsAndLogout() {
        Context app = MineTesting.fresh();
        AppHost host = AppHost.open(new Intent(app, OriginCustomActivity.class));
        // The "版本更新" prompt has to appear before "取消" can be tapped on it, and it is dismissed
        // before the "我的" tab is tapped.
        AccountServer.await(host, () -> MineTesting.shows(host, "版本更新"));
        host.tap("取消").tap("我的");
        assertTrue(MineTesting.shows(host, "手机号登录"));
        // Typing the phone number waits until the server has issued a captcha.
        AccountServer.await(host, () -> AccountServer.captcha() != null);

        host.type("login_account_et", MineTesting.PHONE).tap("login_phone_code_tv");
        // This waits for two things: an SMS code for PHONE, and only one window left, so nothing
        // opened by the code request still covers the form.
        AccountServer.await(host, () -> AccountServer.sms(MineTesting.PHONE) != null && host.windows().size() == 1);
        host.type("login_phone_code_et", AccountServer.sms(MineTesting.PHONE)).tap("login_phone_btn");
        // The greeting shows the phone number masked, with its middle digits as stars.
        MineTesting.awaitText(host, "138****0001 ,欢迎您");
        // The stored user must carry USER_ID, which shows the login was saved and not only shown
        // on screen.
        assertEquals(MineTesting.USER_ID, new LoginPresenter().public_GetUserInformation(app).getIntId());

        opens(host, "我喜欢的赛事", MyLikeActivity.class);
        opens(host, "我的收藏", MyCollectActivity.class);
        opens(host, "我的点赞", MyPraiseActivity.class);
        opens(host, "我的分享", MyShareActivity.class);
        opens(host, "我的留言", MyGuestbookActivity.class);
        opens(host, "我加油的运动员", MyPariseAthleteActivity.class);
        opens(host, "帮助中心", HelpListActivity.class);
        // The settings and message icons are reached through the greeting header; back() returns
        // the host, so the reveal can chain on it.
        HomeTesting.reveal(host, "138****0001 ,欢迎您").tap("iv_shezhi");
        assertTrue(host.top() instanceof SettingActivity);
        HomeTesting.reveal(host.back(), "138****0001 ,欢迎您").tap("iv_xiaoxi");
        assertTrue(host.top() instanceof MessageActivity);
        host.back();

        // After logout, four checks must pass: the login form is back, the greeting is gone, no
        // user is stored, and the sticky LoginEvent reports logged out.
        HomeTesting.reveal(host, "退出登录").tap("btn_quit_login");
        assertTrue(MineTesting.shows(host, "手机号登录"));
        assertFalse(MineTesting.shows(host, "欢迎您"));
        assertNull(new LoginPresenter().public_GetUserInformation(app));
        assertFalse("logged out", EventBus.getDefault().getStickyEvent(LoginEvent.class).isIslogin());
    }
}
