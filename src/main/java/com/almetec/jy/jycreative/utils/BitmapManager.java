package com.almetec.jy.jycreative.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture on the calling (worker) thread.
 */
public class BitmapManager {

    /**
     * Loads the bitmap at url, then sends message 3 to handler with arg1 = index, so the caller
     * knows which download finished. A failed download gives null and still sends the message.
     */
    public static Bitmap getBitmap(int index, String url, Handler handler) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = index;
        handler.sendMessage(message);
        return bitmap;
    }
}
