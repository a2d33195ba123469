/*
 * Sends problem delete, edit and create requests through the model and reports each result to the
 * view. Every method builds the same RxJava chain. The model's request runs on the IO scheduler
 * and its result arrives on the Android main thread. A loading indicator is shown on subscribe and
 * is stopped in doFinally, whether the request succeeds, fails or is disposed. Errors go to the
 * subscriber built with the shared error handler, so the view callbacks are reached only on a
 * successful emission.
 */
package com.almetec.jy.jycreative.mvp.presenter

import com.almetec.jy.jycreative.bean.ResourceUploadBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.CreateProblemContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreateProblemPresenter : CreateProblemContract.Presenter() {

    /**
     * The emitted string body is ignored, and any successful emission counts as a finished delete.
     */
    override fun deleteProblem(id: Long) {
        mModel.deleteProblem(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        mView.deleteProblemSuccess()
                    }
                })
    }

    /**
     * Unlike createProblem, this takes the problem's id and a nullable content, and passes both to
     * the model unchanged.
     */
    override fun editProblem(content: String?, emeetingId: Long, responseUserId: Long, id: Long, images: List<ResourceUploadBean>) {
        mModel.editProblem(content, emeetingId, responseUserId, id, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    // A successful edit reports through the same createProblemSuccess callback
                    // that createProblem uses.
                    override fun onNext(t: String) {
                        mView.createProblemSuccess()
                    }
                })
    }

    override fun createProblem(content: String, emeetingId: Long, responseUserId: Long, images: List<ResourceUploadBean>) {
        mModel.createProblem(content, emeetingId, responseUserId, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        mView.createProblemSuccess()
                    }
                })
    }
}
