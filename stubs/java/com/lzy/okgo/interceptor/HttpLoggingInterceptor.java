// Stand-in for OkGo's HttpLoggingInterceptor (com.lzy.okgo.interceptor; not served by the registry): only
// the members this app calls. An okhttp3 interceptor that logs each request and response - line, headers
// and (text) body - to the java.util.logging logger named by the tag, at the colour level.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** How much of each exchange is logged. */
    public enum Level {
        /**
         * Only BODY exists in this stub, whereas OkGo's Level also has NONE, BASIC and HEADERS for
         * logging less of each exchange.
         */
        BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.BODY;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    /**
     * The level is stored, but intercept never reads it, so every exchange is logged in full; in
     * OkGo a lower level such as NONE or HEADERS cuts the logging down.
     */
    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        log("--> " + request.method() + ' ' + request.url());
        log(request.headers().toString());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (isText(requestBody.contentType()) && !requestBody.isOneShot()) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                log(buffer.readString(charsetOf(requestBody.contentType())));
            } else {
                log("(body of " + requestBody.contentType() + " not logged)");
            }
        }
        log("--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        log(response.headers().toString());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            if (isText(responseBody.contentType())) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                log(source.getBuffer().clone().readString(charsetOf(responseBody.contentType())));
            } else {
                log("(body of " + responseBody.contentType() + " not logged)");
            }
        }
        log("<-- END HTTP");
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType type) {
        return type != null ? type.charset(UTF8) : UTF8;
    }
}
