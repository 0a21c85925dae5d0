/*
 * Wraps one private SharedPreferences file, named by FILE_NAME, behind a lazily created singleton
 * that holds no other state. Each method reopens the file from the given context. put and get
 * choose the typed editor or getter by the simple class name of the value or default, so only
 * Integer, Boolean, Float, Long and String are handled. Writes from put are applied
 * asynchronously, while remove and removeAll commit synchronously.
 */
package com.dorridex.pkg.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享参数工具类
 */
public final class SharedPreferenceUtil {

    private static SharedPreferenceUtil mInstance;
    private static final String FILE_NAME = "hello";

    private SharedPreferenceUtil() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an object.
     */
    public static SharedPreferenceUtil getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferenceUtil();
                }
            }
        }
        return mInstance;
    }

    public boolean contains(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return preferences.contains(key);
    }

    /**
     * 存储
     */
    public void put(Context context, String key, Object object) {
        // object must be non-null; getClass on null throws NullPointerException.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        }
        // Any other type, such as a Double, matches no branch, so nothing is stored and apply
        // commits an empty edit.
        editor.apply();
    }

    /**
     * 获取保存的数据
     */
    public Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's class decides which getter reads the key. If the stored value has another
        // type, for example put 5 then get with default 5L, the getter throws ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        } else if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        }
        // A default of an unsupported type returns null even when the key holds a value.
        return null;
    }

    /**
     * 移除单个数据
     */
    public void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // Writes to disk synchronously before returning, unlike put.
        editor.commit();
    }

    /**
     * 移除所有数据
     */
    public void removeAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }
}
