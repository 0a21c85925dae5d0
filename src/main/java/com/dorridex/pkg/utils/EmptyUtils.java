package com.dorridex.pkg.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Tells whether a value a page sent is missing: null, an empty text, an empty collection, map
 * or array.
 */
public class EmptyUtils {

    public static boolean isObjectEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }
}
