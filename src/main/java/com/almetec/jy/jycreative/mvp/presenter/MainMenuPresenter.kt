/*
 * Sends the WeChat unbind request on the IO scheduler with loading shown around it, and on success
 * tells the view without reading the body.
 */
package com.almetec.jy.jycreative.mvp.presenter

import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.MainMenuContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainMenuPresenter : MainMenuContract.Presenter() {
    /**
     * Errors go to the subscriber built with the shared error handler, so disbindWechatSuccess is
     * reached only after a successful emission.
     */
    override fun disbindWechat() {
        mModel.disbindWechat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        mView.disbindWechatSuccess()
                    }
                })
    }
}
