package com.almetec.jy.jycreative.http.error;

import android.content.Context;

public interface ResponseErrorListener {
    /**
     * 用来处理 {@link ErrorHandlerFactory} {@code handleError()} 抛出的异常
     *
     * @param context
     * @param throwable
     */
    void handleResponseError(Context context, Throwable throwable);

    // 空实现
    ResponseErrorListener EMPTY = new ResponseErrorListener() {

        // This drops every error silently, so nothing is hidden, logged or shown.
        @Override
        public void handleResponseError(Context context, Throwable throwable) {


        }
    };
}
