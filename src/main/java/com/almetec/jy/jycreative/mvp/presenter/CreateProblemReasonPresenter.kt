/*
 * Submits create and edit requests for problem reasons, and a delete request for a reason plan,
 * each through the model. Create and edit first reject null or empty content with a toast and
 * return before any request, so no loading indicator appears in that case. Requests run on the IO
 * scheduler, and their results arrive on the main thread. The loading indicator is shown on
 * subscribe and stopped in doFinally. A successful create or edit response is parsed with fastjson
 * into a ProviderProblemReasonBean and handed to the view. A successful plan delete closes the
 * current activity instead.
 */
package com.almetec.jy.jycreative.mvp.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.bean.ProviderProblemReasonBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.ErrorHandlerHelper
import com.almetec.jy.jycreative.mvp.contract.CreateProblemReasonContract
import com.zalritra.common.base.AppManager
import com.zalritra.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreateProblemReasonPresenter : CreateProblemReasonContract.Presenter() {
    override fun editProblemReason(id: Long, content: String?) {
        // TextUtils.isEmpty is true for null and "", but a string of only spaces passes this check
        // and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mContext, R.string.please_enter_reason)
            return
        }
        mModel.editProblemReason(id, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // fastjson maps the fields of the response body onto a new
                        // ProviderProblemReasonBean, which the view receives as the edited reason.
                        val problemReasonBean = JSON.parseObject(t, ProviderProblemReasonBean::class.java)
                        mView.editProblemReasonSuccess(problemReasonBean)
                    }
                })
    }

    override fun createProblemReason(content: String?, supplierProblemId: Long) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mContext, R.string.please_enter_reason)
            return
        }
        mModel.createProblemReason(content, supplierProblemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // The same parsing as in the edit path, but the bean goes to the create
                        // callback.
                        val problemReasonBean = JSON.parseObject(t, ProviderProblemReasonBean::class.java)
                        mView.createProblemReasonSuccess(problemReasonBean)
                    }
                })
    }

    override fun deleteProblemReasonPlan(id: Long) {
        mModel.deleteProblemReasonPlan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mView.showLoading("") }
                .doFinally { mView.stopLoading() }
                .subscribe(object : ErrorHandleSubscriber<String>(ErrorHandlerHelper.getInstance().errorHandler) {
                    override fun onNext(t: String) {
                        // Closes whichever activity AppManager reports as current when the
                        // response arrives, rather than notifying the view.
                        AppManager.getAppManager().currentActivity().finish()
                    }
                })
    }


}
