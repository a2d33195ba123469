package com.almetec.jy.jycreative.repository

import androidx.lifecycle.MutableLiveData
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.http.error.ErrorHandleSubscriber
import com.almetec.jy.jycreative.http.error.RxErrorHandler

/**
 * Subscriber of LpaRepository.getSavedData: the unsubmitted form is turned into rows by
 * LpaRepositorySavedDataSubscriber. That class posts a MutableList, which restoreLiveData (typed
 * with List, as its callers hold it) takes as it is, so only the LiveData's type argument is cast.
 */
class SavedDataSubscriber(
    restoreLiveData: MutableLiveData<List<LpaCreateFormBean>>,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<String>(handler) {

    @Suppress("UNCHECKED_CAST")
    private val rowsSubscriber = LpaRepositorySavedDataSubscriber(
        restoreLiveData as MutableLiveData<MutableList<LpaCreateFormBean>>,
        handler
    )

    override fun onNext(t: String) {
        rowsSubscriber.onNext(t)
    }
}
