package com.zalvania.winecomment.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to and from objects with one shared Gson.
 */
public final class JsonUtils {
    /**
     * One Gson serves every call, since a built Gson keeps no per-call state and may be shared
     * across threads.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * The object, or null when the text is not JSON of that shape.
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        // Only syntax and shape errors become null; any other exception from Gson reaches the
        // caller.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
