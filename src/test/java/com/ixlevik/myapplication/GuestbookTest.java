package com.ixlevik.myapplication;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorridex.mobile.module.login.LoginActivity;
import com.dorridex.user.auth.AccountServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The guestbook lists, its form checks its fields, needs a login and posts with the drawn captcha. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // windows show (as on the start's host), so Fresco asks for the captcha
public class GuestbookTest {

    /** The text of the captcha picture the form shows, once the picture shows. */
    private static String captcha(AppHost host) {
        AccountServer.await(host, () -> ((SimpleDraweeView) host.top().findViewById(R.id.iv_code)).getHierarchy().hasImage());
        return AccountServer.control("/guestbook/captcha").get("code").getAsString();
    }

    @Test
    public void aPostedMessageShowsInBothLists() {
        Context app = MineTesting.fresh();
        MineTesting.loggedIn(app);
        AppHost host = AppHost.open(new Intent(app, MyGuestbookActivity.class));
        AccountServer.await(host, () -> host.top().findViewById(R.id.rl_error_image).isShown());

        host.tap("btn_goguestbook");
        assertTrue(host.top() instanceof InteractiveActivity);
        MineTesting.awaitText(host, "门票问题");
        assertTrue(MineTesting.shows(host, "购票请通过“全运购票”小程序"));
        assertEquals(4, ((RecyclerView) host.top().findViewById(R.id.message_recyclerview)).getAdapter().getItemCount());

        host.tap("iv_right");
        LeaveMessageActivity form = (LeaveMessageActivity) host.top();
        host.type("edit_title", "观赛建议").type("edit_text", "希望增加场馆间的接驳车").type("edit_name", "老李")
                .type("edit_email", "li@mail.example").type("edit_code", captcha(host));
        HomeTesting.reveal(host, "提交").tap("btn_commit");
        AccountServer.await(host, form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        MineTesting.awaitText(host, "观赛建议");

        host.back();
        assertTrue(host.top() instanceof MyGuestbookActivity);
        MineTesting.awaitText(host, "希望增加场馆间的接驳车");
        host.start(new Intent(app, InteractiveActivity.class));
        MineTesting.awaitText(host, "观赛建议");
        RecyclerView list = host.top().findViewById(R.id.message_recyclerview);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void theFormChecksEachFieldThenAsksForALogin() {
        AppHost host = AppHost.open(new Intent(MineTesting.fresh(), LeaveMessageActivity.class));
        String[][] fields = {{"edit_title", "请输入的您的标题"}, {"edit_text", "请输入您的留言内容"}, {"edit_name", "您的昵称不能为空"},
                {"edit_email", "您的邮箱不能为空"}, {"edit_code", "请输入验证码"}};
        HomeTesting.reveal(host, "提交");
        for (String[] field : fields) {
            host.tap("btn_commit");
            assertEquals(field[1], ShadowToast.getTextOfLatestToast());
            host.type(field[0], "x@y.cn");
        }
        host.tap("btn_commit");
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void aWrongCaptchaIsRefusedAndTheFormStays() {
        Context app = MineTesting.fresh();
        MineTesting.loggedIn(app);
        AppHost host = AppHost.open(new Intent(app, LeaveMessageActivity.class));
        String wrong = captcha(host).equals("0000") ? "1111" : "0000";
        host.type("edit_title", "t").type("edit_text", "c").type("edit_name", "n").type("edit_email", "n@mail.example")
                .type("edit_code", wrong);
        HomeTesting.reveal(host, "提交").tap("btn_commit");
        AccountServer.await(host, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof LeaveMessageActivity);
        JsonObject mine = JsonParser.parseString(AccountServer.get(
                "https://www.sports-games.example/guestbook_proxy/mylist/" + MineTesting.USER_ID + ".do", null)).getAsJsonObject();
        assertEquals(0, mine.getAsJsonArray("data").size());
    }
}
