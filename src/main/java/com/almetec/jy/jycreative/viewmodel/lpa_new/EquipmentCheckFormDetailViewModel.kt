/*
 * Loads one check form's detail by id by passing lpaFromDetailListLiveData to
 * LpaRepository.getCheckFormDetail, so the result is read from that field.
 */
package com.almetec.jy.jycreative.viewmodel.lpa_new

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.almetec.jy.jycreative.bean.lpa_new.LpaCreateFormBean
import com.almetec.jy.jycreative.repository.LpaRepository

class EquipmentCheckFormDetailViewModel : ViewModel() {

    var lpaFromDetailListLiveData: MutableLiveData<ArrayList<LpaCreateFormBean>> = MutableLiveData()


    fun getLpaFormDetail(id: Long) {
        LpaRepository.getCheckFormDetail(lpaFromDetailListLiveData, id)
    }
}
