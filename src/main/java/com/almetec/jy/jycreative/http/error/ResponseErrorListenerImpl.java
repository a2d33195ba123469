/*
 * Turns a failed request's throwable into a short toast message. For an HttpResponseException with
 * code 401 it also clears the stored session and opens the Flutter login screen. Throwable types
 * not listed leave the message empty, so no toast appears.
 */
package com.almetec.jy.jycreative.http.error;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.text.TextUtils;

import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.flutter.FlutterPageActivity;
import com.almetec.jy.jycreative.utils.LoadingHelper;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.zalritra.common.base.AppManager;
import com.zalritra.common.util.ToastUtil;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseErrorListenerImpl implements ResponseErrorListener {


    @Override
    public void handleResponseError(Context context, Throwable t) {
        // Hides the loading indicator first, even when no message will be shown.
        LoadingHelper.getInstance().hideLoading();
        t.printStackTrace();
        String errorMessage = "";
        // The first matching type wins, so the order of these checks matters.
        if (t instanceof UnknownHostException) {
            errorMessage = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            errorMessage = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            // A non-2xx JSON body is turned into HttpResponseException by the interceptor, so this
            // branch sees only empty or non-JSON error bodies.
            errorMessage = convertStatusCode(httpException);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            errorMessage = "数据解析错误";
        } else if (t instanceof HttpResponseException) {
            // This is the server's msg. It is shown after any 401 handling below.
            errorMessage = t.getMessage();
            HttpResponseException httpResponseException = (HttpResponseException) t;
            if (httpResponseException.getErrorCode() == 401) { //未登录
                //需要重新登录
                if (TextUtils.isEmpty(t.getMessage())) {
                    errorMessage = "";
                }
                //直接跳转到登陆页
                MyApplication myApplication = MyApplication.getMyApplication();
                // Clears both credentials and the login flag before navigating.
                myApplication.setToken(null);
                myApplication.setAccessToken(null);
                myApplication.setHasLogin("");

                final Activity activity = AppManager.getAppManager().currentActivity();
                // No new page is started while any FlutterPageActivity is the current activity.
                if (!(activity instanceof FlutterPageActivity)) {
                    //没有激活登陆页
                    myApplication.setIsNoLogin(true);
                    Intent intent = new Intent(context, FlutterPageActivity.class);
                    intent.putExtra("engine_id", "login_engine_id");
                    intent.putExtra("channel", "wg/native_get");
                    intent.putExtra("toLogin", true);
                    // The activity is started from the current activity, not from the given
                    // context, so FLAG_ACTIVITY_NEW_TASK is not needed.
                    AppManager.getAppManager().currentActivity().startActivity(intent);
                }
            }

        }
        // An empty message shows nothing, for example an unlisted throwable or a 401 without msg.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showShort(context, errorMessage);
        }

    }

    /**
     * Maps 500, 404, 403 and 307 to fixed texts. Any other status, such as 401, falls back to the
     * HTTP reason phrase.
     */
    private String convertStatusCode(HttpException httpException) {
        String errorMessage = "";
        if (httpException.code() == 500) {
            errorMessage = "服务器发生错误";
        } else if (httpException.code() == 404) {
            errorMessage = "请求地址不存在";
        } else if (httpException.code() == 403) {
            errorMessage = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            errorMessage = "请求被重定向到其他页面";
        } else {
            errorMessage = httpException.message();
        }
        return errorMessage;
    }
}
