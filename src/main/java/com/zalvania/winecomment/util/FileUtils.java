package com.zalvania.winecomment.util;

/**
 * File name helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The extension after the last "." of the file name, without the dot; "" when there is none.
     */
    public static String getFileSuffix(String path) {
        if (path == null) {
            return "";
        }
        // Only the name after the last "/" is searched, so a dot in a folder is ignored: "a.b/c"
        // gives "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }
}
