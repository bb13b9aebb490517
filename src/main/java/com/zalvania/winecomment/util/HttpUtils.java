package com.zalvania.winecomment.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads for content the app hands on, such as share thumbnails.
 */
public final class HttpUtils {
    /**
     * WeChat refuses a share thumbnail over 32 KB; a 120 px square stays under it.
     */
    private static final int THUMB_SIZE = 120;

    private HttpUtils() {
    }

    /**
     * Downloads the image and crops its centre square to a share thumbnail; null when it cannot be
     * had. Runs on the calling thread, so not on the main one.
     */
    public static Bitmap getBitmapFromUrlAndCrop(String url) {
        Bitmap source;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits for connecting and for each read. A slow host ends in an
            // IOException and null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                source = BitmapFactory.decodeStream(in);
            } finally {
                // Runs after the stream is closed, whether or not decoding threw.
                connection.disconnect();
            }
        } catch (IOException e) {
            LogUtils.e("下载图片失败：" + url);
            return null;
        }
        // decodeStream gives null for data that is not an image.
        if (source == null) {
            return null;
        }
        // Centre square: a 400x300 image gives a 300 px square from x 50, y 0, then scaled to 120
        // px.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, THUMB_SIZE, THUMB_SIZE, true);
    }
}
