/*
 * Robolectric tests of screens opened from the Flutter home through its method channel. fromDart
 * sends a "native_action" call with a type and data map, waits for an activity start from page,
 * and returns the new screen. Each test must therefore set page by launching before calling it.
 * For file messages, serverFile first uploads bytes over HTTP so the message can point at a URL
 * the server holds. The tests then check either the saved download or the failure toast.
 */
package com.almetec.jy.jycreative.shell;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.WebCommonActivity;
import com.almetec.jy.jycreative.activity.WebViewPdfActivity;
import com.almetec.jy.jycreative.api.DownloadUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Flutter home opens a web page, and a file message opens the PDF page that downloads it from the server. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Set by each test before fromDart, which watches it for the next started activity.
     */
    private Activity page;

    private Activity fromDart(String type, Map<String, Object> data) {
        Map<String, Object> args = new HashMap<>();
        args.put("type", type);
        args.put("data", data);
        // Delivers the call to the handler the app registered on AppHost.CHANNEL, as a call from
        // Dart would.
        MethodChannel.find(AppHost.CHANNEL).callFromDart("native_action", args);
        AppHost.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return AppHost.follow(page);
    }

    private Activity openFileMessage(String url) throws Exception {
        page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Map<String, Object> message = new HashMap<>();
        message.put("id", 801);
        message.put("type", 8);
        message.put("sourceType", 2);
        message.put("title", "安全手册");
        Map<String, Object> link = new HashMap<>();
        link.put("keyType", 2);
        link.put("dataKey", "sourceUrl");
        link.put("dataValue", url);
        // The file address travels as the dataValue of a single msgValues entry whose dataKey is
        // "sourceUrl".
        message.put("msgValues", Collections.singletonList(link));
        message.put("companyModelsId", 201);
        message.put("modelType", 1);
        Activity screen = fromDart("toMessageDetail", message);
        // On failure, the message names the screen that actually opened.
        assertTrue(String.valueOf(screen), screen instanceof WebViewPdfActivity);
        return screen;
    }

    /** A file the server holds, as an upload leaves it there. */
    private static String serverFile(byte[] content) throws Exception {
        // A multipart form with the bytes as the "file" part, typed as PDF.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "manual.pdf", RequestBody.create(MediaType.parse("application/pdf"), content)).build();
        // The path is appended to url() without a separator, so url() must end in "/"; the
        // missing-file test relies on the same thing.
        Request request = new Request.Builder().url(AppHost.server().url() + "appServer/upload").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns data.url from the JSON reply; try-with-resources closes the response.
            return JSON.parseObject(response.body().string()).getJSONObject("data").getString("url");
        }
    }

    @Test
    public void theHomeOpensAWebPageWithItsTitleAndAddress() throws Exception {
        page = AppHost.launch();
        AppHost.login("demo", "zhang", "123456");
        Map<String, Object> data = new HashMap<>();
        data.put("title", "用户协议");
        data.put("url", "https://assets.example/smartfact/template/user.html");
        Activity screen = fromDart("to/webView", data);

        assertTrue(screen instanceof WebCommonActivity);
        assertTrue(Screens.shown(screen).contains("用户协议"));
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("https://assets.example/smartfact/template/user.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aFileMessageOpensThePdfPageWhichDownloadsTheServersFile() throws Exception {
        byte[] pdf = "%PDF-1.4 safety manual".getBytes("UTF-8");
        Activity screen = openFileMessage(serverFile(pdf));

        assertTrue(Screens.shown(screen).contains("安全手册"));
        // The download runs after the screen opens; getFile stays null until it has finished.
        assertTrue(AppHost.await(() -> DownloadUtil.getInstance().getFile() != null));
        String saved = new String(Files.readAllBytes(DownloadUtil.getInstance().getFile().toPath()), "UTF-8");
        // Checks that the saved file contains the uploaded bytes, not that it equals them.
        assertTrue(saved.contains("%PDF-1.4 safety manual"));
    }

    @Test
    public void aFileTheServerDoesNotHoldShowsDownloadFailed() throws Exception {
        // An address on the server that no upload created.
        openFileMessage(AppHost.server().url() + "files/missing.pdf");

        // The expected text comes from LanguageV2Util, so the check holds in the current language.
        assertTrue(AppHost.await(() -> LanguageV2Util.getText("下载失败").equals(ShadowToast.getTextOfLatestToast())));
    }
}
