/*
 * Logs each String value it receives at info level, and leaves error handling to the
 * ErrorHandleSubscriber base built with the given RxErrorHandler.
 */
package com.almetec.jy.jycreative.utils;

import android.util.Log;

import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber;
import com.almetec.jy.jycreative.http.error.RxErrorHandler;

class LanguageLogSubscriber extends ErrorHandleSubscriber<String> {
    LanguageLogSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(String value) {
        Log.i("xxxxx", value);
    }


}
