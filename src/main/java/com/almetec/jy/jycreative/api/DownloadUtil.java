/*
 * Fetches a URL with one shared OkHttp client (60-second connect and read timeouts) and streams
 * the body into a "download" folder under the app cache directory, naming the file after the URL's
 * last path segment. getInstance hands out the single instance, and download enqueues the request
 * and reports through OnDownloadListener. The listener's methods run on OkHttp's callback thread,
 * so UI callers must switch threads themselves. The last file written in full is kept for getFile.
 */
package com.almetec.jy.jycreative.api;

import android.net.Uri;
import android.text.TextUtils;

import com.almetec.jy.jycreative.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：把url下载到应用缓存目录，回调在下载线程上执行
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private File file;

    private DownloadUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 最近一次下载成功的文件
     */
    public File getFile() {
        return file;
    }

    /**
     * @param url      下载地址
     * @param listener 下载监听
     */
    public void download(final String url, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call asynchronously; a transport error ends in onFailure and never
        // reaches onResponse.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure; an existing body is closed
                // first so its connection is released.
                if (!response.isSuccessful() || body == null) {
                    if (body != null) {
                        body.close();
                    }
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(MyApplication.getInstance().getCacheDir(), "download");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // URLs with the same last segment map to the same file, and FileOutputStream
                // without append truncates it, so a new download overwrites the older one.
                File target = new File(dir, getNameFromUrl(url));
                byte[] buf = new byte[2048];
                int len;
                long sum = 0;
                // contentLength is -1 when the server sends no length, so progress is reported
                // only for a positive total; e.g. 512 of 2048 bytes gives (int)(0.25 * 100) = 25.
                long total = body.contentLength();
                try (InputStream is = body.byteStream();
                     FileOutputStream fos = new FileOutputStream(target)) {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 1.0f / total * 100));
                        }
                    }
                    fos.flush();
                    // The field changes only after the whole stream has been written and flushed.
                    file = target;
                    listener.onDownloadSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    listener.onDownloadFailed();
                }
            }
        });
    }

    private String getNameFromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? "download_file" : name;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
