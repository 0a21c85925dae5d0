/*
 * Reads a named JSON file from the app's assets into one string. The four methods differ only in
 * which asset they open. Each one reads line by line and closes the reader through
 * try-with-resources. On an IOException it logs the stack trace and returns whatever text was read
 * before the failure, which is empty if the file could not be opened.
 */
package com.ixlevik.myapplication;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonUtil {
    public static String getJson(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // The asset bytes are decoded with the platform default charset, since
            // InputStreamReader is given no charset.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("memory.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips line endings and nothing is appended in their place, so
                    // lines are joined directly. A file with "{" on one line and "}" on the next
                    // yields "{}". Text split across lines inside a string value loses its break.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // The exception is swallowed, so callers cannot tell a failed read from a short file
            // and should be ready for an empty or partial result.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String getJson1(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("Canyun.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String getJson2(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("Theo.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String getJsonAppConfigs(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("appConfigs.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


}
