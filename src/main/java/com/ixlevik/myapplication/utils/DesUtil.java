package com.ixlevik.myapplication.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of the customer service parameters, which go on the page's URL.
 */
public class DesUtil {

    // DES key agreed with the customer service provider (its first 8 bytes are used)
    private static final String KEY = "YOUR_DES_KEY";

    /**
     * DES/ECB/PKCS5 of the UTF-8 text, Base64 and URL-encoded so that it can be appended to a URL.
     */
    public static String encode(String data) {
        try {
            SecretKey key = SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8)));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP), "UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }
}
