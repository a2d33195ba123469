/*
 * Keeps a context and listener, and forwards each error to that listener with the stored context.
 */
package com.almetec.jy.jycreative.http.error;

import android.content.Context;

public class ErrorHandlerFactory {
    public final String TAG = this.getClass().getSimpleName();
    private ResponseErrorListener mResponseErrorListener;//用户错误处理监听
    private Context mContext;

    public ErrorHandlerFactory(Context context, ResponseErrorListener listener) {
        this.mResponseErrorListener = listener;
        this.mContext = context;
    }


    /**
     * 处理请求错误
     */
    public void handleError(Throwable t) {
        // The listener is called without a null check, so pass ResponseErrorListener.EMPTY to
        // ignore errors.
        mResponseErrorListener.handleResponseError(mContext, t);//交给框架使用者处理
    }
}
