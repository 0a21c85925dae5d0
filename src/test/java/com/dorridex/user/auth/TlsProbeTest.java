package com.dorridex.user.auth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class TlsProbeTest {
    @Test
    public void probe() throws Exception {
        System.setProperty("javax.net.debug", "ssl:handshake");
        try {
            System.out.println("URLConnection: " + AccountServer.fetch("GET", "https://account.service.example/api-uaa/validata/code/12", null)[0]);
        } catch (Throwable e) { e.printStackTrace(System.out); }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://account.service.example/api-uaa/validata/code/12").build()).execute()) {
            System.out.println("okhttp: " + r.code());
        } catch (Throwable e) { e.printStackTrace(System.out); }
        for (java.security.Provider p : java.security.Security.getProviders()) System.out.println("provider " + p.getName());
    }
}
