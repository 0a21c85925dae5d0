package com.ixlevik.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorridex.user.auth.AccountServer;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import stubs.host.AppHost;

import static org.robolectric.Shadows.shadowOf;

/** What the articles-side tests share: an article's intent, its web view, the user's saved events. */
public final class ArticlesTesting {
    private ArticlesTesting() {
    }

    /** The article screen as a list row opens it. */
    public static Intent article(Context context, String title, int id) {
        return new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("id", id);
    }

    /** The first web view on the top screen. */
    public static WebView webView(AppHost host) {
        return find(host.top().getWindow().getDecorView());
    }

    /** The HTML the web view was given (loadDataWithBaseURL), or "". */
    public static String html(WebView web) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** The logged-in user's id as the app sends it. */
    public static String userId(Context context) {
        return "" + new LoginPresenter().public_GetUserInformation(context).getIntId();
    }

    /** The values (content ids) the server keeps for the user under the event type. */
    public static List<String> saved(String userId, String type) {
        List<String> values = new ArrayList<>();
        String[] answer = AccountServer.fetch("GET", "http://stub.local/user_events?userId=" + userId + "&type=" + type, null);
        for (JsonElement e : new com.google.gson.Gson().fromJson(answer[1], com.google.gson.JsonArray.class)) {
            values.add(e.getAsJsonObject().get("value").getAsString());
        }
        return values;
    }

    /**
     * Draws the top screen once, as the phone's next frame would: scrolls in progress (a pager moving to
     * the tapped tab's page) take their place. The host runs the main looper but draws no frames.
     */
    public static AppHost frame(AppHost host) {
        View screen = host.top().getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888)));
        return host.settle();
    }

    /** Waits until the top screen is of that class. */
    public static <T extends Activity> T awaitScreen(AppHost host, Class<T> type) {
        AccountServer.await(host, () -> type.isInstance(host.top()));
        return type.cast(host.top());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
