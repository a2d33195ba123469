/*
 * Builds one lazily created Retrofit service whose OkHttp client adds device and session headers
 * to every request and unwraps the server's JSON envelope. Calling getRestService loads
 * RestServiceHolder, which loads RetrofitHolder, which loads OkHttpHolder, so nothing is built
 * before first use. On each call the custom interceptor reads session values from the application
 * object, forwards the request and buffers readable bodies. For JSON bodies it either returns the
 * payload or throws HttpResponseException carrying the envelope's code and msg. The logging
 * interceptor is added after it, so it logs the request with those headers and the raw response
 * before unwrapping.
 */
package com.almetec.jy.jycreative.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.http.error.HttpResponseException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * describe：构建retrofit服务入口类
 * <p>
 */
public final class RestCreator {

    private static final String TYPE_ACCESS = "access";

    /**
     * Nested holder, so the client is built only when RetrofitHolder first refers to it.
     */
    private static final class OkHttpHolder {
        /**
         * Seconds, applied separately to connect, read and write.
         */
        private static final int TIME_OUT = 60;
        /**
         * Logs bodies only when the app's debuggable flag is set, and nothing otherwise. This is
         * evaluated once, when the holder loads, so MyApplication.getInstance must already return
         * the application by then.
         */
        private static final HttpLoggingInterceptor LOG_INTERCEPTOR = new HttpLoggingInterceptor()
                .setLevel((MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);//打印请求路径和请求参数,包含响应头信息
        private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)//连接超时时间
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)//读取超时时间
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)//写入超时时间
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //对请求进行预处理
                        //添加请求头 token，公共参数
                        String token = MyApplication.getMyApplication().getToken();
                        // Session values are read on every call rather than cached, so a login or
                        // logout takes effect on the next request without rebuilding the client.
                        String accessToken = MyApplication.getMyApplication().getAccessToken();
                        String accountId = MyApplication.getMyApplication().getAccountId();
                        String userId = String.valueOf(MyApplication.getMyApplication().getUserId_2());
                        int languageCode = MyApplication.getMyApplication().getLanguageCode();
                        Request request = chain.request(); // 拿到原始请求
                        // addHeader appends rather than replaces, so a header already set on the
                        // original request would be sent twice. OkHttp rejects null header values,
                        // so accountId and the version name must be non-null.
                        Request.Builder requestBuilder = request.newBuilder()
                                .addHeader("account-id", accountId) // 集团id
                                .addHeader("local-language", languageCode + "") //语种
                                .addHeader("device-type", "android") // 设备类型ios，android
                                .addHeader("app-version", getPackageName(MyApplication.getInstance())) // 版本号
                                .addHeader("user-id", userId) // 用户id
                                .addHeader("token-type", "access")
                                .addHeader("system-version", Build.VERSION.RELEASE) //系统版本号
                                .addHeader("phone-model", Build.BRAND + " " + Build.MODEL) //手机型号
                                ;
                        //token不为空时带token请求，否则带access-token请求
                        Response response = null;
                        // A non-empty token is sent with platform-type APP; otherwise access-token
                        // is sent instead. Either way only one of the two credential headers is
                        // added.
                        if (!token.isEmpty()) {
                            response = chain.proceed(requestBuilder
                                    .addHeader("token", token)
                                    .addHeader("platform-type", "APP")
                                    .build());
                        } else {
                            response = chain.proceed(requestBuilder
                                    .addHeader("access-token", accessToken)
                                    .build());
                        }
                        ResponseBody responseBody = response.body();
                        String responseBodyStr = null;
                        // Only text-like content types are buffered. Binary bodies such as
                        // downloads pass through without being read into memory.
                        if (responseBody != null && isParseable(responseBody.contentType())) {
                            BufferedSource source = responseBody.source();
                            // Pulls the whole body into the source's buffer before it is read.
                            source.request(Long.MAX_VALUE); // Buffer the entire body.
                            // Reads from a copy, so the original buffer stays unread and the
                            // pass-through branch and the logger still see the full body.
                            Buffer buffer = source.buffer().clone(); //克隆缓冲区
                            Charset charset = Charset.forName("UTF-8");
                            MediaType contentType = responseBody.contentType();
                            if (contentType != null) {
                                // Uses the content type's charset parameter, falling back to UTF-8
                                // when it has none.
                                charset = contentType.charset(charset);
                            }
                            if (charset != null) {
                                responseBodyStr = buffer.readString(charset);
                            }
                        }
                        // Only non-empty JSON bodies go on to envelope parsing. Text, HTML and
                        // other buffered types fall through and are returned unchanged.
                        if (!TextUtils.isEmpty(responseBodyStr) && null != response.body()
                                && isJson(response.body().contentType())) {
                            //处理返回结果
                            //1、如果请求失败，isSuccessful() =false，执行自定义异常类
                            if (!response.isSuccessful()) {
                                // A non-2xx status with a JSON body fails with code 0 and a fixed
                                // message, without reading the envelope.
                                throw new HttpResponseException(0, "Oops,出错了");
                            }
                            //2.解析后台返回的结果，是JsonObject必须包含code,msg
                            JSONObject resObj = JSON.parseObject(responseBodyStr);
                            String msg = resObj.getString("msg"); // 错误信息
                            // fastjson returns 0 when "code" is missing. So {"id":5} has code 0
                            // and an empty msg, and takes the first branch.
                            int code = resObj.getIntValue("code"); // code
                            //3、如果是业务逻辑错误，增加自定义业务异常
                            if (code == 0 && TextUtils.isEmpty(msg)) {
                                //直接返回结果
                                ResponseBody newResponseBody = ResponseBody.create(response.body().contentType(), responseBodyStr);
                                // The body is rebuilt from the buffered string with the original
                                // content type, so callers receive the whole JSON unchanged.
                                return response.newBuilder().body(newResponseBody).build();
                            } else if (code == 200) {
                                // Only the "data" field is passed on. For example,
                                // {"code":200,"msg":"ok","data":{"a":1}} yields the body {"a":1},
                                // and a missing data field yields an empty body.
                                ResponseBody newResponseBody = ResponseBody.create(response.body().contentType()
                                        , resObj.getString("data") != null ? resObj.getString("data") : "");
                                return response.newBuilder().body(newResponseBody).build();
                            } else if (code == 401) {
                                // ResponseErrorListenerImpl treats code 401 as a logout and opens
                                // the login screen.
                                throw new HttpResponseException(code, msg); //未登录异常
                            } else if (code == 402) {
                                throw new HttpResponseException(code, msg);
                            } else if (code == 409) {
                                throw new HttpResponseException(code, msg);
                            } else {
                                // Any other code ends here too, including code 0 with a non-empty
                                // msg, as in {"code":0,"msg":"x"}.
                                throw new HttpResponseException(code, msg); //其他异常，直接展示消息
                            }
                        } else {
                            // Empty or non-JSON bodies are returned untouched, and Retrofit then
                            // handles the status itself.
                            return response;
                        }
                    }
                })
                //日志拦截器需要放在自定义的拦截器后面，这样输出的才是mOkHttpClient组装加工后的request
                .addInterceptor(LOG_INTERCEPTOR)
                .build();
    }

    private static final class RetrofitHolder {
        /**
         * The base URL comes from the "jy.server" system property, with the default used
         * otherwise. Retrofit requires it to end with "/".
         */
        private static final String BASE_URL = System.getProperty("jy.server", "https://api.app.example/");
        /**
         * Only the scalars converter is registered, so service methods yield String or
         * ResponseBody. Any JSON objects are parsed by the callers from the unwrapped string.
         */
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())//可以接收String返回
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava2 Observables
                .client(OkHttpHolder.OK_HTTP_CLIENT)
                .build();
    }

    /**
     * The first call triggers the chain of holder initialisations. Class initialisation runs once,
     * so every caller gets the same instance without locking.
     */
    public static RxRestService getRestService() {
        return RestServiceHolder.REST_SERVICE;
    }

    //Retrofit net服务配置类
    private static final class RestServiceHolder {
        private static final RxRestService REST_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(RxRestService.class);
    }

    /**
     * 获取版本名
     *
     * @param context
     * @return
     */
    private static String getPackageName(Context context) {
        // Returns the app's versionName, or null if the package lookup fails.
        String versionName = null;
        PackageManager pm = context.getPackageManager();
        try {
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 根据媒体类型判断响应体是否可读
     */
    private static boolean isParseable(MediaType mediaType) {
        // True when the top-level type is text, or when the subtype contains plain, json,
        // x-www-form-urlencoded, html or xml. For example, application/json gives true, while
        // image/png and application/octet-stream give false.
        return mediaType != null && mediaType.type() != null
                && (isText(mediaType) || isPlain(mediaType)
                || isJson(mediaType) || isForm(mediaType)
                || isHtml(mediaType) || isXml(mediaType));
    }

    private static boolean isText(MediaType mediaType) {
        return mediaType != null && mediaType.type() != null
                && mediaType.type().equals("text");
    }

    private static boolean isPlain(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("plain");
    }

    /**
     * This is a substring match, so a subtype such as vnd.api+json also counts as JSON.
     */
    private static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("json");
    }

    private static boolean isXml(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("xml");
    }

    private static boolean isHtml(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("html");
    }

    private static boolean isForm(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("x-www-form-urlencoded");
    }

    /**
     * If the text contains "[", returns what lies between it and the last character, so "x[UTF-8]"
     * becomes "UTF-8". Otherwise the text is returned unchanged.
     */
    public static String convertCharset(Charset charset) {
        String s = charset.toString();
        int i = s.indexOf("[");
        if (i == -1) {
            return s;
        }
        return s.substring(i + 1, s.length() - 1);
    }

}
