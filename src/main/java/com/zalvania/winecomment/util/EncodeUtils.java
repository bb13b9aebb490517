package com.zalvania.winecomment.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Base64 for files sent in request bodies.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    /**
     * The file's bytes in Base64, or "" when it cannot be read.
     */
    public static String encodeBase64File(String path) {
        File file = new File(path);
        // Sized from the file's length up front. A missing file has length 0 and then fails on
        // open, giving "".
        byte[] buffer = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends.
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            LogUtils.e("读取文件失败：" + path);
            return "";
        }
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
