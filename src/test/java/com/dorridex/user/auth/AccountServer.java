package com.dorridex.user.auth;

import android.content.Context;
import android.util.Base64;

import com.dorridex.user.auth.mvp.persenter.LoginPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubs.host.AppHost;

/**
 * What a test needs of the stand-in account server: what the phone would show (SMS codes, the
 * captcha drawn) through its control host, and a session to start a screen with.
 */
public final class AccountServer {
    public static final String U = "https://account.service.example/";

    private AccountServer() {
    }

    /** Forgets tokens, codes and changed users. */
    public static void reset() {
        control("/reset");
    }

    /** The control host's JSON answer, or null when it has nothing (404). */
    public static JsonObject control(String pathAndQuery) {
        String[] answer = fetch("GET", "http://stub.local" + pathAndQuery, null);
        return answer[0].equals("200") ? new Gson().fromJson(answer[1], JsonObject.class) : null;
    }

    /** The text of the captcha last drawn, or null. */
    public static String captcha() {
        JsonObject c = control("/captcha");
        return c == null ? null : c.get("code").getAsString();
    }

    /** The SMS code last sent to the phone, or null. */
    public static String sms(String phone) {
        JsonObject c = control("/sms?phone=" + phone);
        return c == null ? null : c.get("code").getAsString();
    }

    /** The account as the server keeps it. */
    public static JsonObject user(String username) {
        for (JsonElement u : new Gson().fromJson(fetch("GET", "http://stub.local/users", null)[1], JsonArray.class)) {
            if (u.getAsJsonObject().get("username").getAsString().equals(username)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Lets the app work (main looper and background requests) until the condition holds. */
    public static void await(AppHost host, BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            host.pass(0.1);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("still waiting after 30 s; the screen shows " + host.texts());
        }
    }

    /** Lets the main looper run while background requests answer, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.shadowMainLooper().idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.shadowMainLooper().idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("still waiting after 10 s");
        }
    }

    /** Lets the access tokens (and the refresh tokens too) run out. */
    public static void expireTokens(boolean refreshToo) {
        control("/tokens/expire" + (refreshToo ? "?refresh=1" : ""));
    }

    /** Logs in at the server and stores the session the way the app does (LoginPresenter). */
    public static String logIn(Context context, String username, String password) {
        get(U + "api-uaa/validata/code/4321", null);
        String code = control("/captcha?deviceId=4321").get("code").getAsString();
        String basic = "Basic " + Base64.encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        JsonObject answer = new Gson().fromJson(request("POST", U + "api-uaa/oauth/user/token?username=" + username
                + "&password=" + password + "&validCode=" + code + "&deviceId=4321", basic), JsonObject.class);
        LinkedTreeMap<String, Object> session = new LinkedTreeMap<>();
        String accessToken = answer.getAsJsonObject("datas").get("access_token").getAsString();
        session.put("access_token", accessToken);
        session.put("refresh_token", answer.getAsJsonObject("datas").get("refresh_token").getAsString());
        session.put("username", username);
        new LoginPresenter().public_SaveInformation(context, session);
        return accessToken;
    }

    public static String get(String url, String authorization) {
        return request("GET", url, authorization);
    }

    /** The body of the answer; for a redirect its Location. */
    public static String request(String method, String url, String authorization) {
        return fetch(method, url, authorization)[1];
    }

    /** Status and body (for a redirect its Location). */
    public static String[] fetch(String method, String url, String authorization) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            c.setInstanceFollowRedirects(false);
            if (authorization != null) {
                c.setRequestProperty("Authorization", authorization);
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String[]{String.valueOf(c.getResponseCode()),
                    c.getResponseCode() / 100 == 3 ? c.getHeaderField("Location") : new String(out.toByteArray(), StandardCharsets.UTF_8)};
        } catch (IOException e) {
            throw new AssertionError(url + ": " + e);
        }
    }
}
