package com.dorridex.pkg.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorridex.pkg.core.OFModular;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class OFModuleContext {

    private OFModuleContext() {
    }

    /**
     * The holder class creates the instance on the first call. The JVM runs class initialization
     * once, so concurrent first calls still get a single object without explicit locking.
     */
    public static final OFModuleContext getInstance() {
        return OFModuleContextHolder.INSTANCE;
    }

    private static class OFModuleContextHolder {
        private static final OFModuleContext INSTANCE = new OFModuleContext();
    }

    /**
     * Dereferences ofModular without a null check, so every OFModular-based getter requires a
     * non-null module; only a null paramsMap counts as missing.
     */
    public final boolean isParamsNull(OFModular ofModular){
        return ofModular.paramsMap == null;
    }

    /**
     * Unlike isParamsNull, this treats a null module as missing. It then reads paramsMap directly,
     * so a non-null module must carry a non-null map.
     */
    public final boolean isNull(OFModular ofModular,String key){
        if (ofModular == null) return true;
        return !ofModular.paramsMap.containsKey(key);
    }

    /**
     * Turns the stored value into text with toString and parses that text with fastjson into a
     * HashMap, so the value must print as a JSON object. For example, a stored string {"w":100}
     * yields a map with key w.
     */
    public final HashMap<String,Object> getParamsObject(OFModular ofModular, String key){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return null;
        }else{
            // A key mapped to null passes the containsKey check and then throws
            // NullPointerException here; the same happens in every getter below that unboxes the
            // value or calls toString on it.
            String v = ofModular.paramsMap.get(key).toString();
            return JSON.parseObject(v,new HashMap<String, Object>().getClass());
        }
    }

    /**
     * The present value is cast to Integer and unboxed, so a stored Long or a Double such as 3.0
     * throws ClassCastException rather than being converted.
     */
    public final int getParamsInt(OFModular ofModular, String key, int defaultValue){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return defaultValue;
        }else{
            return (int)ofModular.paramsMap.get(key);
        }
    }

    public final int getParamsInt(OFModular ofModular, String key){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return 0;
        }else{
            return (int)ofModular.paramsMap.get(key);
        }
    }

    /**
     * The map-based overloads accept a null map and treat it like a missing key. Overload
     * resolution picks the LinkedHashMap variant for a LinkedHashMap argument because it is more
     * specific, even though a LinkedHashMap is also a HashMap.
     */
    public final int getParamsInt(HashMap<String,Object> params, String key,int defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (int)params.get(key);
        }
    }

    public final int getParamsInt(HashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0;
        }else{
            return (int)params.get(key);
        }
    }

    public final int getParamsInt(LinkedHashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0;
        }else{
            return (int)params.get(key);
        }
    }

    public final int getParamsInt(LinkedHashMap<String,Object> params, String key,int defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (int)params.get(key);
        }
    }

    /**
     * With Gson's default handling of untyped JSON objects, every number in a LinkedTreeMap is a
     * Double, so this int cast throws ClassCastException for such values.
     */
    public final int getParamsInt(LinkedTreeMap<String,Object> params, String key,int defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (int)params.get(key);
        }
    }

    public final int getParamsInt(LinkedTreeMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0;
        }else{
            return (int)params.get(key);
        }
    }

    /**
     * The cast requires a Double, so a stored Integer such as 5 throws ClassCastException instead
     * of widening to 5.0.
     */
    public final double getParamsDouble(OFModular ofModular, String key, double defaultValue){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return defaultValue;
        }else{
            return (double)ofModular.paramsMap.get(key);
        }
    }

    public final double getParamsDouble(OFModular ofModular, String key){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            // 0f widens to 0.0 on return, which matches the 0.0 defaults of the map overloads.
            return 0f;
        }else{
            return (double)ofModular.paramsMap.get(key);
        }
    }

    public final double getParamsDouble(HashMap<String,Object> params, String key,double defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (double)params.get(key);
        }
    }

    public final double getParamsDouble(HashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0.0;
        }else{
            return (double)params.get(key);
        }
    }

    public final double getParamsDouble(LinkedHashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0.0;
        }else{
            return (double)params.get(key);
        }
    }

    public final double getParamsDouble(LinkedHashMap<String,Object> params, String key,double defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (double)params.get(key);
        }
    }

    public final double getParamsDouble(LinkedTreeMap<String,Object> params, String key,double defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (double)params.get(key);
        }
    }

    /**
     * The int literal 0 widens to 0.0, the same default as the other double overloads.
     */
    public final double getParamsDouble(LinkedTreeMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0;
        }else{
            return (double)params.get(key);
        }
    }

    /**
     * Requires a stored Boolean; a string such as "true" is not parsed and throws
     * ClassCastException.
     */
    public final boolean getParamsBoolean(OFModular ofModular, String key, boolean defaultValue){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return defaultValue;
        }else{
            return (boolean)ofModular.paramsMap.get(key);
        }
    }

    public final boolean getParamsBoolean(OFModular ofModular, String key){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return false;
        }else{
            return (boolean)ofModular.paramsMap.get(key);
        }
    }

    public final boolean getParamsBoolean(HashMap<String,Object> params, String key,boolean defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (boolean)params.get(key);
        }
    }

    public final boolean getParamsBoolean(HashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return false;
        }else{
            return (boolean)params.get(key);
        }
    }

    public final boolean getParamsBoolean(LinkedHashMap<String,Object> params, String key,boolean defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (boolean)params.get(key);
        }
    }

    public final boolean getParamsBoolean(LinkedHashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return false;
        }else{
            return (boolean)params.get(key);
        }
    }

    public final boolean getParamsBoolean(LinkedTreeMap<String,Object> params, String key,boolean defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (boolean)params.get(key);
        }
    }

    public final boolean getParamsBoolean(LinkedTreeMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return false;
        }else{
            return (boolean)params.get(key);
        }
    }

    /**
     * Requires a stored Float; a Double such as 1.5 throws ClassCastException rather than being
     * narrowed.
     */
    public final float getParamsFloat(OFModular ofModular, String key, float defaultValue){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return defaultValue;
        }else{
            return (float)ofModular.paramsMap.get(key);
        }
    }

    public final float getParamsFloat(OFModular ofModular, String key){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return 0f;
        }else{
            return (float)ofModular.paramsMap.get(key);
        }
    }

    public final float getParamsFloat(HashMap<String,Object> params, String key,float defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (float)params.get(key);
        }
    }

    public final float getParamsFloat(HashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0.0f;
        }else{
            return (float)params.get(key);
        }
    }

    public final float getParamsFloat(LinkedHashMap<String,Object> params, String key,float defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (float)params.get(key);
        }
    }

    public final float getParamsFloat(LinkedHashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0.0f;
        }else{
            return (float)params.get(key);
        }
    }

    public final float getParamsFloat(LinkedTreeMap<String,Object> params, String key,float defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return (float)params.get(key);
        }
    }

    public final float getParamsFloat(LinkedTreeMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return 0.0f;
        }else{
            return (float)params.get(key);
        }
    }

    /**
     * Any present value is turned into text with toString, so a stored Integer 7 returns "7";
     * defaultValue is used only when the key is absent.
     */
    public final String getParamsString(OFModular ofModular, String key, String defaultValue){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return defaultValue;
        }else{
            return ofModular.paramsMap.get(key).toString();
        }
    }

    /**
     * Returns null when the key is absent, so callers must check for null before using the result.
     */
    public final String getParamsString(OFModular ofModular, String key){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return null;
        }else{
            return ofModular.paramsMap.get(key).toString();
        }
    }

    public final String getParamsString(HashMap<String,Object> params, String key,String defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return params.get(key).toString();
        }
    }

    public final String getParamsString(HashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return null;
        }else{
            return params.get(key).toString();
        }
    }

    public final String getParamsString(LinkedHashMap<String,Object> params, String key, String defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return params.get(key).toString();
        }
    }

    public final String getParamsString(LinkedHashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return null;
        }else{
            return params.get(key).toString();
        }
    }

    public final String getParamsString(LinkedTreeMap<String,Object> params, String key, String defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return params.get(key).toString();
        }
    }

    public final String getParamsString(LinkedTreeMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return null;
        }else{
            return params.get(key).toString();
        }
    }

    /**
     * Returns the stored object unchanged, so a key explicitly mapped to null returns null, not
     * defaultValue.
     */
    public final Object getParamsValue(OFModular ofModular, String key, Object defaultValue){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return defaultValue;
        }else{
            return ofModular.paramsMap.get(key);
        }
    }

    public final Object getParamsValue(OFModular ofModular, String key){
        if (isParamsNull(ofModular) || !ofModular.paramsMap.containsKey(key)){
            return null;
        }else{
            return ofModular.paramsMap.get(key);
        }
    }

    /**
     * A LinkedHashMap argument also resolves to this HashMap overload.
     */
    public final Object getParamsValue(HashMap<String,Object> params, String key, Object defaultValue){
        if ( params == null || !params.containsKey(key)) {
            return defaultValue;
        } else {
            return params.get(key);
        }
    }

    public final Object getParamsValue(HashMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)) {
            return null;
        }else{
            return params.get(key);
        }
    }

    public final Object getParamsValue(LinkedTreeMap<String,Object> params, String key, Object defaultValue){
        if ( params == null || !params.containsKey(key)){
            return defaultValue;
        }else{
            return params.get(key);
        }
    }

    public final Object getParamsValue(LinkedTreeMap<String,Object> params, String key){
        if ( params == null || !params.containsKey(key)){
            return null;
        }else{
            return params.get(key);
        }
    }

    /**
     * 根据路径处理获取真实路径
     *
     * @param relativePath
     * @return
     */
    public final String makeRealPath(String relativePath) {
        String realPath = relativePath;
        // Null and empty paths return null before any index arithmetic runs.
        if (TextUtils.isEmpty(relativePath)) {
            return null;
        }

        // Takes everything up to and including the first "//". Without "//", indexOf gives -1, so
        // the prefix is just the first character; it matches neither scheme and the path comes
        // back unchanged.
        String prefix = realPath.substring(0, (realPath.indexOf("//") + 2));// 获取协议
        if (prefix.equalsIgnoreCase("widget://")) {// 处理widget协议
            realPath = "widget"
                    + realPath.substring(realPath.indexOf("//") + 1);
        } else if (prefix.equalsIgnoreCase("fs://")) {// 处理fs协议
            realPath = realPath.substring(realPath.indexOf("//") + 1);
            // "mounted" is the value of Environment.MEDIA_MOUNTED; without mounted storage there
            // is no root to resolve against, so the method returns null.
            if (Environment.getExternalStorageState().equals("mounted")) {
                realPath = Environment.getExternalStorageDirectory() + realPath;
            } else {
                return null;
            }
        }
        return realPath;
    }
}
