package com.dorridex.mobile.module.utils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

/**
 * Turns an entity into the map of its JSON fields (null fields left out), ready to be sent as a
 * JSON body.
 */
public class ConvertUtils {

    public static LinkedTreeMap<String, Object> entityToMap(Object entity) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(entity), new TypeToken<LinkedTreeMap<String, Object>>() {
        }.getType());
    }
}
