/*
 * Base observer for network answers: subscription and completion do nothing, and every error is
 * passed to the ErrorHandlerFactory taken from the given RxErrorHandler, so subclasses supply only
 * onNext.
 */
package com.almetec.jy.jycreative.http.error;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * describe：统一处理错误的观察者，子类只需实现onNext
 * <p>
 * 错误交给RxErrorHandler的ErrorHandlerFactory，最终由ResponseErrorListener处理
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {

    private ErrorHandlerFactory mHandlerFactory;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        mHandlerFactory.handleError(t);
    }
}
