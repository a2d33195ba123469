/*
 * Adds cycle-group rule loading to the inherited class-group loading, keeping the two lists in
 * separate LiveData objects. The rules-list view model inherits both.
 */
package com.almetec.jy.jycreative.viewmodel.schedule

import androidx.lifecycle.MutableLiveData

import com.almetec.jy.jycreative.bean.schedule.CycleScheduleItem
import com.almetec.jy.jycreative.repository.ScheduleRepository

open class CycleScheduleFragmentViewModel:CurrentScheduleFragmentViewModel() {

    val cycleGroupListLiveData = MutableLiveData<List<CycleScheduleItem>>()
    fun getCycleGroupInfo(){
        ScheduleRepository.getCycleGroupRules(cycleGroupListLiveData)
    }
}
