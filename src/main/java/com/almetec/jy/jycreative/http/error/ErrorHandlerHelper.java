/*
 * Lazily builds one RxErrorHandler, wired to the application and ResponseErrorListenerImpl, and
 * shares it through getInstance.
 */
package com.almetec.jy.jycreative.http.error;

import com.almetec.jy.jycreative.MyApplication;

public class ErrorHandlerHelper {

    private RxErrorHandler mErrorHandler;

    /**
     * Runs once, when the holder class loads, so MyApplication.getInstance must be ready by the
     * first getInstance call.
     */
    private ErrorHandlerHelper() {
        mErrorHandler = RxErrorHandler
                .builder()
                .with(MyApplication.getInstance())
                .responseErrorListener(new ResponseErrorListenerImpl())
                .build();
    }

    public static ErrorHandlerHelper getInstance() {
        return ErrorHandlerHelperHolder.instance;
    }

    public RxErrorHandler getErrorHandler() {
        return mErrorHandler;
    }

    private static class ErrorHandlerHelperHolder {
        private static final ErrorHandlerHelper instance = new ErrorHandlerHelper();
    }
}
