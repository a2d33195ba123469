/*
 * Sends the app's JSON HTTP calls through one shared OkHttp client and delivers their results to
 * an OnNetRequest on the main thread. The public get, post, put and delete helpers join the base
 * URL and path and, where given, serialize parameters to JSON. All of them end in getRequest,
 * which adds device and login headers, picks the method by an int code, builds GET query strings
 * and DELETE path segments, and passes the request to callbackM. callbackM enqueues the call,
 * reposts each outcome to the main looper and routes it by the "code" field of the JSON envelope.
 * The static fields must initialize in declaration order, because the eager instance's constructor
 * sets the logging interceptor that the client builder reads.
 */
package com.almetec.jy.jycreative.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkClient {
    /**
     * Created eagerly during class initialization, before okHttpClient below. Its constructor must
     * run first so that logInterceptor is already set when addInterceptor reads it.
     */
    private static OkClient instance = new OkClient();

    private final static String TAG = "OkClient";

    /**
     * Bound to the application's main looper, so callbackM can deliver every OnNetRequest callback
     * on the UI thread whatever thread OkHttp answers on.
     */
    private static Handler handler = new Handler(MyApplication.getMyApplication().getMainLooper());

    /**
     * Has no initializer. An explicit "= null" here would run after the constructor called for
     * instance and clear the interceptor before okHttpClient reads it.
     */
    private static HttpLoggingInterceptor logInterceptor;

    /**
     * Sent as the token-type header on every getRequest call, whether the token header or the
     * access-token header is actually sent.
     */
    private final static String TYPE_ACCESS = "access";

    private final static String TYPE_JWT = "jwt";

    private OkClient() {
        logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The debuggable flag is checked for each message. At BODY level, full headers and
                // bodies reach Logcat only in debuggable builds, and the lines are dropped in
                // other builds.
                if ((MyApplication.getMyApplication().getApplicationInfo().flags
                        & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    Log.i(TAG, message);
                }
            }
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * instance is built when the class loads and nothing in the shown code sets it back to null,
     * so this returns the same shared object every time.
     */
    public static OkClient getInstance() {
        if (instance == null) {
            instance = new OkClient();
        }
        return instance;
    }

    /**
     * Shared by every request and by both cancel helpers, so cancelling through its dispatcher
     * affects calls started from any screen.
     */
    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            // 设置连接超时时间
            .connectTimeout(60L, TimeUnit.SECONDS)
            // 设置读取超时时间
            .readTimeout(60L, TimeUnit.SECONDS)
            // 设置写入超时时间
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(logInterceptor)
            .build();

    /**
     * Content type of every body built in getRequest, including the empty body sent when no JSON
     * is given.
     */
    public static final MediaType JSON_2 = MediaType.parse("application/json; charset=utf-8");

    public void get(Context mContext, String baseUrl, String url, Map<String, Object> params, OnNetRequest onNetRequest) {
        // The JSON text is passed as well, but the GET branch builds its query from params and
        // never attaches the body. A null params skips the query entirely.
        getRequest(mContext, 0, baseUrl + url, params, JSON.toJSONString(params), onNetRequest);
    }

    public void get(Context mContext, String baseUrl, String url, OnNetRequest onNetRequest) {
        get(mContext, baseUrl, url, null, onNetRequest);
    }

    /**
     * Adds id as a path segment: url "/user" with id "7" gives baseUrl + "/user/7".
     */
    public void get2(Context mContext, String baseUrl, String url, String id, OnNetRequest onNetRequest) {
        url = url + "/" + id;
        get(mContext, baseUrl, url, onNetRequest);
    }

    /**
     * Appends a single query pair without encoding. For example, url "/list", id "page" and id2
     * "2" give "/list?page=2". getRequest adds nothing more because params is null.
     */
    public void get3(Context mContext, String baseUrl, String url, String id, String id2, OnNetRequest onNetRequest) {
        get(mContext, baseUrl, url + "?" + id + "=" + id2, onNetRequest);
    }

    /**
     * With params, the map goes out as the JSON body. Without params, getRequest sends an empty
     * JSON-typed body.
     */
    public void post(Context mContext, String baseUrl, String url, Map<String, Object> params, OnNetRequest onNetRequest) {
        if (params != null) {
            getRequest(mContext, 1, baseUrl + url, params, JSON.toJSONString(params), onNetRequest);
        } else {
            getRequest(mContext, 1, baseUrl + url, onNetRequest);
        }
    }

    /**
     * Serializes any object as the POST body. Because params is null, no query or path shaping
     * happens.
     */
    public void postObject(Context mContext, String baseUrl, String url, Object object, OnNetRequest onNetRequest) {
        getRequest(mContext, 1, baseUrl + url, null, JSON.toJSONString(object), onNetRequest);
    }

    public void post(Context mContext, String baseUrl, String url, OnNetRequest onNetRequest) {
        post(mContext, baseUrl, url, null, onNetRequest);
    }

    public void delete(Context mContext, String baseUrl, String url, Map<String, Object> params, OnNetRequest onNetRequest) {
        // The map is used twice: its values become path segments in getRequest, and its JSON text
        // becomes the DELETE body.
        getRequest(mContext, 3, baseUrl + url, params, JSON.toJSONString(params), onNetRequest);
    }

    public void delete(Context mContext, String baseUrl, String url, String id, OnNetRequest onNetRequest) {
        // Joins id with no separator, so url must end in "/" to form a path segment: "/item/" +
        // "9" gives "/item/9".
        url = url + id;
        getRequest(mContext, 3, baseUrl + url, null, null, onNetRequest);
    }

    public void put(Context mContext, String baseUrl, String url, Map<String, Object> params, OnNetRequest onNetRequest) {
        getRequest(mContext, 2, baseUrl + url, params, JSON.toJSONString(params), onNetRequest);
    }

    public void put(Context mContext, String baseUrl, String url, String id, OnNetRequest onNetRequest) {
        // Concatenated without a separator, like the delete overload, and the PUT carries an empty
        // body.
        url = url + id;
        getRequest(mContext, 2, baseUrl + url, onNetRequest);
    }

    /**
     * A Map argument resolves to the Map overload at compile time. Any other object arrives here
     * and becomes the JSON body.
     */
    public void put(Context mContext, String baseUrl, String url, Object params, OnNetRequest onNetRequest) {
        getRequest(mContext, 2, baseUrl + url, null, JSON.toJSONString(params), onNetRequest);
    }


    /**
     * 下载图片
     * @param url
     * @param callback
     */
    public void downloadPic(String url, Callback callback) {
        // Sent without the account and token headers and without the empty tag that getRequest
        // adds. The callback runs on an OkHttp worker thread rather than the main looper.
        Request.Builder builder = new Request.Builder().url(url);
        Request request = builder.build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 不带参数和请求体的请求
     */
    public void getRequest(Context mContext, int code, String url, OnNetRequest onNetRequest) {
        // Delegates with neither params nor JSON, so the body is empty and no query or path
        // segments are added.
        getRequest(mContext, code, url, null, null, onNetRequest);
    }

    /**
     * 正常请求时非流请求
     *  @param m           0：get，1：post，2：put，3：delete
     * @param url         请求地址
     * @param getUrl      请求体JSON
     * @param params      get请求拼接的查询参数，delete请求拼接的路径参数
     * @param onNetRequest 接口返回接口
     */
    public void getRequest(Context mContext, int m, String url, Map<String, Object> params, String getUrl,
                           OnNetRequest onNetRequest) {
        // A null JSON string is logged and sent as an empty body.
        String getContent = "json：" + (getUrl == null ? "" : getUrl);
        Log.i(TAG, url);
        Log.i(TAG, getContent);

        // Login state is read fresh for each request. A non-empty token selects the token header;
        // otherwise access_token is sent as access-token.
        String token = MyApplication.getMyApplication().getToken();
        String access_token = MyApplication.getMyApplication().getAccessToken();
        String accountId = MyApplication.getMyApplication().getAccountId();

        String userId = String.valueOf(MyApplication.getMyApplication().getUserId_2());
        String languageCode = MyApplication.getMyApplication().getLanguageCode() + "";

        Log.i(TAG, "header：" + accountId);

        // Built for every method, but only the POST, PUT and DELETE branches attach it.
        RequestBody requestBody = RequestBody.create(JSON_2, getUrl == null ? "" : getUrl);
        Request.Builder builder = new Request.Builder();

        // These headers are common to all four methods. app-version carries the versionName
        // returned by getPackageName.
        builder.addHeader("account-id", accountId)
                .addHeader("local-language", languageCode)
                .addHeader("device-type", "android")
                .addHeader("app-version", getPackageName(mContext))
                .addHeader("user-id", userId)
                .addHeader("token-type", TYPE_ACCESS)
                .addHeader("system-version", Build.VERSION.RELEASE)
                .addHeader("phone-model", Build.BRAND + " " + Build.MODEL);

        // Any m outside 0 to 3 matches no case, so nothing is sent and onNetRequest is never
        // called.
        switch (m) {
            case 0:
                //get
                StringBuilder builder_1 = new StringBuilder();
                try {
                    if (params != null) {
                        // Pairs follow the map's own key order. i counts keys so that "&" is
                        // written before every key after the first.
                        Iterator<String> iterator = params.keySet().iterator();
                        int i = 0;
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (!(i < 0)) {
                                if (i > 0) {
                                    builder_1.append("&");
                                }
                                // Only String, Integer and Long values and Integer[] and Long[]
                                // arrays produce a pair, and each value is URL-encoded as UTF-8.
                                // For example, {name:"a b", page:2} gives "name=a+b&page=2".
                                if (params.get(key) instanceof String) {
                                    builder_1.append(String.format("%s=%s", key, URLEncoder.encode(
                                            (String) params.get(key), "utf-8")));
                                } else if (params.get(key) instanceof Integer) {
                                    builder_1.append(key).append("=").append(URLEncoder.encode(((Integer) params.get(key)) + "", "utf-8"));
                                } else if (params.get(key) instanceof Long) {
                                    builder_1.append(key).append("=").append(URLEncoder.encode(((Long) params.get(key)) + "", "utf-8"));
                                } else if (params.get(key) instanceof Integer[]) {
                                    Integer[] integers = (Integer[]) params.get(key);
                                    StringBuilder sb = new StringBuilder();
                                    // Array elements are comma-joined before encoding, so ids =
                                    // {1,2,3} becomes "ids[]=1%2C2%2C3".
                                    for (int j = 0; j < (integers == null ? 0 : integers.length); j++) {
                                        if (j == integers.length - 1) {
                                            sb.append(integers[j]);
                                        } else {
                                            sb.append(integers[j]).append(",");
                                        }
                                    }
                                    builder_1.append(key).append("[]=").append(URLEncoder.encode(sb.toString(), "utf-8"));
                                } else if (params.get(key) instanceof Long[]) {
                                    Long[] longs = (Long[]) params.get(key);
                                    StringBuilder sb = new StringBuilder();
                                    for (int j = 0; j < (longs == null ? 0 : longs.length); j++) {
                                        if (j == longs.length - 1) {
                                            sb.append(longs[j]);
                                        } else {
                                            sb.append(longs[j]).append(",");
                                        }
                                    }
                                    builder_1.append(key).append("[]=").append(URLEncoder.encode(sb.toString(), "utf-8"));
                                }
                            }
                            i++;
                        }
                        // Runs whenever params is non-null, so an empty map still leaves a bare
                        // "?" at the end of the URL.
                        url = url + "?" + builder_1;
                    }
                    Log.i(TAG, "get请求地址：" + url);
                    if (!token.isEmpty()) {
                        // The Request returned by build() in these branches is discarded. Only
                        // what the chain sets on builder matters, and callbackM receives a fresh
                        // builder.build(). The empty-string tag is what the 401 handling in
                        // callbackM cancels by.
                        builder.addHeader("token", token)
                                .addHeader("platform-type", "APP")
                                .url(url)
                                .get()
                                .tag("")
                                .build();
                    }else {
                        builder.addHeader("access-token", access_token)
                                .url(url)
                                .get()
                                .tag("")
                                .build();
                    }
                    callbackM(builder.build(), onNetRequest);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                //delete
                StringBuilder builder3 = new StringBuilder(url);
                if (params != null) {
                    Iterator<String> iterator = params.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (params.get(key) instanceof String) {
                            String sb = (String) params.get(key);
                            builder3.append("/").append(sb);
                        } else if (params.get(key) instanceof Integer) {
                            Integer integer = (Integer) params.get(key);
                            builder3.append("/").append(integer);
                        } else if (params.get(key) instanceof Boolean) {
                            Boolean bool = (Boolean) params.get(key);
                            builder3.append("/").append(bool);
                        } else if (params.get(key) instanceof Short) {
                            Short s = (Short) params.get(key);
                            builder3.append("/").append(s);
                        } else if (params.get(key) instanceof Float) {
                            Float f = (Float) params.get(key);
                            builder3.append("/").append(f);
                        } else if (params.get(key) instanceof Double) {
                            Double d = (Double) params.get(key);
                            builder3.append("/").append(d);
                        } else if (params.get(key) instanceof Byte) {
                            Byte b = (Byte) params.get(key);
                            builder3.append("/").append(b);
                        } else if (params.get(key) instanceof Long) {
                            Long l = (Long) params.get(key);
                            builder3.append("/").append(l);
                        }
                    }
                    url = builder3.toString();
                }
                // Uses the same header choice as GET, and the JSON body is attached to the DELETE
                // as well.
                if (!token.isEmpty()) {
                    builder.addHeader("token", token)
                            .addHeader("platform-type", "APP")
                            .url(url)
                            .tag("")
                            .delete(requestBody)
                            .build();
                }else {
                    builder.addHeader("access-token", access_token)
                            .url(url)
                            .tag("")
                            .delete(requestBody)
                            .build();
                }
                callbackM(builder.build(), onNetRequest);
                break;
            case 1:
                //post
                if (!token.isEmpty()) {
                    builder.addHeader("token", token)
                            .addHeader("platform-type", "APP")
                            .url(url)
                            .tag("")
                            .post(requestBody)
                            .build();
                }else {
                    builder.addHeader("access-token", access_token)
                            .url(url)
                            .tag("")
                            .post(requestBody)
                            .build();
                }
                callbackM(builder.build(), onNetRequest);
                break;
            case 2:
                //put
                if (!token.isEmpty()) {
                    builder.addHeader("token", token)
                            .addHeader("platform-type", "APP")
                            .url(url)
                            .tag("")
                            .put(requestBody)
                            .build();
                }else {
                    builder.addHeader("access-token", access_token)
                            .url(url)
                            .tag("")
                            .put(requestBody)
                            .build();
                }
                callbackM(builder.build(), onNetRequest);
                break;
        }
    }

    /**
     * 取消指定tag的请求
     *
     * @param tag
     */
    private static void cancelAll(Object tag) {
        // The dispatcher keeps queued and running calls in separate lists, so both are scanned.
        // Calls with a different tag are left alone, and a null tag argument would throw on
        // equals.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 执行请求并在主线程回调结果
     *
     * @param request
     */
    private static void callbackM(Request request, OnNetRequest onNetRequest) {
        // MyCallBack's own handlers run first, on the OkHttp thread, through super. The outcome is
        // then reposted to the main looper, so OnNetRequest code runs on the UI thread.
        okHttpClient.newCall(request).enqueue(new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelled calls also arrive here. The message is "网络异常" only when the
                        // network monitor reports no connection; otherwise it is empty.
                        if (!MyApplication.getMyApplication().getLiveNetworkMonitor().isConnected()) {
                            onNetRequest.onFailure("网络异常");
                        } else {
                            onNetRequest.onFailure("");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                super.onResponse(call, response);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful covers only HTTP 2xx. The business result is then decided
                        // separately from the envelope's "code" field.
                        if (response.isSuccessful()) {
                            String string = null;
                            try {
                                // The body is read inside the main-thread runnable. If reading
                                // fails, string stays null, and the parsing below fails into the
                                // catch, which reports an empty message.
                                string = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                JSONObject jsonObject = JSON.parseObject(string);
                                String msg = jsonObject.getString("msg");
                                // getIntValue gives 0 when "code" is absent, which lands in the
                                // final else and reports msg as a failure.
                                int status = jsonObject.getIntValue("code");
                                Log.i(TAG, "status：" + status);
                                // 200 passes only the "data" field, as a string. 401 cancels every
                                // call tagged "" (all getRequest calls) and reports onNoLogin. 402
                                // and 409 go to onError with the code. Any other code goes to
                                // onFailure with the server's msg.
                                if (status == 200) {
                                    String dataObject = jsonObject.getString("data");
                                    onNetRequest.onSuccess(dataObject);
                                } else if (status == 401) {
                                    // Any still-pending calls cancelled here will themselves
                                    // report through onFailure.
                                    cancelAll("");
                                    onNetRequest.onNoLogin();
                                } else if (status == 402 || status == 409){
                                    onNetRequest.onError(msg, status);
                                }else {
                                    onNetRequest.onFailure(msg);
                                }
                            } catch (Exception e) {
                                Log.e("网络错误", e.getMessage());

                                onNetRequest.onFailure("");
                            }
                        } else {
                            // Non-2xx responses are closed without reading the body and reported
                            // with a fixed message.
                            response.close();
                            onNetRequest.onFailure("Oops,出错了");
                        }
                    }
                });
            }
        });
    }


    /**
     * Returns the versionName used for the app-version header, not the package name. It stays null
     * if the package lookup fails.
     */
    private static String getPackageName(Context activity) {
        PackageManager manager = activity.getPackageManager();
        String versionName = null;
        try {
            PackageInfo packInfo = manager.getPackageInfo(activity.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 取消全部请求
     */
    public void cancelAll() {
        try {
            // Cancels every queued and running call on the shared client, including untagged
            // downloadPic calls. Exceptions are printed and swallowed.
            okHttpClient.dispatcher().cancelAll();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
