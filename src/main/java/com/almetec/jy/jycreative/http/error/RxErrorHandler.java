/*
 * Builds, once, the ErrorHandlerFactory that ErrorHandleSubscriber asks for, from a context and a
 * ResponseErrorListener set on its Builder. The Builder's setters chain, and build can be called
 * again to make another handler.
 */
package com.almetec.jy.jycreative.http.error;

import android.content.Context;

/**
 * describe：RxJava错误处理入口，持有把错误交给ResponseErrorListener的ErrorHandlerFactory
 * <p>
 */
public class RxErrorHandler {

    private final ErrorHandlerFactory mHandlerFactory;

    private RxErrorHandler(Builder builder) {
        // The context and listener are passed on as set, including null when a setter was never
        // called.
        this.mHandlerFactory = new ErrorHandlerFactory(builder.context, builder.responseErrorListener);
    }

    public static Builder builder() {
        return new Builder();
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return mHandlerFactory;
    }

    public static final class Builder {
        private Context context;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        public RxErrorHandler build() {
            return new RxErrorHandler(this);
        }
    }
}
