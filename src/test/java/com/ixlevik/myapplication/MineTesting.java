package com.ixlevik.myapplication;

import android.content.Context;

import com.dorridex.user.auth.AccountServer;
import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.host.AppHost;

/** What the mine-side tests share: a consented app, a logged-in user, what the screen shows. */
public final class MineTesting {
    public static final String PHONE = "13800000001";
    public static final int USER_ID = 10001;

    private MineTesting() {
    }

    /** A fresh stand-in server and a consented app with its configs cached; nobody logged in. */
    public static Context fresh() {
        Context context = HomeTesting.consentedWithConfigs();
        new LoginPresenter().public_ClearSaveInformation(context);
        return context;
    }

    /** Logs 13800000001 in as the app keeps a session: the tokens and the profile; the access token. */
    public static String loggedIn(Context context) {
        String token = AccountServer.logIn(context, PHONE, "Passw0rd01");
        JsonObject answer = new Gson().fromJson(AccountServer.get(AccountServer.U + "api-user/userinfo/user/" + PHONE,
                "Bearer " + token), JsonObject.class);
        LinkedTreeMap<String, Object> profile = new Gson().fromJson(answer.get("datas"),
                new TypeToken<LinkedTreeMap<String, Object>>() {
                }.getType());
        LinkedTreeMap<String, Object> session = new LinkedTreeMap<>();
        session.put("user_information", profile);
        new LoginPresenter().public_SaveInformation(context, session);
        return token;
    }

    /** The screen's visible texts (its windows, dialogs and pop-ups) hold the text, or a view shows exactly it. */
    public static boolean shows(AppHost host, String text) {
        return String.join("\n", host.texts()).contains(text) || HomeTesting.has(host, text);
    }

    /** Lets the app work until the screen shows the text. */
    public static void awaitText(AppHost host, String text) {
        AccountServer.await(host, () -> shows(host, text));
    }

    /** A JSON POST to the stand-in (as a phone or another user would send it); the answer. */
    public static JsonObject post(String url, String json, String header, String value) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (header != null) {
                c.setRequestProperty(header, value);
            }
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new Gson().fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(url + ": " + e);
        }
    }
}
