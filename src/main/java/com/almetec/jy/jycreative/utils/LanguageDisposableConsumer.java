/*
 * Accepts each Disposable passed to it and does nothing with it.
 */
package com.almetec.jy.jycreative.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class LanguageDisposableConsumer implements Consumer<Disposable> {

    @Override
    public void accept(Disposable disposable) throws Exception {
    }
}
