package com.zalvania.winecomment.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Query strings: read "k=v&k2=v2" into a map, append a parameter, drop whitespace.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * The parameters after the "?" of a URL, or of the whole string when it has none. A pair
     * without "=" is skipped; a null string gives an empty map.
     */
    public static Map<String, String> uRLRequest(String url) {
        Map<String, String> map = new HashMap<>();
        if (url == null) {
            return map;
        }
        int question = url.indexOf('?');
        // Only the first "?" splits: "a?b=1?c" gives b mapped to "1?c".
        String query = question >= 0 ? url.substring(question + 1) : url;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            // equals > 0 also skips a pair that starts with "=", since it has no key. A repeated
            // key keeps its last value, and values stay URL-encoded. "x=1&y&=2" gives {x=1}.
            if (equals > 0) {
                map.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        return map;
    }

    /**
     * Appends key=value with "?" when the URL has no query yet, else with "&".
     */
    public static String urlJoin(String url, String key, String value) {
        String base = url == null ? "" : url;
        // Neither key nor value is encoded here.
        return base + (base.contains("?") ? "&" : "?") + key + "=" + value;
    }

    /**
     * The string without spaces, tabs and line breaks; null stays null.
     */
    public static String replaceBlank(String str) {
        // \s covers tab, CR and LF too, so a Base64 string loses all its line breaks here.
        return str == null ? null : str.replaceAll("\\s*|\t|\r|\n", "");
    }
}
