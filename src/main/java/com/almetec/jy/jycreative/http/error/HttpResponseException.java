/*
 * Carries the server's business error code alongside its message; the code is read back through
 * getErrorCode.
 */
package com.almetec.jy.jycreative.http.error;

import java.io.IOException;

/**
 * describe：服务端返回的业务异常，携带返回的code和msg
 * <p>
 * 在OkHttp拦截器中抛出，所以继承IOException
 */
public class HttpResponseException extends IOException {

    private final int errorCode;

    public HttpResponseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
