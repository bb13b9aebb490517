package com.zalvania.winecomment.util;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for the values the app passes around.
 */
public final class QMUtil {
    private QMUtil() {
    }

    /**
     * True for null, and for an empty string, collection, map or bundle.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            // Whitespace counts as content: " " is not empty.
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object instanceof Bundle) {
            return ((Bundle) object).isEmpty();
        }
        // Any other object, including 0, false and an empty array, counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    /**
     * The string, or "" for null.
     */
    public static String checkStr(String str) {
        // Lets callers pass a possibly null string on without a check.
        return str == null ? "" : str;
    }
}
