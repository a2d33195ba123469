/*
 * Request result contract: a JSON string on success, failures with or without a log flag, an error
 * code, and two login-related hooks.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IBaseCallBack {
    void onSuccess(String jsonRs);

    void onFailure(String error, boolean isLog);

    void onFailure(String error);

    void onNoLogin();

    void doLoginOut();

    void onError(String error, int code);
}
