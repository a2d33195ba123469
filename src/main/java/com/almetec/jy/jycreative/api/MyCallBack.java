/*
 * Base OkHttp Callback that only logs: failures at error level with the request URL and exception
 * message, responses at info level with the URL and status code; it does not read or close the
 * body.
 */
package com.almetec.jy.jycreative.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp回调基类：记录请求结果，子类在调用super后处理结果
 */
public class MyCallBack implements Callback {

    private final static String TAG = "MyCallBack";

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e(TAG, call.request().url() + " " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i(TAG, call.request().url() + " " + response.code());
    }
}
