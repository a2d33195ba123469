/*
 * Loads one LPA form's detail by id by giving LpaRepository.getLpaDetail two fields:
 * lpaFromDetailListLiveData for the form items and lpaCheckListBean for the check-list record.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.lpa_new.LpaCheckListBean
import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.repository.LpaRepository

class LpaFormDetailViewModel : ViewModel() {

    var lpaFromDetailListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>> = MutableLiveData()
    var lpaCheckListBean: MutableLiveData<LpaCheckListBean> = MutableLiveData()
    var planFormLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>> = MutableLiveData()
    var canSkip: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Both LiveData fields go into this single call, so observers of either depend on the same
     * request.
     */
    fun getLpaFormDetail(id: Long) {
        LpaRepository.getLpaDetail(lpaFromDetailListLiveData, id, lpaCheckListBean)
    }
}
